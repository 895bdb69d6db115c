// Stand-in for Play Billing's shrunk broadcast receiver of purchase updates; b(context) unregisters it.
// The client stand-in (c_2) registers no receivers, so there is nothing to undo.
package Z0;

import android.content.Context;

public final class C_2 {
    public void b(Context context) {
    }
}
