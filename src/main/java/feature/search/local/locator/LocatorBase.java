/*
 * Base of every search target. Subclasses implement execute and may override getName, requiredMode
 * and getKey, whose defaults derive from the class name.
 */
package feature.search.local.locator;

import jclient.ApplicationMode;
import jclient.ClientApp;

import feature.search.LocateListener;

/**
 * Something a search result points to (a page, a row, a feature's window) that can be located:
 * opened or brought to front, telling the listener how it went.
 */
public abstract class LocatorBase {

  protected ClientApp client() {
    // Fetched on every call rather than stored, so a locator uses whichever instance ClientApp
    // holds when it runs.
    return ClientApp.getInstance();
  }

  public abstract void execute(LocateListener listener);

  /** The name shown for the result; the class name unless a locator names itself. */
  public String getName() {
    return getClass().getSimpleName();
  }

  /** The application mode the target needs; null when it is there in every mode. */
  public ApplicationMode requiredMode() {
    return null;
  }

  /** The key that identifies the target among the results. */
  public String getKey() {
    // Two locators with the same name share a key unless one of them overrides getKey, as
    // ContractLocator does.
    return getName();
  }
}
