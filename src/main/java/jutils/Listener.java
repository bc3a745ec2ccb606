package jutils;

/**
 * A listener handed each value of type T as it comes, as a Callback is
 * (feature.customspread.CustomSpreadRegistry.addListener takes one for the spreads it registers).
 */
public interface Listener<T> extends Callback<T>
{
}
