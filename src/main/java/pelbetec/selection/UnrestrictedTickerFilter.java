package pelbetec.selection;

final class UnrestrictedTickerFilter implements SelectionFilter2 {

    @Override
    public boolean accept(SelectionState state) {
        // Accepts ticker selections that are suspended or otherwise not enabled.
        return state.isTicker() && !state.isEnabled();
    }

}
