package app.input

import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager

// Holds the ads measurement manager that getMeasurementApiStatus, registerSource and registerTrigger forward to (as
// ads-adservices-java's MeasurementManagerFutures implementation holds it).
class InputHandler(val service: MeasurementManager)
