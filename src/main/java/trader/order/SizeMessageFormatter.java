/*
 * Builds the warning text for a ticket's size field from the label, the parsed size and the raw
 * text.
 */
package trader.order;

import ji18n.Language;

/**
 * The warning shown beside a size field of a ticket: blank when the entered size is usable.
 */
public final class SizeMessageFormatter
{
  private SizeMessageFormatter() {}

  /**
   * @param title the field's label
   * @param size the entered size (0 when the text is no number)
   * @param text the field's trimmed text
   * @param ticket the ticket of the field // guess: not read, the message comes from the entry
   */
  public static String format(String title, double size, String text, Object ticket)
  {
    // Empty text is checked first, so a blank field reports a missing value rather than a bad
    // size, even though its size is 0.
    if (text == null || text.isEmpty())
      return title + ": " + Language.get("Value_required");
    // For example, text "-1" or "0" gives the size message; any positive size gives "".
    if (size <= 0)
      return title + ": " + Language.get("Size_must_be_positive");
    return "";
  }
}
