/*
 * A panel that can be drawn partly transparent. setProgress clamps a fade level into the range 0
 * to 1 and repaints, and paint draws through an alpha composite whenever the level is below 1.
 */
package trader.extendedentry.attached;

import javax.swing.JPanel;

/**
 * The panel an attached entry shows its content in (inside the attached orders popup); the
 * popup's own content holder is one too.
 */
public class AttachedEntryBase extends JPanel
{
  /** How far the panel has faded in: 0 hidden, 1 fully shown. */
  private float progress = 1f;

  public AttachedEntryBase()
  {
    super();
  }

  /** Sets how far the panel has faded in (its popup fades in and out); it is drawn that opaque. */
  public void setProgress(double progress)
  {
    this.progress = (float) Math.max(0.0, Math.min(1.0, progress));
    repaint();
  }

  @Override
  public void paint(java.awt.Graphics g)
  {
    // At full opacity the normal painting runs, with no extra Graphics copy.
    if (progress >= 1f) {
      super.paint(g);
      return;
    }
    // Painting on a copy keeps the composite out of the caller's Graphics, and the copy is
    // disposed afterwards. For example, progress 0.5 draws everything at half alpha.
    java.awt.Graphics2D faded = (java.awt.Graphics2D) g.create();
    faded.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, progress));
    super.paint(faded);
    faded.dispose();
  }
}
