/*
 * Static painting helpers for buttons: rounded and tab-shaped fills, gradient fills, arrow
 * triangles and antialiased text, plus shared colours. Each shape helper turns on shape
 * antialiasing in the Graphics it is given and leaves it on. drawString and paintGradient put back
 * the hint or paint they change. Shapes use the caller's current colour, and every helper needs a
 * Graphics2D, since it casts to one.
 */
package obtator.veldaren.plaf;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;

/**
 * Painting helpers and colours shared by the program's buttons and headers.
 */
public final class PaintUtils {
    /** Corner arc of rounded buttons. */
    private static final int ARC = 6;

    /**
     * Shared colours read by button and header painters; paintGradient uses the normal and pressed
     * top and bottom pairs.
     */
    public static final Color normalColor = new Color(0xE6E6E6);
    public static final Color hoverColor = new Color(0xD2DCE8);
    public static final Color normalTop = new Color(0xF7F7F7);
    public static final Color normalBottom = new Color(0xDCDCDC);
    public static final Color pressedTop = new Color(0xC8D2DE);
    public static final Color pressedBottom = new Color(0xA9B6C6);
    public static final Color BUTTON_COLOR = new Color(0xB4B4B4);
    public static final Color BUTTON_PRESSED_COLOR = new Color(0x8C8C8C);
    public static final Color HIGHLIGHT_COLOR = new Color(0xF0F0F0);
    public static final Color HIGHLIGHT_PRESSED_COLOR = new Color(0xC8C8C8);
    public static final Color GRADIENT_COLOR = new Color(0xDADADA);
    /**
     * The outline colour, used only by fillLockedBackground.
     */
    private static final Color LOCKED_BORDER = new Color(0x808080);

    private PaintUtils() {
    }

    public static void fillRounded(Graphics g, int x, int y, int w, int h) {
        antialias(g);
        g.fillRoundRect(x, y, w, h, ARC, ARC);
    }

    public static void drawRounded(Graphics g, int x, int y, int w, int h) {
        antialias(g);
        g.drawRoundRect(x, y, w, h, ARC, ARC);
    }

    public static void fillRoundedRect(Graphics g, int x, int y, int w, int h, int arc) {
        antialias(g);
        g.fillRoundRect(x, y, w, h, arc, arc);
    }

    /**
     * Fills a tab-like shape: top corners rounded, bottom square.
     */
    public static void fillShape(Graphics g, int x, int y, int w, int h) {
        antialias(g);
        // The doubled arc rounds the top corners more than fillRounded does. The rectangle drawn
        // next starts ARC below the top and covers the lower rounded corners, squaring them.
        g.fillRoundRect(x, y, w, h, ARC * 2, ARC * 2);
        g.fillRect(x, y + ARC, w, h - ARC);
    }

    /**
     * Draws antialiased text at the baseline y in the current colour and font.
     */
    public static void drawString(Graphics2D g, String text, int x, int y) {
        Object old = g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.drawString(text, x, y);
        // The old hint is restored, so the caller's Graphics keeps its text setting.
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, old);
    }

    /**
     * Vertical gradient over the rectangle, light to dark, or dark to light when pressed.
     */
    public static void paintGradient(Rectangle r, Graphics g, boolean pressed) {
        Graphics2D g2 = (Graphics2D) g;
        Paint old = g2.getPaint();
        Color top = pressed ? pressedTop : normalTop;
        Color bottom = pressed ? pressedBottom : normalBottom;
        // The gradient runs from the top edge to the bottom edge of the rectangle and is constant
        // across its width.
        g2.setPaint(new GradientPaint(r.x, r.y, top, r.x, r.y + r.height, bottom));
        g2.fillRect(r.x, r.y, r.width, r.height);
        g2.setPaint(old);
    }

    /**
     * Background of a locked button: a rounded fill in the current colour with a darker outline.
     */
    public static void fillLockedBackground(Graphics g, int x, int y, int w, int h) {
        // One pixel less each way keeps the outline inside the w by h area, since drawRoundRect
        // covers one pixel beyond its width and height.
        fillRounded(g, x, y, w - 1, h - 1);
        Color c = g.getColor();
        g.setColor(LOCKED_BORDER);
        drawRounded(g, x, y, w - 1, h - 1);
        // The caller's colour is put back after the outline.
        g.setColor(c);
    }

    /**
     * Background of a button that can be locked: a rounded fill in the current colour.
     */
    public static void fillLockableBackground(Graphics g, int x, int y, int w, int h) {
        fillRounded(g, x, y, w - 1, h - 1);
    }

    /** Right-pointing triangle centred in a w x h area, in the current colour. */
    public static void paintForwardSymbol(Graphics2D g, int w, int h) {
        // A third of the smaller side sets the size: in a 30 by 24 area s is 8, and the triangle
        // spans 16 high and about 9 wide around the centre (15, 12).
        int s = Math.min(w, h) / 3;
        int cx = w / 2;
        int cy = h / 2;
        Polygon p = new Polygon();
        p.addPoint(cx - s / 2, cy - s);
        p.addPoint(cx + s / 2 + 1, cy);
        p.addPoint(cx - s / 2, cy + s);
        antialias(g);
        g.fillPolygon(p);
    }

    /** Left-pointing triangle centred in a w x h area, in the current colour. */
    public static void paintBackwardSymbol(Graphics2D g, int w, int h) {
        int s = Math.min(w, h) / 3;
        int cx = w / 2;
        int cy = h / 2;
        Polygon p = new Polygon();
        p.addPoint(cx + s / 2, cy - s);
        // The mirror of the forward triangle: the tip sits one pixel further left and the base to
        // the right.
        p.addPoint(cx - s / 2 - 1, cy);
        p.addPoint(cx + s / 2, cy + s);
        antialias(g);
        g.fillPolygon(p);
    }

    private static void antialias(Graphics g) {
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    }
}
