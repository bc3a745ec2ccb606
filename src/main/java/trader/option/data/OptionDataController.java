/*
 * Queues the window's data work for the event thread. start, load and setAutoResize each wrap
 * their arguments in a task and hand it to ArrayUtils.runLater, so they return before the work is
 * done. The static accessors give those tasks the trader, the chain model's table and the model's
 * loadChain.
 */
package trader.option.data;

import feature.selector.SelectorGroup;

import jclient.Contract2;

import jutils.ArrayUtils;

import trader.option.OptionTrader;
import trader.option.chain.PredefinedChainConfig;

/**
 * Runs the data side of an option trader window on the event thread: starts the session's option
 * logic, loads the chain shown into the window's chain model, and resizes the chain table.
 */
public class OptionDataController
{
  private final OptionTrader m_trader;
  private final OptionChainModel m_model;
  private final SelectorGroup m_registry = new SelectorGroup();

  public OptionDataController(OptionTrader trader, OptionChainModel model)
  {
    m_trader = trader;
    m_model = model;
  }

  static OptionTrader getTrader(OptionDataController controller)
  {
    return controller.m_trader;
  }

  // guess: the subscriber is the chain's table (its rows subscribe to market data), registered
  // with the window part's selector-driven members when the logic starts
  static Object getSubscriber(OptionDataController controller)
  {
    return controller.m_model.getTable();
  }

  public SelectorGroup getRegistry()
  {
    return m_registry;
  }

  static void loadChain(OptionDataController controller, Contract2 underlying, PredefinedChainConfig config, double price)
  {
    // Forwards to the model, which does nothing until it has received its choices.
    OptionChainModel.loadChain(controller.m_model, underlying, config, price);
  }

  /** Starts the option logic once the window is active. */
  public void start()
  {
    ArrayUtils.runLater(new StartLogicTask(this));
  }

  /** Loads the chain of the underlying around the price. */
  public void load(Contract2 underlying, PredefinedChainConfig config, double price)
  {
    // The arguments are captured now, so a later call queues a separate load rather than changing
    // this one.
    ArrayUtils.runLater(new ChainLoadTask(this, underlying, config, price));
  }

  public void setAutoResize(boolean autoResize)
  {
    ArrayUtils.runLater(new AutoResizeTask(this, autoResize));
  }
}
