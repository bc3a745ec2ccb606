/*
 * Holds the entry and kind it was built for, and keeps two separate states: the expanded flag,
 * which is set from outside, and the expansion share used for sizing. setExpansion never changes
 * the flag.
 */
package trader.extendedentry.attached;

import java.awt.Dimension;

/**
 * The body of an attached entry panel (messages, details, controls) for one kind of attachment of
 * an entry. While it folds or unfolds it shows only the share of its height the animation has
 * reached (setExpansion); expanded tells whether it is open.
 */
class ContentPanel extends ResizablePanel
{
  private static final long serialVersionUID = 1L;

  final EntryContext entry;
  final AttachmentKind kind;
  private boolean expanded;
  private double expansion = 1.0;

  ContentPanel(EntryContext entry, AttachmentKind kind)
  {
    this.entry = entry;
    this.kind = kind;
  }

  public boolean isExpanded()
  {
    return expanded;
  }

  public void setExpanded(boolean expanded)
  {
    this.expanded = expanded;
  }

  /** The share of its height the panel shows, from 0 (folded) to 1 (open). */
  public void setExpansion(double expansion)
  {
    // Clamped, so a value past either end counts as 0 or 1.
    this.expansion = Math.max(0.0, Math.min(1.0, expansion));
    revalidate();
    repaint();
  }

  @Override
  public Dimension getPreferredSize()
  {
    Dimension size = super.getPreferredSize();
    // Scales only the height, rounded: a preferred height of 200 at 0.25 gives 50. The width is
    // unchanged.
    size.height = (int) Math.round(size.height * expansion);
    return size;
  }

  /** Drops the panel's content. */
  public void dispose()
  {
    removeAll();
  }
}
