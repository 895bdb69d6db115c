package app.toolbar

/**
 * The toolbar's whole state: icon -1 = none (icon and its container hidden), colour 0 = keep,
 * a null title/subtitle is hidden. Bindings read the fields directly.
 */
data class ToolbarConfig @JvmOverloads constructor(
    @JvmField val title: String? = null,
    @JvmField val leftIcon: Int = -1,
    @JvmField val rightIcon: Int = -1,
    @JvmField val centerIcon: Int = -1,
    @JvmField val textStyle: String? = null,
    @JvmField val subtitle: String? = null,
    @JvmField val caption: String? = null,
    @JvmField val titleColor: Int? = 0,
    @JvmField val centerIconColor: Int = 0,
    @JvmField val rightIconColor: Int = 0,
)
