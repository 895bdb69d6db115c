package app.input

/**
 * Suspending shortcut that forwards to the handler's service getMeasurementApiStatus.
 */
suspend fun InputHandler.getMeasurementApiStatus() = service.getMeasurementApiStatus()
