package utils;

/**
 * The screen size in pixels, set by the stun gun chooser before DrawView is built.
 */
public class ScreenSize {
    /**
     * Both stay zero until the chooser sets them.
     */
    public static int width;
    public static int height;
}
