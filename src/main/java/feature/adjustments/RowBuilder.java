/*
 * Immutable request details; getConid reads through to the contract.
 */
package feature.adjustments;

import jclient.Contract2;

/** One adjustment request: the contract, the date the history starts at, and the session it is for. */
public class RowBuilder {
  private final Contract2 contract;
  private final String startDate;
  private final String sessionKey;

  public RowBuilder(Contract2 contract, String startDate, String sessionKey) {
    this.contract = contract;
    this.startDate = startDate;
    this.sessionKey = sessionKey;
  }

  public Contract2 getContract() { return contract; }
  public String getStartDate() { return startDate; }
  public String getSessionKey() { return sessionKey; }
  /**
   * Needs a non-null contract, since the constructor does not check it; with null this throws
   * NullPointerException.
   */
  public int getConid() { return contract.getConid(); }
}
