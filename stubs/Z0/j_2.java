// Stand-in for Play Billing's shrunk PendingPurchasesParams: a = pending one-time products enabled,
// b = pending prepaid plans enabled.
package Z0;

public final class j_2 {
    public boolean a;
    public boolean b;
}
