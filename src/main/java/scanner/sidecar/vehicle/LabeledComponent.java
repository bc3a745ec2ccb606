/*
 * Pairs a component with a small grey label built from an ActionGroup's text, so that callers can
 * show or hide both together. update is an empty hook; subclasses such as VisibilityToggleField
 * override it.
 */
package scanner.sidecar.vehicle;

import javax.swing.JComponent;
import javax.swing.JLabel;

import veldaren.sidecar.SidecarWindow2;
import jutils.ColorPalette;
import trader.common.tag.ActionGroup;

class LabeledComponent<T extends JComponent> {
    private final JLabel label;
    private final T component;

    T getComponent() {
        return component;
    }

    JLabel getLabel() {
        return label;
    }

    LabeledComponent(ActionGroup tag, T component) {
        // The label text is whatever tag.getText(":") returns, and it is fixed at construction.
        this.label = createLabel(tag.getText(":"));
        this.component = component;
    }

    void setComponentsVisible(boolean b) {
        getLabel().setVisible(b);
        getComponent().setVisible(b);
    }

    /**
     * Does nothing by default.
     */
    public void update(){}

    private static JLabel createLabel(String tag) {
        JLabel label = new JLabel(tag);
        label.setFont(SidecarWindow2.SMALL_FONT);
        label.setForeground(ColorPalette.LABEL_FOREGROUND);
        return label;
    }

}
