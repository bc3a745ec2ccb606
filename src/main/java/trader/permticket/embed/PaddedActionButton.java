/*
 * A selectable button that suppresses the focus effect and copies its preferred, minimum and
 * maximum sizes from the owner panel's size source, each widened by 4 pixels. For example, a 60x20
 * source gives 64x20.
 */
package trader.permticket.embed;

import java.awt.Dimension;

import javax.swing.Action;

import veldaren.SelectableButton;

class PaddedActionButton extends SelectableButton {
  final OrderButtonPanel owner;

  PaddedActionButton(OrderButtonPanel panel, Action action) {
    super(action);
    owner = panel;
  }

  @Override
  protected void configureButton() {
    putClientProperty("SUPPRESS_FOCUS_EFFECT", Boolean.TRUE);
    super.configureButton();
  }

  @Override
  public Dimension getPreferredSize() {
    // Widening a new Dimension leaves the object returned by the size source unchanged.
    Dimension dim = new Dimension(OrderButtonPanel.sizeSourceOf(owner).getPreferredSize());
    dim.width += 4;
    return dim;
  }

  @Override
  public Dimension getMinimumSize() {
    Dimension dim = new Dimension(OrderButtonPanel.sizeSourceOf(owner).getMinimumSize());
    dim.width += 4;
    return dim;
  }

  @Override
  public Dimension getMaximumSize() {
    Dimension dim = new Dimension(OrderButtonPanel.sizeSourceOf(owner).getMaximumSize());
    dim.width += 4;
    return dim;
  }
}
