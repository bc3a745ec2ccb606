/*
 * Callers store a screen rectangle with updateBounds and then repaint. paintBorder converts that
 * rectangle to component coordinates, clips it to the component, and draws each of the four edges
 * in light and dark pieces. Each edge is a band m_thickness pixels deep, built from one-pixel
 * lines by the draw helpers.
 */
package feature.desktop;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import jutils.UiUtils;

/**
 * Border of a fixed thickness. Where the tracked screen rectangle touches an edge of the
 * component, that part of the edge is drawn in the dark color; a border that is not opaque
 * is drawn wholly in the dark color.
 */
public class HighlightBorder implements Border {

    /**
     * Thickness used by the two-color constructor.
     */
    public static final int DEFAULT_BORDER_WIDTH = 5;
    private final int m_thickness;

    private final Color m_lightColor;
    private final Color m_darkColor;
    /**
     * Last rectangle accepted by updateBounds, in screen coordinates; while it is null,
     * paintBorder draws a plain light outline.
     */
    private Rectangle m_lastBounds;
    /**
     * False by default, which makes paintBorder draw the whole border dark; the same flag is
     * returned to Swing by isBorderOpaque.
     */
    private boolean m_opaque;

    public int getThickness() {
        return m_thickness;
    }

    @Override
    public boolean isBorderOpaque() {
        return m_opaque;
    }

    public void setBorderOpaque(boolean opaque) {
        m_opaque = opaque;
    }

    public HighlightBorder(Color lightColor, Color darkColor) {
        this(lightColor, darkColor, DEFAULT_BORDER_WIDTH);
    }

    public HighlightBorder(Color lightColor, Color darkColor, int thickness) {
        m_lightColor = lightColor;
        m_darkColor = darkColor;
        m_thickness = thickness;
    }

    /**
     * Returns true only when the rectangle differs from the stored one and has just been stored.
     * When altFlow is set, it returns whether the two were equal and stores nothing.
     */
    public boolean updateBounds(Rectangle bounds) {
        boolean unchanged = UiUtils.isEqual(m_lastBounds, bounds);
        if (DesktopContainer.altFlow) {
            return unchanged;
        }
        if (unchanged) {
            return false;
        }
        // The rectangle object itself is kept, not a copy, so later changes the caller makes to it
        // also change what is painted.
        m_lastBounds = bounds;
        return true;
    }

    @Override
    public Insets getBorderInsets(Component c) {
        // Equal insets on all sides reserve room for the full band, so laid-out content starts
        // inside it.
        return new Insets(m_thickness, m_thickness, m_thickness, m_thickness);
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        boolean flag = DesktopContainer.altFlow;
        // The caller's color is restored before each return, so the border's colors do not carry
        // into later drawing on the same Graphics.
        Color savedColor = g.getColor();
        if (!flag && !m_opaque) {
            g.setColor(m_darkColor);
            drawRectBorder(g, x, y, width, height);
            if (!flag) {
                g.setColor(savedColor);
                return;
            }
        }
        if (!flag && m_lastBounds == null) {
            g.setColor(m_lightColor);
            drawRectBorder(g, x, y, width, height);
            if (!flag) {
                g.setColor(savedColor);
                return;
            }
        }
        Point location = m_lastBounds.getLocation();
        // getLocation returned a new Point that is converted in place, so m_lastBounds itself
        // stays in screen coordinates.
        SwingUtilities.convertPointFromScreen(location, c);
        Rectangle visibleRect = new Rectangle(0, 0, c.getWidth(), c.getHeight());
        Rectangle outlineRect = new Rectangle(location, m_lastBounds.getSize());
        // Example: a 200x100 component at screen (100,100) and tracked bounds at screen (250,120)
        // sized 100x40 give an outline of (150,20,100,40) and an intersection of (150,20,50,40),
        // which touches only the right edge.
        Rectangle modifiedDimensions = outlineRect.intersection(visibleRect);
        // With no overlap there is nothing to highlight, so the plain light outline is drawn.
        if (!flag && (modifiedDimensions.width <= 0 || modifiedDimensions.height <= 0)) {
            g.setColor(m_lightColor);
            drawRectBorder(g, x, y, width, height);
            if (!flag) {
                g.setColor(savedColor);
                return;
            }
        }
        // The overlap reaches the top edge, so the top band is split: light before and after the
        // overlap, and dark inside it, inset one pixel at each end.
        if (modifiedDimensions.y == y) {
            g.setColor(m_lightColor);
            drawTopEdge(g, x, modifiedDimensions.x, y);
            drawTopEdge(g, modifiedDimensions.x + modifiedDimensions.width, x + width, y);
            g.setColor(m_darkColor);
            drawTopEdge(g, modifiedDimensions.x + 1, modifiedDimensions.x + modifiedDimensions.width - 1, y);
            if (flag) {
                g.setColor(m_lightColor);
                drawTopEdge(g, x, x + width, y);
            }
        } else {
            g.setColor(m_lightColor);
            drawTopEdge(g, x, x + width, y);
        }

        // L
        if (modifiedDimensions.x == x) {
            // The left band is split the same way as the top one, along y.
            g.setColor(m_lightColor);
            drawLeftEdge(g, x, y, modifiedDimensions.y);
            drawLeftEdge(g, x, modifiedDimensions.y + modifiedDimensions.height, y + height);
            g.setColor(m_darkColor);
            drawLeftEdge(g, x, modifiedDimensions.y + 1, modifiedDimensions.y + modifiedDimensions.height - 1);
            if (flag) {
                g.setColor(m_lightColor);
                drawLeftEdge(g, x, y, y + height);
            }
        } else {
            g.setColor(m_lightColor);
            drawLeftEdge(g, x, y, y + height);
        }
        // R
        if (modifiedDimensions.x + modifiedDimensions.width == x + width) {
            g.setColor(m_lightColor);
            // Here the light pieces stop one pixel short of the overlap and the dark piece starts
            // on it, unlike the top and left edges, where the dark piece is inset instead.
            drawRightEdge(g, x + width - 1, y, modifiedDimensions.y - 1);
            drawRightEdge(g, x + width - 1, modifiedDimensions.y + modifiedDimensions.height, y + height);
            g.setColor(m_darkColor);
            drawRightEdge(g, x + width - 1, modifiedDimensions.y, modifiedDimensions.y + modifiedDimensions.height - 1);
            if (flag) {
                g.setColor(m_lightColor);
                drawRightEdge(g, x + width - 1, y, y + height);
            }
        } else {
            g.setColor(m_lightColor);
            drawRightEdge(g, x + width - 1, y, y + height);
        }
        // B
        if (modifiedDimensions.y + modifiedDimensions.height == y + height) {
            // Split along x with the same one-pixel handling as the right edge.
            g.setColor(m_lightColor);
            drawBottomEdge(g, x, modifiedDimensions.x - 1, y + height - 1);
            drawBottomEdge(g, modifiedDimensions.x + modifiedDimensions.width, x + width, y + height - 1);
            g.setColor(m_darkColor);
            drawBottomEdge(g, modifiedDimensions.x, modifiedDimensions.x + modifiedDimensions.width - 1, y + height - 1);
            if (flag) {
                g.setColor(m_lightColor);
                drawBottomEdge(g, x, x + width, y + height - 1);
            }
        } else {
            g.setColor(m_lightColor);
            drawBottomEdge(g, x, x + width, y + height - 1);
        }
        g.setColor(savedColor);
    }

