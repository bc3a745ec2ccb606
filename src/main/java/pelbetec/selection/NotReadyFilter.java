/*
 * Accepts the complement of isEnabled: selections that are suspended, have no contract, or have
 * unavailable SLB info.
 */
package pelbetec.selection;

final class NotReadyFilter implements SelectionFilter2 {

    @Override
    public boolean accept(SelectionState state) {
        return !state.isEnabled();
    }

}
