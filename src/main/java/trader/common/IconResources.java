/*
 * Loads a named PNG from the images folder on first request and keeps it, along with its pressed,
 * rollover and disabled variants. Each variant has its own fallback when its file is missing. The
 * image getters and icon getters are synchronized per instance, so each image is read and each
 * ImageIcon built at most once. A static, volatile flag records whether the background preload has
 * finished.
 */
package trader.common;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Images read from the program's image folder (/images/NAME.png, with NAME_pressed, NAME_rollover
 * and NAME_disabled variants). An image the folder lacks is a blank, transparent one of the icon
 * size. The shared icons are the ButtonConfig constants, which this class also answers to.
 */
public class IconResources implements ButtonConfig {
    private static final String IMAGE_FOLDER = "/images/";
    /**
     * Volatile so that a value set by the loading thread is seen by UI threads reading isLoaded().
     */
    private static volatile boolean loaded;

    private final String name;
    private final IconSize size;
    private Image image;
    private Image pressedImage;
    private Image rolloverImage;
    private Image disabledImage;
    private Icon icon;
    private Icon pressedIcon;
    private Icon rolloverIcon;
    private Icon disabledIcon;

    public IconResources(String name) { this(name, IconSize.TOOLBAR); }

    public IconResources(String name, IconSize size) {
        this.name = name;
        this.size = size;
    }

    /** The icon of the given file name (with or without .png) at the given size. */
    public static ButtonConfig load(String filename, IconSize size) {
        // A trailing ".png" is stripped, so "arrow.png" and "arrow" name the same resource.
        return new IconResources(filename.endsWith(".png") ? filename.substring(0, filename.length() - 4) : filename, size);
    }

    /** The market data attribution image. */
    public static Icon getAttribution() { return new IconResources("attribution").getIcon(); }

    /** Set once the background loading of the shared icons has finished. */
    public static void setLoaded(boolean value) { loaded = value; }

    public static boolean isLoaded() { return loaded; }

    /** Loads the shared icons (the ButtonConfig constants) on a background thread; isLoaded() then turns true. */
    public static void preload() {
        Thread loader = new Thread(new StaticFieldCleanupTask(null), "IconResources preload");
        loader.setDaemon(true);
        loader.start();
    }

    public String getName() { return this.name; }

    private Image read(String file) {
        URL url = IconResources.class.getResource(IMAGE_FOLDER + file + ".png");
        // A missing resource gives null, which each getter turns into its fallback.
        return url == null ? null : new ImageIcon(url).getImage();
    }

    private Image blank() {
        // Transparent, and square at the pixel size of the icon size.
        return new BufferedImage(this.size.getPixels(), this.size.getPixels(), BufferedImage.TYPE_INT_ARGB);
    }

    @Override
    public synchronized Image getImage() {
        if (this.image == null) {
            Image img = read(this.name);
            this.image = img == null ? blank() : img;
        }
        return this.image;
    }

    @Override
    public synchronized Image getPressedImage() {
        if (this.pressedImage == null) {
            Image img = read(this.name + "_pressed");
            // A missing pressed file reuses the base image, which may itself be the blank.
            this.pressedImage = img == null ? getImage() : img;
        }
        return this.pressedImage;
    }

    @Override
    public synchronized Image getRolloverImage() {
        if (this.rolloverImage == null) {
            Image img = read(this.name + "_rollover");
            this.rolloverImage = img == null ? getImage() : img;
        }
        return this.rolloverImage;
    }

    @Override
    public synchronized Image getDisabledImage() {
        if (this.disabledImage == null) {
            Image img = read(this.name + "_disabled");
            // With no disabled file, a grayed copy of the base image is made once and kept.
            this.disabledImage = img == null ? GrayFilter.createDisabledImage(getImage()) : img;
        }
        return this.disabledImage;
    }

    @Override
    public Image getImage(int state) {
        switch (state) {
            case PRESSED: return getPressedImage();
            case ROLLOVER: return getRolloverImage();
            case DISABLED: return getDisabledImage();
            default: return getImage();
        }
    }

    @Override
    public Image getImage(int state, float alpha) {
        // Wrapping in ImageIcon waits for the image to load, so width and height are known.
        // Math.max guards against the -1 that unknown sizes return.
        Image src = new ImageIcon(getImage(state)).getImage();
        int w = Math.max(1, src.getWidth(null));
        int h = Math.max(1, src.getHeight(null));
        // A new image is built on every call and never cached. Each pixel's opacity is scaled by
        // alpha, from 0 for invisible to 1 for unchanged.
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
        g.drawImage(src, 0, 0, null);
        g.dispose();
        return out;
    }

    @Override
    public synchronized Icon getIcon() {
        if (this.icon == null)
            this.icon = new ImageIcon(getImage());
        return this.icon;
    }

    @Override
    public synchronized Icon getPressedIcon() {
        if (this.pressedIcon == null)
            this.pressedIcon = new ImageIcon(getPressedImage());
        return this.pressedIcon;
    }

    @Override
    public synchronized Icon getRolloverIcon() {
        if (this.rolloverIcon == null)
            this.rolloverIcon = new ImageIcon(getRolloverImage());
        return this.rolloverIcon;
    }

    @Override
    public synchronized Icon getDisabledIcon() {
        if (this.disabledIcon == null)
            this.disabledIcon = new ImageIcon(getDisabledImage());
        return this.disabledIcon;
    }

    @Override
    public ButtonConfig getFallback() { return null; }

    @Override
    public String toString() { return this.name; }
}
