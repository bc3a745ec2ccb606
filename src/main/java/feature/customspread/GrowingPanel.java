/*
 * Panel whose preferred height only grows, so it never shrinks back after its content gets
 * shorter. Its size is then scaled through FontUtils.
 */
package feature.customspread;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

import trader.common.FontUtils;

class GrowingPanel extends JPanel {

    public GrowingPanel() {
        super(new BorderLayout());
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();

        // maxHeight keeps the tallest height seen across calls and replaces the current one.
        maxHeight = Math.max(maxHeight, size.height);
        size.height = maxHeight;

        return FontUtils.scaleHeight(FontUtils.scaleWidth(size, 620), 200);
    }

    private int maxHeight = 0;
}
