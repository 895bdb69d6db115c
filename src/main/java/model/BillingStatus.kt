package model

/**
 * Billing events reported to the settings screen. PURCHASED (2) and ALREADY_OWNED (4) are the
 * states in which "remove ads" is owned.
 */
enum class BillingStatus {
    BILLING_UNAVAILABLE,
    CONNECTED,
    PURCHASED,
    PENDING,
    ALREADY_OWNED,
    SERVICE_DISCONNECTED,
    ERROR
}
