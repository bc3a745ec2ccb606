/*
 * The sizes icons are drawn at, each constant holding its pixel size for getPixels.
 */
package trader.common;

/**
 * The sizes icons are drawn at, in pixels.
 */
public enum IconSize {
    TOOLBAR(16),
    TOOLBOX(24);

    private final int pixels;

    IconSize(int pixels) { this.pixels = pixels; }

    public int getPixels() { return this.pixels; }
}
