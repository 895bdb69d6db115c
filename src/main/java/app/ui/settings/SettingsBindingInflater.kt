/*
 * Inflates the fragment_settings layout through DataBindingUtil and returns its binding, as a
 * function object taking a layout inflater, an optional parent and whether to attach to it.
 */
package app.ui.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import bindings.SettingsBinding as FragmentSettingsBinding
import com.altanex.feature.R

object SettingsBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentSettingsBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attach: Boolean
    ): FragmentSettingsBinding {
        return DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_settings, parent, attach
        )
    }
}
