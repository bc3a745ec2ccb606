/*
 * Holds a predefined chain's strike count, an enabled flag and the call/put pairs once loaded.
 * Whether the chain is loaded depends on the pairs list alone: null means not loaded.
 */
package trader.option.chain;

import java.util.ArrayList;
import java.util.List;

import trader.option.data.OptionPair;

/**
 * The chain a window is set to show: how many strikes around the underlying's price, and once
 * loaded, the call/put pairs picked for it.
 */
public class PredefinedChainConfig
{
  private int m_strikeCount;
  /**
   * Null until setPairs is called; isLoaded tests this field.
   */
  private List<OptionPair> m_pairs;
  /**
   * A new config starts enabled.
   */
  private boolean m_enabled = true;

  public PredefinedChainConfig(int strikeCount)
  {
    m_strikeCount = strikeCount;
  }

  /** The number of strikes shown around the price (all strikes when 0 or less). */
  public int getStrikeCount()
  {
    return m_strikeCount;
  }

  /** Whether the window shows the chain this config picks (rather than the whole chain). */
  public boolean isEnabled()
  {
    return m_enabled;
  }

  public void setEnabled(boolean enabled)
  {
    m_enabled = enabled;
  }

  public void setStrikeCount(int strikeCount)
  {
    m_strikeCount = strikeCount;
  }

  public boolean isLoaded()
  {
    // An empty list set through setPairs counts as loaded; only null counts as not loaded.
    return m_pairs != null;
  }

  /** The pairs loaded, or an empty list while not loaded. */
  public List<OptionPair> getPairs()
  {
    // While not loaded, each call returns a new list, so anything added to it is lost. Once
    // loaded, the stored list itself is returned and the caller's changes stay.
    return m_pairs == null ? new ArrayList<OptionPair>() : m_pairs;
  }

  public void setPairs(List<OptionPair> pairs)
  {
    // Passing null turns the config back to not loaded.
    m_pairs = pairs;
  }
}
