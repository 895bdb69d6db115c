package com.altanex.feature.presentation.page.settings;

import androidx.lifecycle.MutableLiveData;

import app.main.BaseViewModel;

/**
 * Holds the system dark mode that SettingsFragment reports; everything else comes from
 * BaseViewModel.
 */
public final class SettingViewModel extends BaseViewModel {
    public final MutableLiveData<Boolean> darkMode = new MutableLiveData<>(false);
}
