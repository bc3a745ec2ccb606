/*
 * A toolbar action that folds the market value tab's main panel away and back: createButton wraps
 * it in a toolbar button, and each click flips the panel's visibility.
 */
package portfolio;

import java.awt.event.ActionEvent;

import jtoolbar.ToolBarButton;

import javax.swing.AbstractAction;

import trader.common.ButtonConfig;
import trader.common.tag.ActionGroup;

/**
 * Shows or hides the rows of the market value tab (its titled table panel).
 */
// guess: the rows button folds the table away and back
class RowsButton extends AbstractAction {
    final MarketValueTab tab;
    private final ButtonConfig icon;

    RowsButton(MarketValueTab tab, ActionGroup label, ButtonConfig icon) {
        super(label.getTranslated());
        this.tab = tab;
        this.icon = icon;
    }

    ToolBarButton createButton() {
        return new ToolBarButton(this, icon, null);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Toggles the current state, so a hidden panel shows again on the next click; revalidate
        // lets the tab lay itself out again without it.
        java.awt.Component rows = MarketValueTab.getMainPanel(tab);
        rows.setVisible(!rows.isVisible());
        tab.revalidate();
    }
}
