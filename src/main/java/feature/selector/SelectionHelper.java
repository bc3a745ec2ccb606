package feature.selector;

/**
 * The selector-driven members of one tab (a wintab's menu items and buttons), shown or hidden as
 * their features change and dropped together when the tab is destroyed.
 */
public class SelectionHelper extends SelectorGroup {
}
