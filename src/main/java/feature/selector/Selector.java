package feature.selector;

/**
 * A feature that pages, menu items and columns are shown for only while it is selected (on).
 */
public interface Selector extends SelectorKey {
}
