/*
 * Acts as the root of the app's component chain and holds every application-wide object. Its
 * constructor wraps one SwitchingProvider per object in DoubleCheck, so each object is built
 * lazily on the first get() and reused for the life of this component. The lower components read
 * these public fields directly. retainedComponentBuilder starts the chain down to activities and
 * fragments, and injectApp gives App the shared DatastoreRepository.
 */
package app.support;

import android.content.Context;

import com.zalvivan.app.App;

import java.util.Collections;
import java.util.Set;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import app.feature.IFeatureSetting;
import dagger.internal.Provider;
import datastore.DatastoreRepository;
import savedstate.SavedStateProvider;

public final class SingletonComponent implements AppInjector,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        GeneratedComponent,
        dagger.hilt.components.SingletonComponent {
    /**
     * Source of the application Context. SwitchingProvider cases 1, 4 and 6 to 10, and
     * createSavedStateProvider, pass it to ApplicationContextModule_ProvideContextFactory
     * directly.
     */
    public final ApplicationContextModule contextModule;
    public final Provider contextProvider;
    public final Provider prefsProvider;
    public final Provider navigatorProvider;
    public final Provider adConfigProvider;
    public final Provider appOpenAdManagerProvider;
    public final Provider analyticsProvider;
    public final Provider rewardedAdManagerProvider;
    public final Provider interstitialAdManagerProvider;
    public final Provider consentProvider;
    public final Provider appInfoProvider;
    public final Provider keyProvider;
    /**
     * Holds the BillingManager that SwitchingProvider case 10 builds, not a list.
     */
    public final Provider productListProvider;
    public final Provider<IFeatureSetting> featureSetting;
    public final SingletonComponent self = this;

    public SingletonComponent(ApplicationContextModule contextModule) {
        this.contextModule = contextModule;
        // Each id selects a SwitchingProvider case, so ids follow the objects, not field order:
        // keyProvider uses 11 and productListProvider uses 10. No get() runs during construction,
        // so the order of these assignments does not matter as long as nothing reads a provider
        // before the constructor finishes.
        this.contextProvider = DoubleCheck.provider(new SwitchingProvider(this, 1));
        this.prefsProvider = DoubleCheck.provider(new SwitchingProvider(this, 0));
        this.navigatorProvider = DoubleCheck.provider(new SwitchingProvider(this, 2));
        this.adConfigProvider = DoubleCheck.provider(new SwitchingProvider(this, 3));
        this.appOpenAdManagerProvider = DoubleCheck.provider(new SwitchingProvider(this, 4));
        this.analyticsProvider = DoubleCheck.provider(new SwitchingProvider(this, 5));
        this.rewardedAdManagerProvider = DoubleCheck.provider(new SwitchingProvider(this, 6));
        this.interstitialAdManagerProvider = DoubleCheck.provider(new SwitchingProvider(this, 7));
        this.consentProvider = DoubleCheck.provider(new SwitchingProvider(this, 8));
        this.appInfoProvider = DoubleCheck.provider(new SwitchingProvider(this, 9));
        this.keyProvider = DoubleCheck.provider(new SwitchingProvider(this, 11));
        this.productListProvider = DoubleCheck.provider(new SwitchingProvider(this, 10));
        this.featureSetting = DoubleCheck.provider(new SwitchingProvider(this, 12));
    }

    @Override
    public void injectApp(App app) {
        // The first call creates DatastoreRepository (case 0), which in turn creates and caches
        // the Context through contextProvider (case 1).
        app.datastoreRepository = (DatastoreRepository) prefsProvider.get();
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        // No value is supplied for this Hilt flag; the set returned is empty, never null.
        return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Returns a new builder on each call, and each build() then gives a separate
        // ActivityRetainedComponent that shares this singleton component.
        return new RetainedBuilder(this);
    }

    /**
     * Builds the activity-retained component; Hilt hands it the retained SavedStateHandleHolder,
     * which the components here do not need.
     */
    public static final class RetainedBuilder implements ActivityRetainedComponentBuilder {
        public final SingletonComponent singletonComponent;

        public RetainedBuilder(SingletonComponent singletonComponent) {
            this.singletonComponent = singletonComponent;
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            return this;
        }

        @Override
        public dagger.hilt.android.components.ActivityRetainedComponent build() {
            // Each call makes a new component, and that component owns its own retained lifecycle.
            return new ActivityRetainedComponent(singletonComponent);
        }
    }

    /**
     * Returns a new preference delegate factory on every call instead of going through a
     * provider. The context is checked for null before it is built.
     */
    public static SavedStateProvider createSavedStateProvider(SingletonComponent singletonComponent) {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.contextModule);
        AppHelpers.checkProvidesNotNull(context);
        SavedStateProvider savedState = new SavedStateProvider(context);
        return savedState;
    }
}
