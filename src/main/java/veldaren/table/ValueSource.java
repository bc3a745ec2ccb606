/*
 * A settable value with an on/off switch; ListPopup only sets the value while isSourceEnabled is
 * true.
 */
package veldaren.table;

/**
 * Something that holds a value which can be set, and that may be switched off.
 */
public interface ValueSource<T> {

    boolean isSourceEnabled();

    void setValue(T value);
}
