/*
 * Adds nothing to DefaultListCellRenderer; its own type names the component whose renderer pane
 * the popup clears.
 */
package veldaren;

import javax.swing.DefaultListCellRenderer;

/**
 * The component a popup's rows are drawn with (a list cell renderer); the popup clears the
 * renderer pane holding it when asked (FeatureComboPopup.clearPopupContainer).
 */
public class PopupRendererComponent extends DefaultListCellRenderer {
    private static final long serialVersionUID = 1L;
}
