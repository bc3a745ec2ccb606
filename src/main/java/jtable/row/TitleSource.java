/*
 * Declares one method for anything that can supply a title string.
 */
package jtable.row;

public interface TitleSource
{
  public String getTitle();
}
