/*
 * Boolean-valued ValueOption that is also an OptionItem; it adds no members of its own.
 */
package jcolumn;

public interface BooleanOption extends ValueOption<Boolean>, OptionItem
{
}
