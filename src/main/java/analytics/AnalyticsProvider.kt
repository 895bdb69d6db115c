package analytics

/** The analytics singleton the DI provides (injected into PdfExportFragment); no member of it is called. */
class AnalyticsProvider
