package jcolumn;

/**
 * An entry of a column's option list.
 */
public interface OptionItem
{
}
