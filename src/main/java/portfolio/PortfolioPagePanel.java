/*
 * A border-layout panel that puts the controller's panel holder at the bottom and keeps the page's
 * grid handler, its away listener and a prepared flag. prepare applies the grid layout and sets
 * the flag. The static accessors give these fields to the AwayUpdateTask that showAway queues.
 */
package portfolio;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.event.ChangeListener;

import jclient.LayoutHost;

import jutils.ArrayUtils;

/**
 * A portfolio page's panel: its controller, the grid of its rows (which applies a changed layout),
 * and the listener of the away portfolio, subscribed once the page is prepared (its grid laid out).
 */
public class PortfolioPagePanel extends JPanel {
    private final PageController controller;
    private final LayoutHost.Handler grid;
    private final ChangeListener awayListener;
    /**
     * False until prepare runs, and nothing here sets it back.
     */
    private boolean prepared;

    public PortfolioPagePanel(PageController controller, LayoutHost.Handler grid, ChangeListener awayListener) {
        super(new BorderLayout());
        this.controller = controller;
        this.grid = grid;
        this.awayListener = awayListener;
        // The holder is added at construction, so whatever showPanel later puts in it appears
        // below the page.
        add(controller.getPanelHolder(), BorderLayout.SOUTH);
    }

    public PageController getController() {
        return controller;
    }

    public boolean isPrepared() {
        return prepared;
    }

    /** Shows the away portfolio too: prepares the page if needed, then subscribes to it. */
    public void showAway() {
        ArrayUtils.runLater(new AwayUpdateTask(this));
    }

    static boolean needsPreparation(PortfolioPagePanel page) {
        return !page.prepared;
    }

    static void prepare(PortfolioPagePanel page) {
        // prepare does not check the flag itself, so a second call applies the layout again.
        page.grid.applyLayout();
        page.prepared = true;
    }

    static ChangeListener awayListener(PortfolioPagePanel page) {
        return page.awayListener;
    }

    static LayoutHost.Handler getGrid(PortfolioPagePanel page) {
        return page.grid;
    }
}
