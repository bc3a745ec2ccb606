/*
 * Toolbar button built from an Action. The icon-only choice is made once in the constructor, and
 * the theme key is only stored and redrawn.
 */
package veldaren;

import javax.swing.Action;
import javax.swing.JButton;

import veldaren.plaf.ThemeAware;

/**
 * The button a toolbar entry shows: not focusable, rolls over, shows only its icon when it has
 * one, and follows a named theme.
 */
public class ToolBarButtonView extends JButton implements ThemeAware {
    private String themeKey = "";

    public ToolBarButtonView(Action action) {
        // super(action) has already copied the action's icon, so getIcon() below sees it. An icon
        // added to the action later does not hide the text.
        super(action);
        setFocusable(false);
        setRolloverEnabled(true);
        if (getIcon() != null) {
            setHideActionText(true);
        }
    }

    @Override
    public String getThemeKey() {
        return themeKey;
    }

    @Override
    public void setThemeKey(String themeKey) {
        this.themeKey = themeKey;
        // Only a repaint; the key is not applied to the button here.
        repaint();
    }
}
