package feature.calendars;

import jclient.ClientApp;

/**
 * The calendars component of the session.
 */
public class ContractSource {

  public ContractSource() {
  }

  static ClientApp getClient() {
    return ClientApp.getInstance();
  }
}
