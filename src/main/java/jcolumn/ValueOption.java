/*
 * Gives a column option one typed value to read and replace.
 */
package jcolumn;

/**
 * A column option holding one value of type T.
 */
public interface ValueOption<T>
{
    T getValue();

    void setValue(T value);
}
