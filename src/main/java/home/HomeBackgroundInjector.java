/*
 * Hilt's fragment component implements this to fill the fragment's injected fields.
 */
package home;

import com.altanex.feature.presentation.page.home.HomeFragment;

/** Fragment-component injector of HomeFragment. */
public interface HomeBackgroundInjector {
    void injectHomeFragment(HomeFragment fragment);
}
