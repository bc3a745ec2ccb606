package pelbetec.selection;

/**
 * A selection operation that works on one selected state at a time.
 */
public interface SingleSelectionHandler extends SelectionOperation {
}
