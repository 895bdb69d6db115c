package app.support;

import com.zalvivan.app.MainActivity;

/**
 * Injector of the main activity: sets its @Inject fields from the activity component.
 */
public interface MainActivityInjector {
    void injectMainActivity(MainActivity mainActivity);
}
