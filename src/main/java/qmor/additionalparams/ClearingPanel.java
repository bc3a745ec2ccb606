/*
 * A JPanel that erases its whole area before normal painting whenever
 * ArrayUtils.shouldClearBeforePaint returns true.
 */
package qmor.additionalparams;

import java.awt.Graphics;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import jutils.ArrayUtils;

class ClearingPanel extends JPanel {
  final AttachedPopup owner;
  
  ClearingPanel(AttachedPopup owner, LayoutManager manager) {
    super(manager);
    this.owner = owner;
  }
  
  @Override
  public void paint(Graphics g) {
    // Clearing wipes earlier pixels inside these bounds before the panel and its children paint.
    if (ArrayUtils.shouldClearBeforePaint())
      g.clearRect(0, 0, getWidth(), getHeight()); 
    super.paint(g);
  }
}
