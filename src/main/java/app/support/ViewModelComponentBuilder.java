package app.support;

import factory.FactoryArgs;
import l2.u_2;

/**
 * Holds the singleton and activity-retained components and passes both to every view-model factory
 * it builds. It never creates either component itself.
 */
public final class ViewModelComponentBuilder
    implements ComponentBuilder,
        k3.a_2,
        l3.h_2,
        n3.a_2 {
    public final SingletonComponent singletonComponent;
    public final ActivityRetainedComponent retainedComponent;
    public final ViewModelComponentBuilder self = this;

    public ViewModelComponentBuilder(
        SingletonComponent singletonComponent,
        ActivityRetainedComponent retainedComponent) {
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
    }

    /**
     * Each call builds a new argument holder, so the returned factories share only the two
     * components.
     */
    public final k3.c_2 a() {
        // Class names of the view models the factory can create.
        u_2 viewModelKeys = u_2.n("com.altanex.ui.base.settings.CommonSettingViewModel", "com.altanex.feature.presentation.page.home.HomeViewModel", "com.altanex.feature.presentation.page.navigation.NavigationViewModel", "com.altanex.feature.presentation.page.pdfexport.PdfExportViewModel", "com.altanex.ui.helper.rate.RateViewModel", "com.altanex.feature.presentation.page.report.ReportViewModel", new String[] { "com.altanex.feature.presentation.page.result.ResultViewModel", "com.altanex.feature.presentation.page.settings.SettingViewModel", "com.altanex.feature.presentation.page.splash.SplashViewModel", "com.altanex.ui.base.toolbar.ToolbarViewModel" });
        // Both fields are set before the holder reaches the factory, because the holder is how the
        // components get there.
        FactoryArgs args = new FactoryArgs();
        args.singletonComponent = this.singletonComponent;
        args.retainedComponent = this.retainedComponent;
        return new k3.c_2(viewModelKeys, args);
    }
}
