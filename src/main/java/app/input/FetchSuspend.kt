package app.input

/**
 * Suspending shortcut that forwards to the handler's service fetch.
 */
suspend fun InputHandler.fetch() = service.getMeasurementApiStatus()
