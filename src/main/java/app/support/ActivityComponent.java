package app.support;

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
    k3.b_2,
    n3.a_2 {
    public final SingletonComponent singletonComponent;
    public final ViewModelComponentBuilder retainedComponent;

    /**
     * The field named retainedComponent holds a ViewModelComponentBuilder, not an
     * ActivityRetainedComponent. Both values are stored exactly as passed.
     */
    public ActivityComponent(SingletonComponent singletonComponent, ViewModelComponentBuilder retainedComponent) {
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
    }
}
