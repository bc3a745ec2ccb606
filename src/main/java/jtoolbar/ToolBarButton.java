/*
 * A transparent panel with one ToolBarButtonView in its centre, made by the overridable
 * createButtonComponent. An icon in the config replaces the action's and hides the action's text.
 * Enabled state and theme key are passed down to the view, and the toolbar button UI is put back
 * after every look-and-feel update.
 */
package jtoolbar;

import java.awt.BorderLayout;

import javax.swing.Action;
import javax.swing.JPanel;

import trader.common.ButtonConfig;

import veldaren.ToolBarButtonView;
import veldaren.plaf.ThemeAware;

/**
 * A toolbar entry for one action: a panel holding the button that shows the action, drawn in a
 * named theme.
 */
public class ToolBarButton extends JPanel implements ThemeAware {
    private final String themeName;
    private final ToolBarButtonView button;
    /**
     * Empty until setThemeKey is first called.
     */
    private String themeKey = "";

    public ToolBarButton(Action action, ButtonConfig config, String themeName) {
        super(new BorderLayout());
        this.themeName = themeName;
        setOpaque(false);
        // Called from the constructor, so an override runs before any field of a subclass is set.
        button = createButtonComponent(action);
        if (config != null && config.getIcon() != null) {
            button.setIcon(config.getIcon());
            button.setHideActionText(true);
        }
        add(button, BorderLayout.CENTER);
        updateButtonUI();
    }

    /**
     * An undecorated button shows only its icon or text: no background and no border.
     */
    public void setDecorated(boolean decorated) {
        button.setContentAreaFilled(decorated);
        button.setBorderPainted(decorated);
        button.setOpaque(decorated);
    }

    public String getThemeName() {
        return themeName;
    }

    @Override
    public String getThemeKey() {
        return themeKey;
    }

    @Override
    public void setThemeKey(String themeKey) {
        this.themeKey = themeKey;
        button.setThemeKey(themeKey);
    }

    protected ToolBarButtonView createButtonComponent(Action action) {
        return new ToolBarButtonView(action);
    }

    public ToolBarButtonView getButton() {
        return button;
    }

    public ToolBarButtonView getView() {
        // Returns the same view as getButton.
        return button;
    }

    /**
     * Installs the toolbar look on the button again, e.g. after a look-and-feel change.
     */
    protected void updateButtonUI() {
        button.setUI(new veldaren.plaf.ToolBarButtonUI());
    }

    @Override
    public void updateUI() {
        super.updateUI();
        // JPanel's constructor calls updateUI before button is assigned; the null check skips that
        // first call, and the constructor installs the UI itself.
        if (button != null) {
            updateButtonUI();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        button.setEnabled(enabled);
    }
}
