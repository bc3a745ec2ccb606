/*
 * Defines a fixed set of shared button modes that other code picks from and compares by identity.
 * Each mode carries a name that getName and toString both return. A subclass can add a mode that
 * also does something when its button is pressed.
 */
package trader.common;

/**
 * Which buttons a window or dialog shows. Each mode is one shared instance, compared by identity.
 */
public class ButtonMode {
    public static final ButtonMode DEFAULT = new ButtonMode("DEFAULT");
    public static final ButtonMode NONE = new ButtonMode("NONE");
    public static final ButtonMode STANDARD = new ButtonMode("STANDARD");
    public static final ButtonMode OK_CANCEL = new ButtonMode("OK_CANCEL");
    public static final ButtonMode X = new ButtonMode("X");
    public static final ButtonMode EXPORT = new ButtonMode("EXPORT");
    public static final ButtonMode SPREAD_BUILDER = new ButtonMode("SPREAD_BUILDER");

    private final String name;

    /**
     * Protected, so other code only gets the shared constants or a subclass; two modes with the
     * same name are still different modes, because modes are compared by identity.
     */
    protected ButtonMode(String name) { this.name = name; }

    public String getName() { return this.name; }

    /** What a button of this mode does when pressed; the shared modes only show buttons, a mode with an action of its own overrides it. */
    public void run() { }

    @Override
    public String toString() { return this.name; }
}
