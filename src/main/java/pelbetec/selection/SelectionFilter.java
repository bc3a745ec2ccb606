/*
 * The enable and visibility tests forward to isEnabledForSelection and isShownForSelection.
 * Overriding either of those changes the matching isEnabledFor or isVisibleFor, unless that method
 * is overridden too.
 */
package pelbetec.selection;

/**
 * Implemented by actions whose menu entry or button depends on the selection: whether the action
 * is offered, shown and enabled for a selection context. Each test is true unless the action says
 * otherwise.
 */
public interface SelectionFilter {

    /** @return true when the action is offered at all for the selection */
    default boolean isAvailableFor(SelectionContext context) {
        return true;
    }

    default boolean isEnabledFor(SelectionContext context) {
        return isEnabledForSelection(context);
    }

    default boolean isVisibleFor(SelectionContext context) {
        return isShownForSelection(context);
    }

    default boolean isEnabledForSelection(SelectionContext context) {
        return true;
    }

    default boolean isShownForSelection(SelectionContext context) {
        return true;
    }

    /** @return true when the user may run the action on the selection */
    default boolean isPermitted(SelectionContext context) {
        return true;
    }

    /** @return true when the action is offered, enabled and permitted for the selection */
    default boolean accepts(SelectionContext context) {
        // Visibility is not part of this test, so an action hidden by isVisibleFor can still be
        // accepted; the checks stop at the first false.
        return isAvailableFor(context) && isEnabledFor(context) && isPermitted(context);
    }
}
