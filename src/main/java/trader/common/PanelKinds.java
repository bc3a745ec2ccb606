/*
 * Shared PanelKind constants; because kinds compare by identity, use ORDERS instead of building a
 * new PanelKind.
 */
package trader.common;

/**
 * The kinds of the panels of the monitor windows.
 */
public final class PanelKinds {
    /** The panel listing orders. */
    public static final PanelKind ORDERS = new PanelKind("Orders");

    private PanelKinds() {
    }
}
