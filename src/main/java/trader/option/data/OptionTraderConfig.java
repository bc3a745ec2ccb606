/*
 * Adds the option trader window's own settings to TraderConfig: an order preset, an algo setting,
 * a default column layout created on first read, and a map of actions by key. getDefaultOrderName
 * returns the same value as getOrderPreset, and findAction does the same lookup as getAction.
 * getMenuItem wraps the action of a key in a new JMenuItem on every call.
 */
package trader.option.data;

import talrenex.ExecTableColumnCollection;

import trader.configuration.data.ConfigType;
import trader.configuration.data.TraderConfig;

/**
 * Settings of the option trader window: the order preset and algo setting used for orders from
 * the chain. Kept in the trader settings.
 */
public class OptionTraderConfig extends TraderConfig
{
  /**
   * Switches between the two behaviours the option data classes carry; false is the one in use.
   */
  public static final boolean fastPath = false;

  /**
   * One action per key: a second putAction with the same key replaces the first, and a null key is
   * allowed.
   */
  private final java.util.Map<String, trader.action.TradeAction> m_actions = new java.util.HashMap<String, trader.action.TradeAction>();
  private String m_orderPreset;
  private String m_algoSetting;

  public OptionTraderConfig()
  {
    // The no-argument constructor uses the OPTION_TRADER type and the UNKNOWN window type.
    this(ConfigType.OPTION_TRADER, ExecTableColumnCollection.WinType.UNKNOWN);
  }

  protected OptionTraderConfig(ConfigType type, ExecTableColumnCollection.WinType winType)
  {
    super(type, winType);
  }

  /**
   * Name of the order preset applied to orders from the chain; null for the default preset.
   */
  public String getOrderPreset()
  {
    return m_orderPreset;
  }

  public void setOrderPreset(String orderPreset)
  {
    m_orderPreset = orderPreset;
  }

  public String getAlgoSetting()
  {
    return m_algoSetting;
  }

  public void setAlgoSetting(String algoSetting)
  {
    m_algoSetting = algoSetting;
  }

  /**
   * The order preset that new orders are created with.
   */
  public String getDefaultOrderName()
  {
    return m_orderPreset;
  }

  /**
   * The column layout of the chain table; until one is set, the bid and ask under the window's id
   * (the chain shows each column for the calls and again for the puts).
   */
  @Override
  public jcolumn.Layout getLayout()
  {
    // Any value that is not a jcolumn.Layout, including null, is replaced on first read, so a new
    // config always gets the two default columns.
    if (!(super.getLayout() instanceof jcolumn.Layout)) {
      setLayout(new jcolumn.Layout(getId()));
      // These calls go through getLayout again, which now finds the new layout and returns it
      // unchanged.
      getLayout().getColumns().add(new jcolumn.BidPriceColumn());
      getLayout().getColumns().add(new jcolumn.AskPriceColumn());
    }
    return (jcolumn.Layout) super.getLayout();
  }

  /** Registers the window's action under its key (e.g. the column menu, the configured action). */
  public void putAction(String key, trader.action.TradeAction action)
  {
    m_actions.put(key, action);
  }

  /** The action of the key, or null. */
  public trader.action.TradeAction getAction(String key)
  {
    return m_actions.get(key);
  }

  public trader.action.TradeAction findAction(String key)
  {
    return getAction(key);
  }

  /** A menu item running the action of the key; null when there is none. */
  public javax.swing.JMenuItem getMenuItem(String key)
  {
    trader.action.TradeAction action = getAction(key);
    // A new menu item is built on every call, so menus never share one item.
    return action == null ? null : new javax.swing.JMenuItem(action);
  }

  /** Walks the parent and its components with the visitor (the traversal of the named parts). */
  public obtator.trader.common.traverse.Traversable createTraversal(java.awt.Container parent, String[] keys,
      obtator.trader.common.traverse.ComponentVisitor visitor)
  {
    return obtator.trader.common.traverse.ComponentTraverser.of(visitor, parent);
  }
}
