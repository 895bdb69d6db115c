/*
 * Hilt's fragment component implements this to fill the fragment's injected fields.
 */
package navigation;

import app.navigation.fragment.NavigationFragment;

/** Fragment-component injector of NavigationFragment. */
public interface NavigationFragmentInjector {
    void injectNavigationFragment(NavigationFragment fragment);
}
