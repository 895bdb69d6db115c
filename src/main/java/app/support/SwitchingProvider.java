/*
 * Builds the application-wide objects for SingletonComponent, one kind of object per case. It
 * caches nothing itself, so each get() builds a new object; SingletonComponent wraps every
 * instance in DoubleCheck, and that turns each object into one shared instance. Cases that need
 * another object read it back through the component's cached providers. The ad managers therefore
 * share the AdConfigProvider from case 3, and case 0 uses the Context from case 1.
 */
package app.support;

import android.app.Application;
import android.content.Context;

import com.google.android.ump.UserMessagingPlatform;

import java.util.List;

import app.ads.RewardedAdManager;
import app.ads.AppOpenAdManager;
import app.ads.InterstitialAdManager;
import app.feature.FeatureSetting;
import ads.ConsentManager;
import analytics.AnalyticsProvider;
import appinfo.AppInfo;
import billing.BillingManager;
import routing.Navigator;
import datastore.DatastoreRepository;
import app.ads.AdConfigProvider;
import config.KeyProvider;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

/**
 * Builds one singleton-scoped object chosen by providerId. Each id must match the id
 * SingletonComponent's constructor gives the provider for that object. An id outside 0 to 12
 * throws only when get() runs, not when this provider is built.
 */
public final class SwitchingProvider implements Provider {
    /**
     * Other providers are read through this reference at get() time, not at construction, so a
     * case can use fields assigned later in SingletonComponent's constructor.
     */
    public final SingletonComponent singletonComponent;

    public final int providerId;

    public SwitchingProvider(SingletonComponent singletonComponent, int providerId) {
        this.singletonComponent = singletonComponent;
        this.providerId = providerId;
    }

    @Override
    public final Object get() {
        SingletonComponent singletonComponent = this.singletonComponent;
        int providerId = this.providerId;

        switch (providerId) {
            case 0: {
                // The context comes from contextProvider, which SingletonComponent backs with
                // case 1.
                return new DatastoreRepository((Context) singletonComponent.contextProvider.get());
            }
            case 1: {
                // Cases 4 and 6 to 10 repeat this lookup instead of using contextProvider, so only
                // case 0 receives the cached Context.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.contextModule);
                AppHelpers.checkProvidesNotNull(context);
                return context;
            }
            case 2: {
                // Navigator takes no dependencies; once cached, MainActivity and every view model
                // built with a Navigator share this one instance.
                return new Navigator();
            }
            case 3: {
                return new AdConfigProvider();
            }
            case 4: {
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.contextModule);
                AppHelpers.checkProvidesNotNull(context);
                // Reading adConfigProvider here creates the AdConfigProvider through case 3 if
                // nothing has asked for it yet, so cases 4, 6 and 7 all receive the same instance.
                AdConfigProvider secret = (AdConfigProvider) singletonComponent.adConfigProvider.get();
                AppHelpers.checkNotNullParameter(secret, "secret");
                // The ad config comes from adConfigProvider, which is backed by case 3. The context
                // must be an Application, or this cast throws ClassCastException.
                return new AppOpenAdManager((Application) context, secret);
            }
            case 5: {
                return new AnalyticsProvider();
            }
            case 6: {
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.contextModule);
                AppHelpers.checkProvidesNotNull(context);
                AdConfigProvider secret = (AdConfigProvider) singletonComponent.adConfigProvider.get();
                AppHelpers.checkNotNullParameter(secret, "secret");
                // Unlike case 4, this manager takes the plain Context, with no cast to
                // Application.
                return new RewardedAdManager(context, secret);
            }
            case 7: {
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.contextModule);
                AppHelpers.checkProvidesNotNull(context);
                AdConfigProvider secret = (AdConfigProvider) singletonComponent.adConfigProvider.get();
                AppHelpers.checkNotNullParameter(secret, "secret");
                return new InterstitialAdManager(context, secret);
            }
            case 8: {
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.contextModule);
                AppHelpers.checkProvidesNotNull(context);
                // The ConsentManager is built with no arguments; the context serves only the
                // consent-information lookup below.
                ConsentManager consentManager = new ConsentManager();
                // The consent information is only checked for null here.
                AppHelpers.checkNotNullExpression(UserMessagingPlatform.getConsentInformation(context), "getConsentInformation(...)");
                return consentManager;
            }
            case 9: {
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.contextModule);
                AppHelpers.checkProvidesNotNull(context);
                return new AppInfo();
            }
            case 10: {
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.contextModule);
                AppHelpers.checkProvidesNotNull(context);
                KeyProvider secretKey = (KeyProvider) singletonComponent.keyProvider.get();
                AppHelpers.checkNotNullParameter(secretKey, "secretKey");
                String appId = "product_remove_ads";
                // The product list is built from the id string held in appId and passed with the
                // context to BillingManager. productListProvider caches the resulting
                // BillingManager.
                List productList = AppHelpers.productIds(appId);
                return new BillingManager(context,productList);
            }
            case 11: {
                return new KeyProvider();
            }
            case 12: {
                // SingletonComponent.featureSetting returns this object typed as IFeatureSetting.
                return new FeatureSetting();
            }
            default: throw new AssertionError(providerId);
        }
    }
}
