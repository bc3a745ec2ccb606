/*
 * A transparent border-layout panel with the main button in the centre and the menu button to the
 * east; either may be null. Enabling and borders go to both buttons, text positions only to the
 * view, which is the main button when there is one. After destroy the entry holds no buttons, and
 * these calls then change no button.
 */
package jtoolbar;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.border.SoftBevelBorder;

/**
 * A toolbar entry: a main button, and an optional menu button beside it that opens the entry's
 * sub-items. Either button may be missing.
 */
public class ToolbarButton extends JPanel {
    private AbstractButton button;
    private AbstractButton menuButton;
    private String itemName;

    public ToolbarButton(AbstractButton button, AbstractButton menuButton) {
        super(new BorderLayout());
        setOpaque(false);
        this.button = button;
        this.menuButton = menuButton;
        if (button != null) {
            add(button, BorderLayout.CENTER);
        }
        if (menuButton != null) {
            add(menuButton, BorderLayout.EAST);
        }
    }

    public AbstractButton getButton() {
        return button;
    }

    public AbstractButton getMenuButton() {
        return menuButton;
    }

    /** The button that stands for the entry: the main one, else the menu button. */
    public AbstractButton getView() {
        return button != null ? button : menuButton;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
        // Set as the component name too.
        setName(itemName);
    }

    /**
     * Hides the entry on behalf of the given id, e.g. the action whose item is turned off; null
     * shows it again.
     */
    public void setHiddenId(String hiddenId) {
        // Any non-null id hides the entry and null shows it; the id itself is not kept.
        setVisible(hiddenId == null);
    }

    public void setTextVerticalPosition(int position) {
        // With neither button there is no view, and the call does nothing.
        if (getView() != null) {
            getView().setVerticalTextPosition(position);
        }
    }

    public void setTextHorizontalPosition(int position) {
        if (getView() != null) {
            getView().setHorizontalTextPosition(position);
        }
    }

    /** Colour of the lit edge of the buttons' raised border. */
    public void setHighlight(Color highlight) {
        // The shadow is kept from a SoftBevelBorder already on the view, else it is the highlight
        // darkened twice: white gives 178, then 124 in each channel.
        Color shadow = getView() != null && getView().getBorder() instanceof SoftBevelBorder
                ? ((SoftBevelBorder) getView().getBorder()).getShadowOuterColor() : highlight.darker().darker();
        applyBorder(highlight, shadow);
    }

    /** Colour of the shaded edge of the buttons' raised border. */
    public void setShadow(Color shadow) {
        // The highlight is kept from a SoftBevelBorder on the view, else it is the shadow
        // brightened twice.
        Color highlight = getView() != null && getView().getBorder() instanceof SoftBevelBorder
                ? ((SoftBevelBorder) getView().getBorder()).getHighlightOuterColor() : shadow.brighter().brighter();
        applyBorder(highlight, shadow);
    }

    private void applyBorder(Color highlight, Color shadow) {
        // Each button gets its own new border with the same colours.
        for (AbstractButton b : new AbstractButton[] {button, menuButton}) {
            if (b != null) {
                b.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED, highlight, shadow));
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (button != null) {
            button.setEnabled(enabled);
        }
        if (menuButton != null) {
            menuButton.setEnabled(enabled);
        }
    }

    /**
     * Lets go of the buttons' actions and takes the buttons out, for an entry that is no longer
     * shown.
     */
    public void destroy() {
        for (AbstractButton b : new AbstractButton[] {button, menuButton}) {
            if (b != null) {
                // Clearing the action first unhooks each button from it, so the action no longer
                // refers to the buttons.
                b.setAction(null);
            }
        }
        removeAll();
        button = null;
        menuButton = null;
    }
}
