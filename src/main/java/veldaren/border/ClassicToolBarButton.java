/*
 * Toolbar button fixed to the Classic theme: it tags itself with a client property naming its UI
 * and, after each UI update, passes the theme name to a ToolBarButtonUI.
 */
package veldaren.border;

import javax.swing.Action;
import javax.swing.plaf.ButtonUI;

import jtoolbar.ToolBarButton;

import veldaren.ToolBarButtonView;
import veldaren.plaf.ThemeAware;
import veldaren.plaf.ToolBarButtonUI;

import trader.common.ButtonConfig;

public class ClassicToolBarButton extends ToolBarButton implements ThemeAware {
    @Override
    public String getThemeName () {
        return "Classic";
    }

    @Override
    public void setThemeKey (String themeKey) {
    }

    public ClassicToolBarButton (Action action, ButtonConfig config, String themeName) {
        super (action, config, themeName);
        // The value is "ClassicToolBarButton", built from the theme name.
        putClientProperty ("CUSTOM_UI_KEY", getThemeName () + "ToolBarButton");
    }

    @Override
    protected ToolBarButtonView createButtonComponent (Action action) {
        return super.createButtonComponent (action);
    }

    @Override
    protected void updateButtonUI () {
        super.updateButtonUI ();
        final ButtonUI ui = getButton ().getUI ();
        // While ContractActionHandler.flag is false, UIs of other classes are left untouched.
        if (!(ContractActionHandler.flag || (ui instanceof ToolBarButtonUI))) return;
        ((ToolBarButtonUI) ui).setThemeName (getThemeName ());
    }
}
