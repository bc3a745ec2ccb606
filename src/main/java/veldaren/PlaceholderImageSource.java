/*
 * ButtonConfig that supplies blank artwork of a fixed size. Every image getter, whatever the state
 * or alpha, returns one shared transparent ARGB image. Every icon getter returns one
 * PlaceholderIcon bound to this source, and there is no fallback config.
 */
package veldaren;

import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.Icon;

import trader.common.ButtonConfig;

public class PlaceholderImageSource implements ButtonConfig {
    /**
     * The icon is built during field initialization, before the constructor assigns width and
     * height.
     */
    private Icon icon = new PlaceholderIcon(this);
    private int width;
    private int height;

    // created lazily, shared by every state
    private Image image;

    @Override
    public Image getPressedImage() {
         return createImage();
    }

    @Override
    public Image getImage() {
        return createImage();
    }

    @Override
    public Icon getIcon() {
        return icon;
    }

    @Override
    public Icon getPressedIcon() {
        return icon;
    }

    @Override
    public Icon getDisabledIcon() {
        return icon;
    }

    public PlaceholderImageSource(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public Image getRolloverImage() {
        return createImage();
    }

    @Override
    public Image getDisabledImage() {
        return createImage();
    }

    @Override
    public Image getImage(int state) {
        return createImage();
    }

    @Override
    public Image getImage(int state, float alpha) {
        return createImage();
    }

    private Image createImage() {
        // The image is built on first request and reused. BufferedImage rejects a width or height
        // of zero or less, so such sizes fail here rather than in the constructor.
        if (image == null) {
            image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        }
        return image;
    }

    @Override
    public ButtonConfig getFallback() {
        return null;
    }
}
