package com.altanex.ui.base.toolbar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.main.BaseViewModel
import app.toolbar.ToolbarConfig

/**
 * Activity-scoped toolbar state shared by every screen: each screen applies its ToolbarConfig;
 * title/subtitle visibility flags blank the shown title without losing the screen's config.
 */
class ToolbarViewModel : BaseViewModel() {
    @JvmField
    val toolbarState: MutableLiveData<ToolbarConfig> = MutableLiveData(ToolbarConfig())

    // The last config a screen applied, before the visibility flags are taken into account.
    private var config: ToolbarConfig = ToolbarConfig()
    private var titleVisible = true
    private var subtitleVisible = true

    @JvmField
    val titleLive: LiveData<String?> = toolbarState.map { it.title }

    @JvmField
    val subtitleLive: LiveData<String?> = toolbarState.map { it.subtitle }

    // "top" or "bottom": where the activity puts the app-bar ad container.
    @JvmField
    val position: MutableLiveData<String> = MutableLiveData()

    // Whether the toolbar is shown at all.
    @JvmField
    val visible: MutableLiveData<Boolean> = MutableLiveData(true)

    fun applyConfig(config: ToolbarConfig) {
        this.config = config
        toolbarState.value = config.copy(
            title = if (titleVisible) config.title else null,
            subtitle = if (subtitleVisible) config.subtitle else null,
        )
    }

    fun setTitleVisible(show: Boolean) {
        titleVisible = show
        applyConfig(config)
    }

    fun setSubtitleVisible(show: Boolean) {
        subtitleVisible = show
        applyConfig(config)
    }
}
