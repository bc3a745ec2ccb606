package pelbetec.selection;

/**
 * Selections a cross order can be made for: a facilitation or a solicitation needs a tradable
 * ticker.
 */
public enum SelectionKind implements SelectionFilter2 {
    FACILITATION,
    SOLICITATION;

    @Override
    public boolean accept(SelectionState state) {
        return state.isTicker() && state.getTicker().isTradable();
    }
}
