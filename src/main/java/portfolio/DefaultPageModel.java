/*
 * Holder of one page controller, set once at construction and returned by controller().
 */
package portfolio;

/** What the session keeps of a portfolio page: its controller. */
public class DefaultPageModel {
    private final PageController controller;

    public DefaultPageModel(PageController controller) {
        this.controller = controller;
    }

    public PageController controller() {
        return controller;
    }
}
