/*
 * Holds a static flag that turns ads on; the static block sets it to true once, when the class
 * loads.
 */
package app.ui.listeners;

/**
 * Build-time configuration flags.
 */
public final class BuildFlags {

    public static final boolean adsEnabled;

    static {
        Boolean.parseBoolean("false");
        adsEnabled = Boolean.parseBoolean("true");
    }
}
