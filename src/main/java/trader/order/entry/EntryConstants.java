/*
 * Holds constants shared by the order entry forms.
 */
package trader.order.entry;

import trader.common.tag.Tags;

/**
 * Values the order entry forms share.
 */
public final class EntryConstants
{
  /** The first item of an optional choice: nothing chosen. */
  public static final String NONE = Tags.NONE.text();

  private EntryConstants()
  {
  }
}
