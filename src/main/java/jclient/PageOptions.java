/*
 * Packs a page's options into one int of bit flags, so they can be saved and restored as a single
 * number.
 */
package jclient;

/**
 * The options of a page as one value saved with its settings: whether the page is enabled and
 * whether its positions may be closed from it (bits ENABLED and CLOSABLE). A new page is enabled.
 */
public class PageOptions {

    public static final int ENABLED = 1;
    public static final int CLOSABLE = 2;

    private int m_value = ENABLED;

    public int getValue() {
        return m_value;
    }

    /** Takes the saved value back. */
    public void setValue(int value) {
        m_value = value;
    }

    public boolean isEnabled() {
        return (m_value & ENABLED) != 0;
    }

    public void setEnabled(boolean enabled) {
        // Example: value 3 (enabled and closable) with enabled set to false becomes 2, and the
        // closable bit stays.
        m_value = enabled ? m_value | ENABLED : m_value & ~ENABLED;
    }

    public boolean isClosable() {
        return (m_value & CLOSABLE) != 0;
    }
}
