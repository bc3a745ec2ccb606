/*
 * Settings page that shows the option trader's order preset and algo setting and keeps them in
 * sync with the config.
 */
package trader.option.data;

import java.awt.BorderLayout;

import trader.configuration.data.ConfigHolder;
import trader.configuration.data.ConfigPanel;

/**
 * The option trader's settings page (OptionSettingsPage): the order preset and algo setting rows
 * of an OptionPresetPanel, filled from the config on load and written back to it on save, as the
 * option chain's settings page does with its own fields.
 */
public class OptionSettingsPanel extends ConfigPanel
{
  private static final long serialVersionUID = 1L;

  private final OptionTraderConfig config;
  private final OptionPresetPanel presetPanel = new OptionPresetPanel();

  public OptionSettingsPanel(OptionTraderConfig config)
  {
    super(config, false);
    this.config = config;
    setLayout(new BorderLayout());
    add(presetPanel.getOrderPanel(), BorderLayout.NORTH);
  }

  @Override
  public void load(ConfigHolder holder)
  {
    // The fields are filled before the base class loads. On save they are written into the config
    // before the base class saves it, so the base always works on the config as the fields show
    // it.
    presetPanel.showConfig(config);
    super.load(holder);
  }

  @Override
  public void save(ConfigHolder holder) throws trader.action.ValidationException
  {
    presetPanel.readConfig(config);
    super.save(holder);
  }
}
