/*
 * Builds one selection state per portfolio row, each carrying the row's position contract and
 * account spec.
 */
package pelbetec.selection;

import jalrotor.portfolio.PortfolioRow;

/**
 * Makes the selection states of selected table rows.
 */
public final class Selections {
    private Selections() {
    }

    /**
     * @return a state for each portfolio row, holding its contract and account; the states answer
     * to the provider that asked for them
     */
    public static SelectionState[] of(PortfolioRow[] rows, SelectionProvider provider) {
        // One callback wraps the provider and is shared by every state made in this call; an empty
        // rows array gives an empty result.
        SelectionCallback callback = new SelectionCallback(provider);
        SelectionState[] states = new SelectionState[rows.length];
        for (int i = 0; i < rows.length; i++) {
            states[i] = new SelectionState(rows[i].getPosition().getContract(), rows[i].getAccountSpec(), callback);
        }
        return states;
    }
}
