package scanner.filter;

/**
 * The owner of a filter panel: its fields' changes go to it.
 */
public interface FilterHost extends FilterChangeListener {
}
