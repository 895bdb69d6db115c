package model

// A settings entry the user changed (ViewActionLambda kind 8): the preference key and its new
// on/off value.
data class SettingItem(val key: String, val enabled: Boolean)
