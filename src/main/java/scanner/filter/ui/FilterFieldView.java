package scanner.filter.ui;

/**
 * The view of a field of a simple filter, shown inline in the filter panels.
 */
public interface FilterFieldView extends FilterUI {
}
