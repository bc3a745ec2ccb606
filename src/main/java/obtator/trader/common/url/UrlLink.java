package obtator.trader.common.url;

/**
 * A link to a page (such as a help page) that can be opened in the browser.
 */
public interface UrlLink {
    /** Opens the page in the browser. */
    void open();
}
