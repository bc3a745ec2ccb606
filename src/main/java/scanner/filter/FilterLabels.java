package scanner.filter;

/**
 * What the field views of a filter panel are shown for: the panel that lays out their labels.
 */
public interface FilterLabels {
}
