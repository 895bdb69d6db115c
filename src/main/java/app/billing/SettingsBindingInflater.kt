/*
 * Wraps the binding's static inflate as a function reference, which BaseFragment calls with
 * attachToParent false to build the settings view.
 */
package app.billing

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding.CommonSettingBinding as FragmentCommonSettingsBinding

internal object SettingsBindingInflater {
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCommonSettingsBinding {
        return FragmentCommonSettingsBinding.inflate(inflater, parent, attachToParent)
    }
}
