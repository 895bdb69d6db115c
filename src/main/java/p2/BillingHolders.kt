package p2

/**
 * The names BillingConnector gives the app's billing holders: c_2 holds a connection (and is its
 * setup listener), f_2 is the connection itself.
 */
typealias c_2 = billingclient.BillingClientHolder
typealias f_2 = billingclient.BillingClientWrapper
