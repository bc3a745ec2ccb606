/*
 * Holds two flags for a saved quote details window: linked, which is fixed at construction, and
 * enabled, which may change later.
 */
package trader.quotedetails;

import belvalio.AbstractContent;

/**
 * Saved state of a quote details window; one of the kinds of content the settings file may hold
 * (ListOfContents lists them).
 */
public class QuoteDetailsContent extends AbstractContent
{
  private boolean linked;
  private boolean enabled;

  /** For the settings reader. */
  public QuoteDetailsContent()
  {
  }

  /**
   * @param linked whether the window follows the contract of its window group
   */
  public QuoteDetailsContent(boolean linked)
  {
    this.linked = linked;
  }

  public boolean isLinked()
  {
    return linked;
  }

  public boolean isEnabled()
  {
    return enabled;
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }
}
