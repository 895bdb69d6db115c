/*
 * Injects application-wide services into fragments. FragmentBuilder in ViewModelComponentBuilder
 * builds a new instance on each build(), from the SingletonComponent and the activity's
 * ViewModelComponentBuilder. injectFragment picks the typed inject method from the fragment's
 * runtime class. Each typed method reads DoubleCheck-wrapped providers on SingletonComponent, so
 * every fragment receives the same shared manager instances. Requests for a view-model factory are
 * passed up to the activity-level component.
 */
package app.support;

import androidx.fragment.app.Fragment;

import com.altanex.feature.presentation.page.home.HomeFragment;
import com.altanex.feature.presentation.page.pdfexport.PdfExportFragment;
import com.altanex.feature.presentation.page.report.ReportFragment;
import com.altanex.feature.presentation.page.result.ResultFragment;
import com.altanex.feature.presentation.page.settings.SettingsFragment;
import com.altanex.feature.presentation.page.splash.SplashFragment;

import ads.ConsentManager;
import analytics.AnalyticsProvider;
import app.ads.AdConfigProvider;
import app.ads.AppOpenAdManager;
import app.ads.InterstitialAdManager;
import app.ads.RewardedAdManager;
import app.billing.CommonSettingsFragment;
import app.navigation.fragment.NavigationFragment;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import home.HomeBackgroundInjector;
import navigation.NavigationFragmentInjector;
import pdfexport.PdfExportInjector;
import report.ReportInjector;
import item.ItemInjector;
import settings.SettingsInjector;
import splash.SplashInjector;
import billing.BillingInjector;

public final class ActivityComponent implements HomeBackgroundInjector,
    NavigationFragmentInjector,
    PdfExportInjector,
    ReportInjector,
    ItemInjector,
    SettingsInjector,
    SplashInjector,
    BillingInjector,
    FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    GeneratedComponent {
    /**
     * Every inject method reads its objects from here, and each of these providers is
     * DoubleCheck-wrapped, so repeated injections hand out the same instance.
     */
    public final SingletonComponent singletonComponent;
    /**
     * Read only by getHiltInternalFactoryFactory, so a fragment gets the same view-model key set
     * and components as its activity.
     */
    public final ViewModelComponentBuilder activityComponent;

    /**
     * The field named activityComponent holds a ViewModelComponentBuilder, not an
     * ActivityRetainedComponent. Both values are stored exactly as passed.
     */
    public ActivityComponent(SingletonComponent singletonComponent, ViewModelComponentBuilder activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegating means a fragment's default view-model factory is built exactly as the
        // activity's is, through ViewModelComponentBuilder.getHiltInternalFactoryFactory.
        return activityComponent.getHiltInternalFactoryFactory();
    }

    /** Sets the @Inject fields of whichever screen this is (BaseFragment calls it on attach). */
    public void injectFragment(Fragment fragment) {
        // Only the first matching branch runs, so a fragment that is an instance of two listed
        // types is injected as the earlier one. A fragment matching none of the eight types, or a
        // null argument, fails every instanceof test and is left untouched.
        if (fragment instanceof HomeFragment) {
            injectHomeFragment((HomeFragment) fragment);
        } else if (fragment instanceof NavigationFragment) {
            injectNavigationFragment((NavigationFragment) fragment);
        } else if (fragment instanceof PdfExportFragment) {
            injectPdfExportFragment((PdfExportFragment) fragment);
        } else if (fragment instanceof ReportFragment) {
            injectReportFragment((ReportFragment) fragment);
        } else if (fragment instanceof ResultFragment) {
            injectResultFragment((ResultFragment) fragment);
        } else if (fragment instanceof SettingsFragment) {
            injectSettingsFragment((SettingsFragment) fragment);
        } else if (fragment instanceof SplashFragment) {
            injectSplashFragment((SplashFragment) fragment);
        } else if (fragment instanceof CommonSettingsFragment) {
            injectCommonSettingsFragment((CommonSettingsFragment) fragment);
        }
    }

    @Override
    public void injectHomeFragment(HomeFragment fragment) {
    }

    @Override
    public void injectNavigationFragment(NavigationFragment fragment) {
    }

    @Override
    public void injectPdfExportFragment(PdfExportFragment fragment) {
        // Both come from cached singleton providers (SwitchingProvider cases 5 and 3), so this
        // fragment shares its AdConfigProvider with ResultFragment and MainActivity.
        fragment.setAnalyticsProvider((AnalyticsProvider) singletonComponent.analyticsProvider.get());
        fragment.setAdConfig((AdConfigProvider) singletonComponent.adConfigProvider.get());
    }

    @Override
    public void injectReportFragment(ReportFragment fragment) {
        // interstitialAdManagerProvider holds the interstitial manager and rewardedAdManagerProvider the rewarded one.
        fragment.setInterstitialAdManager((InterstitialAdManager) singletonComponent.interstitialAdManagerProvider.get());
        fragment.setRewardedAdManager((RewardedAdManager) singletonComponent.rewardedAdManagerProvider.get());
    }

    @Override
    public void injectResultFragment(ResultFragment fragment) {
        fragment.setAdConfig((AdConfigProvider) singletonComponent.adConfigProvider.get());
        // This is the same InterstitialAdManager instance ReportFragment receives, because
        // interstitialAdManagerProvider is wrapped in DoubleCheck and SwitchingProvider case 7
        // runs once.
        fragment.setInterstitialAdManager((InterstitialAdManager) singletonComponent.interstitialAdManagerProvider.get());
    }

    @Override
    public void injectSettingsFragment(SettingsFragment fragment) {
    }

    @Override
    public void injectSplashFragment(SplashFragment fragment) {
        // The app-open manager is the instance injectMainActivity also hands to MainActivity.
        // setAdsManager receives the ConsentManager built by SwitchingProvider case 8.
        fragment.setAppOpenAdManager((AppOpenAdManager) singletonComponent.appOpenAdManagerProvider.get());
        fragment.setAdsManager((ConsentManager) singletonComponent.consentProvider.get());
    }

    @Override
    public void injectCommonSettingsFragment(CommonSettingsFragment fragment) {
        // The fragment takes featureSetting from this component itself when it attaches.
    }
}
