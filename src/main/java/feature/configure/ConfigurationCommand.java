/*
 * Commands the configuration window carries to the page it opens, each with optional payload data.
 */
package feature.configure;

/**
 * What the configuration window does on the page it opens (open a tab of it); NONE just shows the page.
 */
public enum ConfigurationCommand {
    NONE(null),
    OPEN_SIMILAR_PRODUCTS(Integer.valueOf(0)), // guess: the similar-products panel's first task
    /** Add a column layout (the layout manager node). */
    ADD_LAYOUT(null);

    /**
     * The payload: null for NONE and ADD_LAYOUT, and the boxed 0 for OPEN_SIMILAR_PRODUCTS.
     */
    private final Object data;

    ConfigurationCommand(Object data) {
        this.data = data;
    }

    public Object data() {
        return data;
    }
}
