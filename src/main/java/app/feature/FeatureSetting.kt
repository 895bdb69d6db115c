package app.feature

import javax.inject.Inject

/**
 * The IFeatureSetting the singleton component provides (SingletonComponent.featureSetting).
 */
class FeatureSetting @Inject constructor() : IFeatureSetting
