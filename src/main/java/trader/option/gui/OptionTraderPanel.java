package trader.option.gui;

import javax.swing.JPanel;

/**
 * The panel of the option trader page: the page locator (PageLocator.OPTION_PAGE) finds an open
 * option trader page by this class and brings it forward instead of opening another.
 */
public abstract class OptionTraderPanel extends JPanel
{
  private static final long serialVersionUID = 1L;
}
