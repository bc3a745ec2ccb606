/*
 * Renders portfolio names in the combo list. In the closed combo's display area (index below
 * zero), the passed value is ignored: the renderer shows the active portfolio's name, or the
 * current-portfolio label when there is no active analysis frame. In the drop-down, row 0 gets a
 * one-pixel bottom line in the foreground colour.
 */
package ia.gui;

import app.risk.ActivePortfolioHolder;
import jclient.Contract2;
import app.risk.PortfolioAnalysisController;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.border.Border;

import calvarel.ia.PortfolioIf;
import calvarel.risknav.PortfolioAnalysisFrameIf;

import trader.common.tag.LabelKeys;

public class PortfolioCellRenderer extends DefaultListCellRenderer {

    protected PortfolioCellRenderer() { }

    @Override
    public Component getListCellRendererComponent(JList list, Object object, int index,
                                                  boolean isSelected, boolean focused) {
        super.getListCellRendererComponent(list, object, index, isSelected, focused);
        if (index < 0) { // combo display area - show the active portfolio
            String name = LabelKeys.CURRENT_PORTFOLIO.getText();

            ActivePortfolioHolder activeHolder = PortfolioAnalysisController.getInstance().getActiveHolder();
            PortfolioAnalysisFrameIf paf =
                    activeHolder == null ? null : activeHolder.getAnalysisFrame();
            if (paf != null) {
                PortfolioIf portfolio = paf.getAnalysis().getPortfolio();
                // Contract2 portfolios show their display name instead of getName.
                if (portfolio instanceof Contract2) {
                    name = ((Contract2)portfolio).getDisplayName();
                } else {
                    name = portfolio.getName();
                }
            }
            setText(name);
            return this;
        }

        if (index == 0) {
            // Row 0 is the new-portfolio entry that PortfolioComboBox puts first, so this line
            // separates it from the portfolio names below.
            Border border = BorderFactory.createMatteBorder(0, 0, 1, 0, getForeground());
            border = BorderFactory.createCompoundBorder(getBorder(), border);
            setBorder(border);
        }
        return this;
    }
}
