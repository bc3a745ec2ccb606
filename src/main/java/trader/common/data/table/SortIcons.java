/*
 * Paints sort arrows without image files: create hands back a private Icon that draws a filled
 * triangle scaled to the requested size and centred in a square of that size, so a header renderer
 * swaps direction by calling create again with the other flag.
 */
package trader.common.data.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * The arrows a sorted column shows in its header: a small triangle pointing up (ascending) or down
 * (descending), in the header's text colour.
 */
public final class SortIcons {

    private SortIcons() {
    }

    /** @param size the width and height of the icon in pixels */
    public static Icon create(boolean descending, int size) {
        return new Arrow(descending, size);
    }

    private static final class Arrow implements Icon {
        private final boolean descending;
        private final int size;

        Arrow(boolean descending, int size) {
            this.descending = descending;
            this.size = size;
        }

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            // Works on a copy of the Graphics so the antialiasing hint and colour don't leak to
            // the caller; the copy is disposed at the end.
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            // With no component the look-and-feel header colour is used, and dark grey if that is
            // unset too.
            Color color = c == null ? UIManager.getColor("TableHeader.foreground") : c.getForeground();
            g2.setColor(color == null ? Color.DARK_GRAY : color);
            // The triangle is half as wide and a quarter as tall as the icon; for size 16: w 8, h
            // 4, left x+4, top y+6.
            int w = this.size / 2;
            int h = this.size / 4;
            int left = x + (this.size - w) / 2;
            int top = y + (this.size - h) / 2;
            int[] xs = {left, left + w, left + w / 2};
            // Descending puts the apex at the bottom (top+h) under a flat top edge; ascending
            // flips it, apex at the top.
            int[] ys = this.descending ? new int[] {top, top, top + h} : new int[] {top + h, top + h, top};
            g2.fillPolygon(xs, ys, 3);
            g2.dispose();
        }

        @Override
        public int getIconWidth() { return this.size; }

        @Override
        public int getIconHeight() { return this.size; }
    }
}
