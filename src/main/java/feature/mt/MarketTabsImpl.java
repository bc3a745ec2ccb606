/*
 * Keeps a public no-argument constructor so creation by class can call it.
 */
package feature.mt;

/** The session's market tabs, made on first use (the component provider's LazyInstance creates it by class). */
public class MarketTabsImpl extends MarketTabs {
  public MarketTabsImpl() {
  }
}
