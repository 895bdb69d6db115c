package app.ads;

/**
 * The three supported banner sizes. Each carries its {@link #label}.
 */
public enum BannerAdSize {
    /**
     * Two of the three sizes are collapsible. The label names each one.
     */
    COLLAPSIBLE_TOP("top"), COLLAPSIBLE_BOTTOM("bottom"), ADAPTIVE_BANNER("adaptive");

    private BannerAdSize(String label) {this.label = label;}

    public final String label;
}
