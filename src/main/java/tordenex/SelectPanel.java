/*
 * Reports the Dimension it was built with as its preferred size, so packing the dialog uses that
 * size; it keeps the dialog as its package-visible owner.
 */
package tordenex;

import java.awt.Dimension;

import javax.swing.JPanel;

/** The content panel of the index-arbitrage select dialog, kept at the size the dialog gives it. */
class SelectPanel extends JPanel {
  final ProgArbSelectDialog owner;
  private final Dimension size;

  SelectPanel(ProgArbSelectDialog owner, Dimension size) {
    this.owner = owner;
    this.size = size;
  }

  @Override
  public Dimension getPreferredSize() {
    return size;
  }
}
