/*
 * Holds screen measurements and flags as mutable public static fields that any code can read or
 * write; the design size starts at 720 by 1280.
 */
package app.screen;

public class ScreenMetrics
{

    public static float designWidth = 720F;
    public static float designHeight = 1280F;
    /**
     * Scales, density and scaled sizes start at 0, so dividing by them before they are assigned
     * yields infinity or NaN.
     */
    public static float scaleX = 0.0F;
    public static float scaleY = 0.0F;
    public static float density = 0.0F;
    public static float scaledWidth = 0.0F;
    public static float scaledHeight = 0.0F;
    public static boolean isLandscape;
    public static boolean isTablet;
    public static boolean isScaled;
    public static boolean isReady;
    /**
     * Shows the score on the level HUD (a debug switch).
     */
    public static boolean showScore;
    public static String orientationName = "";
}
