/*
 * Holds a panel whose preferred height becomes 0 while it is compact; setCompact lays it out and
 * repaints only when the state really changes.
 */
package trader.extendedentry.attached;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * A panel that can be folded: while compact it asks for no height, so its owner shows only the
 * rows around it.
 */
public class ResizablePanel extends JPanel
{
  private boolean compact;

  public boolean isCompact()
  {
    return compact;
  }

  public void setCompact(boolean compact)
  {
    // Returning early avoids a new layout pass when the state is unchanged.
    if (this.compact == compact) return;
    this.compact = compact;
    revalidate();
    repaint();
  }

  @Override
  public Dimension getPreferredSize()
  {
    Dimension size = super.getPreferredSize();
    // Only the height is zeroed; the preferred width is kept, so the owner's width stays the same
    // when folded.
    if (compact) size.height = 0;
    return size;
  }
}
