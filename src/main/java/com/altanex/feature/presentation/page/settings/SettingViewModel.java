package com.altanex.feature.presentation.page.settings;

import app.main.BaseViewModel;

/**
 * No members of its own; all behaviour comes from BaseViewModel.
 */
public final class SettingViewModel extends BaseViewModel {
}
