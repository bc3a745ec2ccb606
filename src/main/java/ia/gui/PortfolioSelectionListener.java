/*
 * Reacts to a combo box selection by opening the matching saved portfolio file.
 */
package ia.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import jclient.ClientApp;

import trader.common.tag.LabelKeys;

/**
 * Opens the saved what-if portfolio picked in the portfolio combo box in the active risk view.
 * The first entry (the new-portfolio label) names no saved portfolio and opens nothing.
 */
class PortfolioSelectionListener implements ActionListener {

    final PortfolioComboBox combo;

    PortfolioSelectionListener(PortfolioComboBox combo) {
        this.combo = combo;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        Object selected = combo.getSelectedItem();
        // A null selection or the translated new-portfolio label opens nothing. The label is
        // compared as text, so the entry must match its current translation exactly.
        if (selected == null || LabelKeys.NEW_PORTFOLIO.getText().equals(selected)) {
            return;
        }
        // The path is built the same way as in PortfolioListPanel, by string joining, so both look
        // in one folder.
        File portfolioDir = new File(ClientApp.getInstance().getDataDir() + "rnpfs");
        PortfolioComboBox.selectPortfolioFile(portfolioDir, selected.toString());
    }
}
