package config

// App-wide feature flag that FactoryLambda mode 4 switches on once the PDF screen's feature
// setting is present.
object FeatureState {
    @JvmField
    var enabled: Boolean = false
}