    /**
     * Draws m_thickness nested one-pixel rectangles, each inset one more pixel. Example: thickness
     * 5 on a 100x50 area ends with drawRect(x+4, y+4, 91, 41). With altFlow set, only the outer
     * rectangle is drawn.
     */
    private void drawRectBorder(Graphics g, int x, int y, int width, int height) {
        boolean flag = DesktopContainer.altFlow;
        int i = 0;
        while (true) {
            if (i < m_thickness) {
                g.drawRect(x + i, y + i, width - i - i - 1, height - i - i - 1);
                i++;
                if (flag) {
                    break;
                }
                continue;
            }
            break;
        }
    }

    /**
     * Draws a band m_thickness lines wide going right from x, between y1 and y2; an empty or
     * reversed range draws nothing. The right, top and bottom helpers grow left from x, down from
     * y and up from y.
     */
    private void drawLeftEdge(Graphics g, int x, int y1, int y2) {
        boolean flag = DesktopContainer.altFlow;
        if (!flag && y1 >= y2) {
            return;
        }
        for (int i = flag ? y1 : 0; i < m_thickness; i++) {
            g.drawLine(x + i, y1, x + i, y2);
            if (flag) {
                return;
            }
        }
    }

    private void drawRightEdge(Graphics g, int x, int y1, int y2) {
        boolean flag = DesktopContainer.altFlow;
        if (!flag && y1 >= y2) {
            return;
        }
        for (int i = flag ? y1 : 0; i < m_thickness; i++) {
            g.drawLine(x - i, y1, x - i, y2);
            if (flag) {
                return;
            }
        }
    }

    private void drawTopEdge(Graphics g, int x1, int x2, int y) {
        boolean flag = DesktopContainer.altFlow;
        if (!flag && x1 >= x2) {
            return;
        }
        for (int i = flag ? x1 : 0; i < m_thickness; i++) {
            g.drawLine(x1, y + i, x2, y + i);
            if (flag) {
                return;
            }
        }
    }

    private void drawBottomEdge(Graphics g, int x1, int x2, int y) {
        boolean flag = DesktopContainer.altFlow;
        if (!flag && x1 >= x2) {
            return;
        }
        for (int i = flag ? x1 : 0; i < m_thickness; i++) {
            g.drawLine(x1, y - i, x2, y - i);
            if (flag) {
                return;
            }
        }
    }
}
