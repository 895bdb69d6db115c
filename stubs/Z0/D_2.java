// Stand-in for Play Billing's shrunk broadcast manager: a its context, d and e its two receivers.
// The client stand-in (c_2) creates none (its d stays null).
package Z0;

import android.content.Context;

public final class D_2 {
    public Context a;
    public C_2 d;
    public C_2 e;
}
