package pelbetec.selection;

final class UnrestrictedTickerFilter implements SelectionFilter2 {

    @Override
    public boolean accept(SelectionState state) {
        // Accepts ticker selections that are enabled: not suspended and not otherwise restricted.
        return state.isTicker() && state.isEnabled();
    }

}
