package app.support;

import android.content.Context;

import helper.LicenseDialogHelper;
import dialog.LicenseDialogBuilder;

/**
 * Root component. Each field holds the provider for one singleton-scoped object, and every
 * provider resolves its own dependencies through this component.
 */
public final class SingletonComponent implements SingletonScoped,
        i3.a_2,
        l3.c_2,
        n3.a_2 {
    public final k.a_2 contextModule;
    public final o3.b_2 prefsHelperProvider;
    public final o3.b_2 prefsProvider;
    public final o3.b_2 navigatorProvider;
    public final o3.b_2 secretProvider;
    public final o3.b_2 adsProvider;
    public final o3.b_2 analyticsProvider;
    public final o3.b_2 billingProvider;
    public final o3.b_2 iapProvider;
    public final o3.b_2 consentProvider;
    public final o3.b_2 sessionProvider;
    public final o3.b_2 keyProvider;
    public final o3.b_2 productListProvider;
    public final SingletonComponent self = this;

    public SingletonComponent(k.a_2 contextModule) {
        this.contextModule = contextModule;
        // Each id here must equal the matching case in SwitchingProvider. The ids do not follow
        // field order: keyProvider uses 11 and productListProvider uses 10. Renumbering a case
        // means changing it here too.
        this.prefsHelperProvider = o3.a_2.a(new SwitchingProvider(this, 1));
        this.prefsProvider = o3.a_2.a(new SwitchingProvider(this, 0));
        this.navigatorProvider = o3.a_2.a(new SwitchingProvider(this, 2));
        this.secretProvider = o3.a_2.a(new SwitchingProvider(this, 3));
        this.adsProvider = o3.a_2.a(new SwitchingProvider(this, 4));
        this.analyticsProvider = o3.a_2.a(new SwitchingProvider(this, 5));
        this.billingProvider = o3.a_2.a(new SwitchingProvider(this, 6));
        this.iapProvider = o3.a_2.a(new SwitchingProvider(this, 7));
        this.consentProvider = o3.a_2.a(new SwitchingProvider(this, 8));
        this.sessionProvider = o3.a_2.a(new SwitchingProvider(this, 9));
        this.keyProvider = o3.a_2.a(new SwitchingProvider(this, 11));
        this.productListProvider = o3.a_2.a(new SwitchingProvider(this, 10));
    }

    /**
     * Returns a new builder and helper on every call instead of going through a provider. The
     * context is checked for null before the helper is built.
     */
    public static LicenseDialogBuilder createLicenseDialog(SingletonComponent singletonComponent) {
        Context context = singletonComponent.contextModule.f;
        AppHelpers.checkProvidesNotNull(context);
        LicenseDialogHelper helper = new LicenseDialogHelper(context, 28);
        LicenseDialogBuilder builder = new LicenseDialogBuilder(0);
        builder.helper = helper;
        return builder;
    }
}
