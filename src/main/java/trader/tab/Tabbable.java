package trader.tab;

/**
 * Content that is opened as a tab of the tab container rather than as a page of its own (the page
 * locator tells the two apart by this type).
 */
public interface Tabbable {
}
