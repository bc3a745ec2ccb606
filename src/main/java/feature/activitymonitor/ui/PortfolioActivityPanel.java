/*
 * Shows the session's positions in a plain table and keeps them current. The constructor registers
 * a configuration listener and a portfolio listener, then queues the first load on the event
 * thread. destroy removes those same listener instances, which is why they are kept in fields.
 * Configuration changes apply column auto-resize again and repaint, also on the event thread.
 */
package feature.activitymonitor.ui;

import java.awt.BorderLayout;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;

import portfolio.PortfolioChangeEvent;

import trader.configuration.ConfigurationListener;

/**
 * The portfolio card of the activity monitor: the session's positions; it follows the portfolio's
 * changes (each position reply) and the configuration (column auto-resize).
 */
@SuppressWarnings("serial")
public class PortfolioActivityPanel extends ActivityMonitorPanel {
    private final PortfolioActivityModel model = new PortfolioActivityModel();
    private final JTable table = new JTable(model);
    private final ConfigurationListener configListener = new ConfigChangeListener(this);
    private final ChangeListener portfolioListener = new PortfolioChangeListener(this);
    /** The session tells of position replies with plain change events: each counts as a reset of the positions. */
    private final ChangeListener sessionListener =
            e -> portfolioListener.stateChanged(new PortfolioChangeEvent(e.getSource(), PortfolioChangeEvent.EventType.s_RESET, null));

    public PortfolioActivityPanel() {
        super("Portfolio");
        setLayout(new BorderLayout());
        styleTable(table);
        add(wrapInScrollPane(table), BorderLayout.CENTER);
        app().getSettings().addConfigurationListener(configListener);
        app().getPortfolio().addPortfolioListener(sessionListener);
        // The first load runs later on the event thread, after construction has finished.
        SwingUtilities.invokeLater(new ControllerRefreshTask(this));
    }

    @Override
    public JTable getTable() {
        return table;
    }

    /** The configuration changed: it is applied on the event thread. */
    public void onConfigChanged() {
        SwingUtilities.invokeLater(new ConfigRefreshTask(this));
    }

    /** Whether the change concerns the positions shown (a summary value update does not). */
    // guess: only portfolio summary updates leave the positions as they are
    boolean isRelevant(PortfolioChangeEvent event) {
        // Every event type other than s_PORTFOLIO_UPDATE counts as relevant, s_RESET included.
        return event.getType() != PortfolioChangeEvent.EventType.s_PORTFOLIO_UPDATE;
    }

    @Override
    public void destroy() {
        app().getSettings().removeConfigurationListener(configListener);
        // The same lambda instance registered in the constructor must be removed here; a new
        // lambda would not match it.
        app().getPortfolio().removePortfolioListener(sessionListener);
        super.destroy();
    }

    static void refreshConfig(PortfolioActivityPanel owner) {
        owner.applyAutoResize();
        owner.repaint();
    }

    static void refreshController(PortfolioActivityPanel owner) {
        // Reloads the model, which fires a data-changed event for the table.
        owner.model.reload();
    }

    static PortfolioActivityModel getPortfolioModel(PortfolioActivityPanel owner) {
        return owner.model;
    }
}
