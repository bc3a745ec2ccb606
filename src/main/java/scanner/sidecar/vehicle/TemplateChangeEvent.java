/*
 * Only the nested Type enum is usable; the private constructor means no instance is ever created.
 */
package scanner.sidecar.vehicle;

/**
 * What a change of a scanner template touched.
 */
public final class TemplateChangeEvent {

    public enum Type {
        NAME,
        PRODUCT,
        REGIONS,
        EXCHANGES,
        DISPLAY_CHART,
        COLUMNS,
        FILTER
    }

    private TemplateChangeEvent() {
    }
}
