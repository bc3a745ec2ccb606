/*
 * A left-aligned settings strip that edits a PredefinedChainConfig through a checkbox and a
 * strike-count spinner. load copies the config into the controls and save writes both values back.
 * The caller owns the config and decides when each is called.
 */
package trader.option.chain;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * The settings page part of the option chain's table: whether the chain shows the strikes around
 * the underlying's price only (the predefined chain), and how many of them.
 */
public class ChainSettingsPanel extends JPanel
{
  private static final long serialVersionUID = 1L;

  private final JCheckBox enabled = new JCheckBox("Show strikes around the price only");
  /**
   * The spinner starts at 10 and the model bounds it from 1 to 200 in steps of 1.
   */
  private final JSpinner strikes = new JSpinner(new SpinnerNumberModel(10, 1, 200, 1));

  /** @param titled whether the part has a titled border */
  public ChainSettingsPanel(String title, boolean titled)
  {
    super(new FlowLayout(FlowLayout.LEFT));
    if (titled) {
      setBorder(BorderFactory.createTitledBorder(title));
    }
    add(enabled);
    add(new JLabel("Strikes"));
    add(strikes);
  }

  public void load(PredefinedChainConfig config)
  {
    enabled.setSelected(config.isEnabled());
    // A count of 0 or less (all strikes) is not shown, because the spinner's minimum is 1; the
    // spinner keeps its previous value instead.
    if (config.getStrikeCount() > 0) {
      strikes.setValue(config.getStrikeCount());
    }
  }

  public void save(PredefinedChainConfig config)
  {
    config.setEnabled(enabled.isSelected());
    // Example: loading a config with count 0 and then saving without touching the spinner writes
    // 10, the spinner's start value, so that config no longer means all strikes.
    config.setStrikeCount((Integer) strikes.getValue());
  }
}
