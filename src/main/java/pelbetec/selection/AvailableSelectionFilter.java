/*
 * Accepts a selection exactly when SelectionState.isAvailable reports it available.
 */
package pelbetec.selection;

final class AvailableSelectionFilter implements SelectionFilter2 {

    @Override
    public boolean accept(SelectionState state) {
        return state.isAvailable();
    }
}
