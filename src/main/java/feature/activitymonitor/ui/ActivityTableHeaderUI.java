/*
 * Table header UI for the activity monitor. It takes the font from the header component itself,
 * always paints the background and puts the theme's header background on each cell renderer once
 * the superclass has painted the cell.
 */
package feature.activitymonitor.ui;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;

import veldaren.plaf.UiTheme;
import veldaren.plaf.JtsTableHeaderUI;

public class ActivityTableHeaderUI extends JtsTableHeaderUI {

    @Override
    protected Font getHeaderFont() {
        // With state 0 the header component's own font is used when a header is installed, so a
        // font set on the header shows in it; without a header it falls back to the superclass
        // font.
        if (ActivityMonitorPanel.state == 0) {
            return header != null ? header.getFont() : super.getHeaderFont();
        }
        return super.getHeaderFont();
    }


    @Override
    protected boolean paintsBackground(Component component) {
        return true;
    }


    @Override
    public void paintCell(Component component, Graphics g, int startX, int endX, int y, int lastColumn) {
        super.paintCell(component, g, startX, endX, y, lastColumn);
        if (ActivityMonitorPanel.state == 0) {
            if (component == null) {
                return;
            }
        }

        // The background is set after the superclass has painted, so the renderer carries the
        // theme colour from then on. With state 0 a null component returns first.
        component.setBackground(UiTheme.getInstance().getHeaderBackground());
    }

}
