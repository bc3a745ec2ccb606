/*
 * Accepts ticker selections, as judged by isTicker, whose contract reports itself tradable.
 */
package pelbetec.selection;

final class TradableTickerFilter implements SelectionFilter2 {

    @Override
    public boolean accept(SelectionState state) {
        return state.isTicker() && state.getTicker().isTradable();
    }

}
