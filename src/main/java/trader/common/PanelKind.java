/*
 * A named panel kind; it does not override equals, so two kinds with the same name are still
 * different, and toString gives the name.
 */
package trader.common;

/**
 * The kind of a panel of a monitor window (its orders, trades, positions... panel); the kinds are
 * the constants of PanelKinds, compared by identity.
 */
public final class PanelKind {
    private final String name;

    public PanelKind(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
