package app.feature

/**
 * Feature settings injected into the settings and PDF screens (no members are read).
 */
interface IFeatureSetting
