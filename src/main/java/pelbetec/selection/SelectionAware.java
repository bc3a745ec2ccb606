/*
 * A single getter returning the SelectionCallback through which actions reach the component's
 * selection.
 */
package pelbetec.selection;

/**
 * A component that hands out a selection callback for its selection.
 */
public interface SelectionAware {
    SelectionCallback getSelectionProvider();
}
