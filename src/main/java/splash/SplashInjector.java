/*
 * Hilt's fragment component implements this to fill the fragment's injected fields.
 */
package splash;

import com.altanex.feature.presentation.page.splash.SplashFragment;

/** Fragment-component injector of SplashFragment. */
public interface SplashInjector {
    void injectSplashFragment(SplashFragment fragment);
}
