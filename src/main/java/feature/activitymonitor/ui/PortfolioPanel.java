/*
 * Shows a one-line summary of a loaded portfolio at the top of a border-layout panel. A
 * PortfolioLoadListener made by createLoadListener reports back through the two static callbacks.
 * They set the remembered PortfolioData and the label text, and a failure clears the data so
 * getData returns null.
 */
package feature.activitymonitor.ui;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import portfolio.PortfolioData;

/**
 * The portfolio summary of an account in the activity monitor: once its portfolio is loaded
 * (PortfolioLoadListener), the account and how many positions it holds; a failed load says so.
 */
@SuppressWarnings("serial")
class PortfolioPanel extends JPanel {
    private final JLabel summary = new JLabel();
    /**
     * Null until a load succeeds, and null again after a failed load.
     */
    private PortfolioData data;

    PortfolioPanel() {
        super(new BorderLayout());
        add(summary, BorderLayout.NORTH);
    }

    /** The listener a portfolio load reports to. */
    PortfolioLoadListener createLoadListener() {
        return new PortfolioLoadListener(this);
    }

    PortfolioData getData() {
        return data;
    }

    static void onPortfolioLoaded(PortfolioPanel panel, PortfolioData portfolio) {
        panel.data = portfolio;
        // The account followed by the position count; for example, an account with 3 positions
        // reads as the account, then ": 3".
        panel.summary.setText(portfolio.getAccount() + ": " + portfolio.getPositions().size());
    }

    static void onPortfolioLoadFailed(PortfolioPanel panel) {
        panel.data = null;
        panel.summary.setText(ji18n.Language.get("Not_available"));
    }
}
