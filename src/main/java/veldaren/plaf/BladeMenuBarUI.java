/*
 * Gives menu bars their look. Each bar gets its own UI instance, a 5-pixel empty border on the
 * right and a background from the UIManager key RootPane.bladeBackground. A MenuBarLayout is set
 * after the base UI is installed.
 */
package veldaren.plaf;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.UIManager;
import javax.swing.plaf.MenuBarUI;

import jxmlable.DontObfuscate;

/**
 * The blade menu bar UI class.
 *
 */
public class BladeMenuBarUI extends BaseMenuBarUI implements DontObfuscate {

    public static MenuBarUI createMenuBarUI(JMenuBar b) {
        return new BladeMenuBarUI();
    }

    @Override
    protected void installDefaults(){
        super.installDefaults();

        menuBar.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
        menuBar.setBackground(UIManager.getColor("RootPane.bladeBackground"));
    }

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);

        // Set after super.installUI, so this layout is the one that stays in place.
        MenuBarLayout grid = new MenuBarLayout();

        c.setLayout(grid);
    }
}
