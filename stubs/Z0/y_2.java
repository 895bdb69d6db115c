// Stand-in for Play Billing's shrunk builder of client log events (the records its BillingClientImpl
// hands to its logger): b(operation) a success, a(reason, operation, result) a failure.
package Z0;

import com.android.billingclient.api.BillingResult;

public final class y_2 {
    private final String text;

    private y_2(String text) {
        this.text = text;
    }

    public static y_2 a(int reason, int operation, BillingResult result) {
        return new y_2("operation " + operation + " failed, reason " + reason + ", response "
                + result.getResponseCode() + ": " + result.getDebugMessage());
    }

    public static y_2 b(int operation) {
        return new y_2("operation " + operation + " succeeded");
    }

    @Override
    public String toString() {
        return text;
    }
}
