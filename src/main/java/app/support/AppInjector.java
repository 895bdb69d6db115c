package app.support;

import com.zalvivan.app.App;

/**
 * Injector of the application class: sets App's @Inject fields from the singleton component.
 */
public interface AppInjector {
    void injectApp(App app);
}
