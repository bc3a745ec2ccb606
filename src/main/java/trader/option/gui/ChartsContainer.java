/*
 * A border-layout panel whose model is an ActionMenuBar made with the panel; getModel always
 * returns that same instance, so menus added to it stay with this container for its lifetime.
 */
package trader.option.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import jclient.action.ActionMenuBar;

/**
 * The panel of an option trader that holds its charts. Its model is the menu bar of the charts'
 * action menus: the ticker menu of a row shown inside the container adds those menus
 * (jclient.popup.TickerPopupMenu).
 */
public class ChartsContainer extends JPanel
{
  private final ActionMenuBar model = new ActionMenuBar();

  public ChartsContainer()
  {
    super(new BorderLayout());
  }

  /** The chart menus of the container. */
  public ActionMenuBar getModel()
  {
    return model;
  }
}
