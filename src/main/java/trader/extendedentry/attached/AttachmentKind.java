/*
 * Implemented once for each attachment type, so one panel class can serve them all. The panel asks
 * its kind for the attachment and the component beside the title, for flags that control the hint
 * and the price transitions, and for a summary, a label and the column ids it edits.
 */
package trader.extendedentry.attached;

import javax.swing.JComponent;

import trader.common.tag.Tag;

/**
 * A kind of attachment an order entry can have (e.g. its attached orders), each shown in its own
 * AttachedEntryPanel: the kind makes the panel's attachment and the component beside its title,
 * names itself, sums up the entry's attachment of this kind for the collapsed title, and lists
 * the order columns it edits.
 */
public interface AttachmentKind
{
  /** The attachment of this kind for the entry, shown in the panel; null when there is none. */
  AttachedEntry createAttachment(EntryContext entry, AttachedEntryPanel panel);

  /** The component shown beside the panel's title for the attachment; null for none. */
  JComponent createExtraComponent(AttachedEntry attachment);

  /** Whether the panel shows a hint (instead of its controls) while the kind is not active. */
  boolean showsHint();

  /** Whether the panel runs its transitions when the entry's price changes. */
  boolean hasTransitions();

  /** The one-line summary of the entry's attachment of this kind; null or empty for none. */
  String getSummary(EntryContext entry);

  /**
   * The kind's display name, as a tag.
   */
  Tag getLabel();

  /** The ids of the order columns this kind edits. */
  int[] getColumnIds();
}
