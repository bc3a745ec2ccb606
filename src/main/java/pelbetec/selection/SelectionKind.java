/*
 * Each kind is itself a SelectionFilter2; the ticker test comes first, so getTicker is read only
 * for ticker states.
 */
package pelbetec.selection;

/**
 * Kinds of selection: DEFAULT takes any non-empty selection; a cross order (facilitation or
 * solicitation) needs a tradable ticker.
 */
public enum SelectionKind implements SelectionFilter2 {
    DEFAULT,
    FACILITATION,
    SOLICITATION;

    @Override
    public boolean accept(SelectionState state) {
        if (this == DEFAULT) {
            return !state.isEmpty();
        }
        return state.isTicker() && state.getTicker().isTradable();
    }
}
