/*
 * Hilt's fragment component implements this to fill the fragment's injected fields.
 */
package settings;

import com.altanex.feature.presentation.page.settings.SettingsFragment;

/** Fragment-component injector of SettingsFragment. */
public interface SettingsInjector {
    void injectSettingsFragment(SettingsFragment fragment);
}
