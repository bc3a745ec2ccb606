/*
 * Accepts ticker selections, as judged by isTicker, whose contract reports itself shortable.
 */
package pelbetec.selection;

final class ShortableTickerFilter implements SelectionFilter2 {

    @Override
    public boolean accept(SelectionState state) {
        return state.isTicker() && state.getTicker().isShortable();
    }

}
