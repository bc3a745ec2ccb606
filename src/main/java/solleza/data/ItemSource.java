/*
 * Lets callers iterate a series as a QuoteSnapshot and reach the object behind it.
 */
package solleza.data;

public abstract interface ItemSource
{
  public abstract QuoteSnapshot iterator();

  public abstract Object getSource();
}
