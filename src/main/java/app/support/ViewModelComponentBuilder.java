/*
 * Plays the activity-level component: it injects MainActivity, supplies the activity's default
 * view-model factory, and makes FragmentBuilder, whose build() returns an ActivityComponent for a
 * fragment. It keeps the singleton and retained components it was built with and passes them down.
 * The activity and its fragments therefore read the same cached singletons.
 */
package app.support;

import androidx.fragment.app.Fragment;

import com.zalvivan.app.MainActivity;

import java.util.Set;

import app.ads.AdConfigProvider;
import app.ads.AppOpenAdManager;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.SetBuilder;
import factory.FactoryArgs;
import routing.Navigator;

public final class ViewModelComponentBuilder
    implements MainActivityInjector,
        dagger.hilt.android.components.ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent {
    public final SingletonComponent singletonComponent;
    public final ActivityRetainedComponent retainedComponent;
    public final ViewModelComponentBuilder self = this;

    public ViewModelComponentBuilder(
        SingletonComponent singletonComponent,
        ActivityRetainedComponent retainedComponent) {
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Class names of the view models the factory can create.
        Set<String> viewModelKeys = SetBuilder.<String>newSetBuilder(10).add("com.altanex.ui.base.settings.CommonSettingViewModel").add("com.altanex.feature.presentation.page.home.HomeViewModel").add("com.altanex.feature.presentation.page.navigation.NavigationViewModel").add("com.altanex.feature.presentation.page.pdfexport.PdfExportViewModel").add("com.altanex.ui.helper.rate.RateViewModel").add("com.altanex.feature.presentation.page.report.ReportViewModel").add("com.altanex.feature.presentation.page.result.ResultViewModel").add("com.altanex.feature.presentation.page.settings.SettingViewModel").add("com.altanex.feature.presentation.page.splash.SplashViewModel").add("com.altanex.ui.base.toolbar.ToolbarViewModel").build();
        // The factory receives the singleton and retained components through FactoryArgs. The key
        // set and FactoryArgs are rebuilt on every call. ActivityComponent delegates here, so
        // fragments get the same factory setup as the activity.
        FactoryArgs args = new FactoryArgs();
        args.singletonComponent = this.singletonComponent;
        args.retainedComponent = this.retainedComponent;
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, args);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
        // All three come from cached singleton providers. The AdConfigProvider and
        // AppOpenAdManager are the same instances given to PdfExportFragment, ResultFragment and
        // SplashFragment. The Navigator is the one passed to every view model that takes one.
        mainActivity.setAdsController((AdConfigProvider) singletonComponent.adConfigProvider.get());
        mainActivity.setAppOpenAdsManager((AppOpenAdManager) singletonComponent.appOpenAdManagerProvider.get());
        mainActivity.setNavigator((Navigator) singletonComponent.navigatorProvider.get());
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call gives a new builder that carries this component, so each fragment component
        // can pass view-model factory requests back here.
        return new FragmentBuilder(singletonComponent, this);
    }

    /** Builds the fragment component (ActivityComponent) for one fragment. */
    public static final class FragmentBuilder implements FragmentComponentBuilder {
        public final SingletonComponent singletonComponent;
        public final ViewModelComponentBuilder activityComponent;

        public FragmentBuilder(SingletonComponent singletonComponent, ViewModelComponentBuilder activityComponent) {
            this.singletonComponent = singletonComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            // The fragment is not kept, so every component this builder produces differs only in
            // identity; returning this lets Hilt chain into build().
            return this;
        }

        @Override
        public dagger.hilt.android.components.FragmentComponent build() {
            return new ActivityComponent(singletonComponent, activityComponent);
        }
    }
}
