// Stand-in for Play Billing's shrunk table of fixed setup results (BillingResult constants); only the
// four the app's own connection setup (app.billing.BillingConnector) reports, with Play's codes.
package Z0;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

public final class A_2 {
    private A_2() {
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    public static final BillingResult c = result(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
            "Billing service unavailable on device.");
    public static final BillingResult d = result(BillingClient.BillingResponseCode.DEVELOPER_ERROR,
            "Client is already in the process of connecting to billing service.");
    public static final BillingResult i = result(BillingClient.BillingResponseCode.OK, "");
    public static final BillingResult j = result(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
            "Service connection is disconnected.");
}
