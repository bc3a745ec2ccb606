/*
 * Chooses a look per component: any AbstractButton, including toggle buttons, check boxes and menu
 * items, gets BladeButtonUI, and every other component gets what UIManager maps it to.
 */
package veldaren.plaf;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * Makes the look of a component: buttons get the blade look, other components the look and
 * feel's.
 */
public final class ComponentUiFactory {

    private ComponentUiFactory() {
    }

    public static ComponentUI createUI(JComponent c) {
        if (c instanceof AbstractButton) {
            return BladeButtonUI.createUI(c);
        }
        return UIManager.getUI(c);
    }
}
