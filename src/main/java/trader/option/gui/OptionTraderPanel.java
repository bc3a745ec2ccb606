package trader.option.gui;

/**
 * The option trader page's panel type: the page locator (PageLocator.OPTION_PAGE) finds an open
 * option trader page by this type and brings it forward instead of opening another. The page's
 * tab, OptionTraderTab, implements it.
 */
public interface OptionTraderPanel
{
}
