/*
 * Declares what a page entry does: add its section, follow visibility and hold a checked state.
 */
package feature.ui;

/**
 * An entry of a page: it adds its section to the page and is shown, checked (its section in use)
 * and enabled as the page's state allows.
 */
public interface PageEntry {
    void addTo(PageContainer page);

    void setVisible(boolean visible);

    boolean isChecked();

    /** Asks to check the entry; the entry checks only what the page's state allows. */
    void setChecked(boolean checked);

    /** Whether the entry takes part in the page at all (an inactive one stays as it is). */
    default boolean isActive() {
        // An entry that does not override this counts as inactive.
        return false;
    }

    /** Whether the user may check the entry. */
    default boolean isEditable() {
        // By default no entry is editable by the user.
        return false;
    }
}
