/*
 * Action that opens the layout editor for the section's columns key, passing the JFrame that
 * contains the panel's base section as the owner window.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import trader.action.TradeAction;
import trader.common.ButtonConfig;

class ShowDialogAction extends TradeAction {
    final SectionType owner;
    final PortfolioPanel parent;

    ShowDialogAction(PortfolioPanel portfolioPanel, String name, ButtonConfig buttonConfig, SectionType sectionType) {
        super(name, buttonConfig);
        this.parent = portfolioPanel;
        this.owner = sectionType;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // getAncestorOfClass returns null when the base section is not inside a JFrame, and that
        // null is then passed to open.
        PortfolioPanel.getContext().getLayoutEditor().open(owner.getColumnsKey(), (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, PortfolioPanel.getBaseSectionOf(this.parent)));
    }
}
