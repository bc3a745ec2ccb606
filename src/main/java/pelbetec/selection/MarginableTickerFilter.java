/*
 * Accepts ticker selections, as judged by isTicker, whose contract reports itself marginable.
 */
package pelbetec.selection;

final class MarginableTickerFilter implements SelectionFilter2 {

    @Override
    public boolean accept(SelectionState state) {
        return state.isTicker() && state.getTicker().isMarginable();
    }

}
