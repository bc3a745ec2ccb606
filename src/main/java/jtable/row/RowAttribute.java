package jtable.row;

/**
 * One attribute of a table row, which a RowAttributeFormatter turns into display text.
 */
public interface RowAttribute
{
}
