/*
 * Holds the risk view to show, which stays null until one is set.
 */
package jclient;

import app.risk.RiskView;

/**
 * The risk panel of the main window: it shows the view the risk workspace gives it (none until
 * the risk analytics open).
 */
public class RiskPanel {
    /**
     * Volatile, so a view set on one thread is seen by the next getView on another.
     */
    private volatile RiskView view;

    public RiskView getView() {
        return view;
    }

    public void setView(RiskView view) {
        this.view = view;
    }
}
