/*
 * Declares, as nested interfaces, the parts of a trader window that other code calls into. The
 * main path runs from the window to its main panel, then to the quote tab, then to the quote
 * table, where contracts are added as quote lines. Beside that path sit queries for display
 * settings, chain state, activity and tradeability. onOptionSelected is the one callback: a chain
 * row uses it to hand the values of its option and underlying cells back to the window. None of
 * these types hold state; every answer comes from the implementing window.
 */
package trader.option;

import jclient.Contract2;

import trader.option.gui.OptionChainPanel;
import trader.option.logic.OptionLogic;

/**
 * An option trader window as its chain, combo and data parts see it (trader.option.combo.ComboPanel,
 * trader.option.data.OptionPairTable, OptionChainTable2, OptionDataController's tasks). The window
 * itself is not in the tree; the nested types name only what those parts ask of its panels.
 */
public interface OptionTrader
{
  /** The main panel of the window: its quote tab and the state of its controls. */
  interface MainPanel
  {
    /** Brings the controls in line with the window's current state (e.g. a new combo). */
    void updateState();

    /**
     * This is the second step on the path from the main panel to the quote table that new
     * contracts are added to.
     */
    QuoteTab getQuoteTab();

    /** Brings the quote tab to the front. */
    void showQuoteTab();
  }

  /** The quote tab of the main panel. */
  interface QuoteTab
  {
    /**
     * This is the last step on the path: addContract on this table adds the quote line.
     */
    QuoteTable getQuoteTable();
  }

  /** The quote lines of the quote tab. */
  interface QuoteTable
  {
    /** Adds a quote line for the contract (e.g. a combo built in the combo panel, or one of its legs). */
    void addContract(Contract2 contract);
  }

  /** What the window is set to show. */
  interface DisplaySettings
  {
    /** Whether the option chain is shown. */
    boolean isChainDisplayed();
  }

  /** The state of the window's chain. */
  interface ChainState
  {
    /** Whether the chain shown is one that can be traded from. */
    boolean hasTradingChain();
  }

  /**
   * This is the entry point to the panel, quote tab and quote table path, and the panel whose
   * updateState is asked after the window's state changes.
   */
  MainPanel getMainPanel();

  /**
   * Callers read isChainDisplayed through this before they act on the chain.
   */
  DisplaySettings getDisplaySettings();

  /**
   * Callers read hasTradingChain through this.
   */
  ChainState getChainState();

  /** Whether orders can be made from the window. */
  boolean isTradeable();

  /**
   * An option row of the chain was selected: the value of its option cell and of the underlying
   * cell beside it.
   */
  void onOptionSelected(Object option, Object underlying);

  /** The chain the window shows, or null while it shows none. */
  Object getCurrentChain();

  /** Whether the current chain has been loaded. */
  boolean isChainLoaded();

  /** Whether the window is active (its logic runs only then). */
  boolean isActive();

  /** The option logic of the session the window uses, or null. */
  OptionLogic getLogic();

  /** The chain panel of the window, or null while it has none. */
  OptionChainPanel getChainPanel();

  /** The column layout the chain's call/put table is built from. */
  jcolumn.Layout getTableSettings();
}
