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

  private String m_orderPreset;
  private String m_algoSetting;

  public OptionTraderConfig()
  {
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
}
