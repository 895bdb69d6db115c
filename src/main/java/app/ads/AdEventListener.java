package app.ads;

/** Callback invoked when an App Open ad is shown or dismissed. */
public interface AdEventListener {
    void onAdShown();
    /**
     * Called only after a user dismissal, never when the ad fails to show.
     */
    void onAdDismissed();
}
