// Stand-in for Play Billing's shrunk BillingClientImpl, the client that app.billing.BillingConnector's
// own connection setup drives and CommonSettingViewModel.onCleared tears down. It speaks no Play
// Billing service protocol: it never reaches the connected state (a() stays false), a bound service
// ends the setup as "billing unavailable" (see x_2), and it completes no purchase.
package Z0;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.ExecutorService;

public class c_2 {
    // Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed.
    public int a;
    // The library version sent to the billing service with the bind intent.
    public final String b = "7.1.1";
    // Broadcast receivers of purchase updates (none registered by the stand-in).
    public D_2 d;
    public final Context e;
    // The bound billing service (the stand-in never holds one).
    public Object g;
    public x_2 h;
    public ExecutorService v;

    // purchasesListener hears completed purchases; the stand-in completes none, so it is not kept.
    public c_2(j_2 pendingPurchases, Context context, Object purchasesListener) {
        Context application = context.getApplicationContext();
        this.e = application != null ? application : context;
    }

    // isReady
    public boolean a() {
        return a == 2 && g != null;
    }

    // Logs a failed call.
    public void h(y_2 event) {
        Log.w("BillingLogger", event.toString());
    }

    // Logs a successful call.
    public void i(y_2 event) {
        Log.v("BillingLogger", event.toString());
    }
}
