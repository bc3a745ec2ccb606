/*
 * A tab panel made from the saved content and the page's facade: the facade is passed to the
 * superclass as the controller and read back through getFacade, and the content's tab title
 * becomes the component name.
 */
package trader.option.gui;

import belvalio.OptionTraderContent;

import trader.option.OptionTraderFacade;
import trader.tab.TabPanel;

/**
 * The tab of an option trader page: made by the page's OptionTraderFacade (its controller), titled
 * with the saved tab title; saving the page reads the facade back from it
 * (OptionTraderContent.readFrom).
 */
public class OptionTraderTab extends TabPanel implements OptionTraderPanel
{
  public OptionTraderTab(OptionTraderContent content, OptionTraderFacade facade)
  {
    super(content, facade);
    setName(content.getTabTitle());
  }

  public OptionTraderFacade getFacade()
  {
    // The cast holds because the constructor only accepts an OptionTraderFacade as the controller.
    return (OptionTraderFacade) getController();
  }
}
