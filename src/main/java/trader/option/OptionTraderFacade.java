/*
 * Keeps what a saved option trader page restores and saves, and creates the page's tab. The
 * constructor copies the filter settings and trading tool id from the content. It then makes an
 * OptionTraderTab bound to this facade and adds it to the frame of the given tab, if there is one.
 * Underlyings arrive later through setUnderlyings, which either replaces or appends. Quote
 * contracts arrive through the quote panel's model. The chain and the quote panel are made once
 * per facade and handed out by reference, so every caller sees later updates.
 */
package trader.option;

import jclient.ClientFrame;
import jclient.Contract;

import belvalio.OptionTraderContent;

import trader.common.ContractBatch;
import trader.option.data.OptionChainFilterSettings;
import trader.option.gui.OptionTraderTab;
import trader.tab.OpenMode;
import trader.tab.TabModel;
import trader.tab.TabPanel;

/**
 * An option trader page as its saved content (belvalio.OptionTraderContent) opens and saves it:
 * the chain (its underlyings and filter settings), the contracts of its quote panel and the
 * trading tool id. Made for a saved page, it starts from the content's filter settings and tool
 * id, makes the page's tab (OptionTraderTab) and adds it, as the mode says, to the tab frame of
 * the given tab; the content hands it the underlyings and quote contracts once they are resolved.
 */
public class OptionTraderFacade
{
  /**
   * The chain of the page: the underlyings it shows options of, and its filter settings.
   */
  public static final class Chain
  {
    /**
     * The array starts empty rather than null, so getUnderlyings and the append branch of
     * setUnderlyings work before any underlyings are set.
     */
    private Contract[] underlyings = new Contract[0];
    private OptionChainFilterSettings filterSettings;

    public Contract[] getUnderlyings()
    {
      // Returns a copy of the array, so callers cannot change the chain's order or length; the
      // Contract objects themselves are shared.
      return underlyings.clone();
    }

    public OptionChainFilterSettings getFilterSettings()
    {
      return filterSettings;
    }
  }

  /**
   * The quote lines of the page, in their order.
   */
  public static final class QuoteModel
  {
    /**
     * Starts as an empty batch, so a page with no quote contracts still returns a non-null batch.
     */
    private ContractBatch contracts = new ContractBatch(new Contract[0]);

    public ContractBatch getContracts()
    {
      return contracts;
    }

    public void setContracts(ContractBatch contracts)
    {
      // The batch given is stored as is, not copied.
      this.contracts = contracts;
    }
  }

  /**
   * The quote panel of the page.
   */
  public static final class QuotePanel
  {
    /**
     * The model is final, so the model a caller gets is always the one that later setContracts
     * calls change.
     */
    private final QuoteModel model = new QuoteModel();

    public QuoteModel getModel()
    {
      return model;
    }
  }

  private final Chain chain = new Chain();
  private final QuotePanel quotePanel = new QuotePanel();
  /**
   * Fixed at construction from the saved content.
   */
  private final long tradingToolId;

  /**
   * @param frame the window the page is restored into
   * @param location a tab of the tab frame the page's tab joins (none: the caller places it)
   */
  public OptionTraderFacade(ClientFrame frame, TabPanel location, OptionTraderContent content, OpenMode mode)
  {
    // The settings are stored before the tab is made, so the chain already holds them when the tab
    // receives this facade.
    chain.filterSettings = content.getFilterSettings();
    tradingToolId = content.getTradingToolId();
    OptionTraderTab tab = new OptionTraderTab(content, this);
    // A null location, or a location without a frame, adds the tab nowhere and leaves its
    // placement to the caller.
    TabModel tabFrame = location == null ? null : location.getFrame();
    if (tabFrame != null) {
      tabFrame.addTab(tab, mode);
    }
  }

  /**
   * Sets the underlyings of the chain.
   * @param append true: they are added after the ones the chain has; false: they replace them
   */
  public void setUnderlyings(Contract[] underlyings, boolean append)
  {
    // Replacing stores a clone, so later changes to the caller's array do not reach the chain. The
    // argument must not be null in either branch.
    if (!append) {
      chain.underlyings = underlyings.clone();
      return;
    }
    // Example: with two underlyings held and three given, joined has five entries, the old two
    // first and then the new three in order.
    Contract[] joined = new Contract[chain.underlyings.length + underlyings.length];
    System.arraycopy(chain.underlyings, 0, joined, 0, chain.underlyings.length);
    System.arraycopy(underlyings, 0, joined, chain.underlyings.length, underlyings.length);
    chain.underlyings = joined;
  }

  public Chain getChain()
  {
    return chain;
  }

  public QuotePanel getQuotePanel()
  {
    return quotePanel;
  }

  public long getTradingToolId()
  {
    return tradingToolId;
  }
}
