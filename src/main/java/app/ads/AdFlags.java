package app.ads;

/**
 * Shared mutable flags consumed by multiple ad components.
 * All fields are static so every ad manager instance reads/writes the same state.
 */
public abstract class AdFlags {

    /**
     * Starts true, while every other flag here starts false.
     */
    public static boolean initialized = true;
    public static boolean adsDisabled = false;
    public static boolean adShowing = false;
    public static boolean adClosed = false;
    public static boolean bannerSuppressed = false;
}
