/*
 * A string-valued conflict attribute whose value is the message; setting a message also marks the
 * conflict.
 */
package norrivio.attribs.orderdef;

/**
 * Marks an order whose values conflict with its presets; the value is the message shown.
 */
public class PresetsConflictIndicator extends ConflictAwareAttribute<String> {
    private static final long serialVersionUID = 1L;

    /** The indicator without a conflict, which replaces a set one. */
    public static final PresetsConflictIndicator DEFAULT = new PresetsConflictIndicator();

    public PresetsConflictIndicator() {
    }

    public String getMessage() {
        return getValue();
    }

    public void setMessage(String message) {
        setValue(message);
        // Any message, even null, sets WARNING; until this is called, an indicator such as DEFAULT
        // has no severity and so no conflict.
        setSeverity(ConflictSeverity.WARNING);
    }

}
