/*
 * Holds the component a secondary window is placed beside; the view is fixed at construction.
 */
package trader.tab;

import java.awt.Component;

/**
 * The panel of a tab frame its secondary window docks to: the view the window is placed beside.
 */
public class DockPanel {
    private final Component view;

    public DockPanel(Component view) {
        this.view = view;
    }

    public Component getView() {
        return view;
    }
}
