/*
 * Mouse listener for a filter panel's slider that acts only on release, calling
 * updateFromSlider(true) once per drag instead of on every move.
 */
package scanner.sidecar.vehicle;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Takes the range the user dragged the slider to into the filter once the mouse is released.
 */
class MouseSliderHandler extends MouseAdapter {
    final FilterEditPanel panel;

    MouseSliderHandler(FilterEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        panel.updateFromSlider(true);
    }
}
