/*
 * Reuses the basic table header's mouse handler without changes; the qualified super call creates
 * it as an inner instance bound to the given ChainHeaderUI, which therefore has to be a
 * BasicTableHeaderUI.
 */
package trader.option.gui;

import javax.swing.plaf.basic.BasicTableHeaderUI;

/**
 * The mouse handling of the option chain header (ChainHeaderUI): the header look's own column
 * dragging and resizing; clicks on a column reach the column through the table's header listener
 * (LayoutTable).
 */
class HeaderMouseHandler extends BasicTableHeaderUI.MouseInputHandler
{
  HeaderMouseHandler(ChainHeaderUI ui)
  {
    ui.super();
  }
}
