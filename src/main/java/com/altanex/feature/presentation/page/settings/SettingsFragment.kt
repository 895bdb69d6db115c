/*
 * Shows the settings screen and keeps the view model's darkMode in step with the system night
 * mode, both on creation and on each configuration change. Before binding it passes false for
 * banner-ad visibility and sets the toolbar title. On bind it adds a CommonSettingsFragment as a
 * child under a class-name tag, and when the view is destroyed it finds that child by the same tag
 * and removes it.
 */
package com.altanex.feature.presentation.page.settings

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.viewModels
import bindings.SettingsBinding
import app.fragment.AddTransaction
import app.main.BaseFragment
import app.support.commitTransaction
import app.ui.settings.SettingsBindingInflater
import app.billing.CommonSettingsFragment
import app.toolbar.ToolbarConfig
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingsFragment :
    BaseFragment<SettingsBinding, SettingViewModel>(SettingsBindingInflater) {

    override val viewModel: SettingViewModel by viewModels()

    override fun createViewModel(): SettingViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Masks uiMode down to its night bits, so darkMode is true only when those bits equal
        // UI_MODE_NIGHT_YES.
        viewModel.darkMode.value = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        // Called right after darkMode is seeded, so the ad flag and toolbar config are applied as
        // soon as the fragment is created.
        onBeforeBind()
    }

    override fun onBeforeBind() {
        sendBannerAdsVisibility(false)

        toolbarViewModel.applyConfig(
            ToolbarConfig(
                title = "Settings",
            )
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // From API 30 the resources' isNightModeActive is read; older versions mask the new
        // configuration's uiMode the same way onCreate does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            viewModel.darkMode.value = resources.configuration.isNightModeActive
        } else {
            viewModel.darkMode.value = (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }
    }

    override fun bindViewModel(binding: SettingsBinding, viewModel: SettingViewModel) {
        sendBottomBarVisibility(true)

        val commonSettingsFragment = CommonSettingsFragment()
        // The child is tagged with the class simple name so that onDestroyView can look it up
        // again by that same string.
        childFragmentManager.commitTransaction(
            AddTransaction(false, CommonSettingsFragment::class.simpleName!!, commonSettingsFragment)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // If no child has that tag, fragment is null and the transaction removes nothing.
        val fragment = childFragmentManager.findFragmentByTag(CommonSettingsFragment::class.simpleName)
        childFragmentManager.commitTransaction {
            fragment?.let { remove(it) }
        }
    }
}
