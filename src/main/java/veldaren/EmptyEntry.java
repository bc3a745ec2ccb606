/*
 * Wrapper whose text is its value's toString, or the empty string when the value is null.
 */
package veldaren;

/**
 * The entry of a list that stands for no choice; it shows its value's text, or nothing.
 */
public class EmptyEntry {

    private final Object value;

    public EmptyEntry(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value == null ? "" : value.toString();
    }
}
