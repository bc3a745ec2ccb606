/*
 * Declares one method that renders a RowAttribute as a String.
 */
package jtable.row;

public interface RowAttributeFormatter
{
  public String format(RowAttribute attribute);
}
