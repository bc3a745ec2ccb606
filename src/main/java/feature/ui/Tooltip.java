package feature.ui;

/** A tool tip of a toolbar item, kept in the toolbar's item registry under the item's feature key. */
public interface Tooltip {
}
