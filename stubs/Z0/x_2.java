// Stand-in for Play Billing's shrunk connection to the Play Store billing service: a the lock, b set
// once the client ends it, c the setup listener told of the outcome. Having no service protocol, it
// ends a connection that does come up as "billing unavailable".
package Z0;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.BillingClientStateListener;

public final class x_2 implements ServiceConnection {
    public final Object a = new Object();
    public boolean b;
    public BillingClientStateListener c;
    private final c_2 client;

    public x_2(c_2 client, BillingClientStateListener listener) {
        this.client = client;
        this.c = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        BillingClientStateListener listener;
        synchronized (a) {
            if (b) return;
            listener = c;
        }
        client.a = 0;
        client.e.unbindService(this);
        client.h = null;
        client.h(y_2.a(41, 6, A_2.c));
        if (listener != null) listener.onBillingSetupFinished(A_2.c);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        BillingClientStateListener listener;
        synchronized (a) {
            if (b) return;
            listener = c;
        }
        client.g = null;
        client.a = 0;
        if (listener != null) listener.onBillingServiceDisconnected();
    }
}
