/*
 * Holds one list per corporate action kind, each created with its type and never replaced; callers
 * fill them through the getters, which return the live lists.
 */
package feature.mt.shared.history;

/**
 * A contract's corporate actions, one list a kind.
 */
public class CorporateActionHistory {
  /**
   * Only five kinds get a list; STOCK_DIVIDEND has none in this history.
   */
  private final CorporateActionList splits = new CorporateActionList(CorporateActionType.STOCK_SPLIT);
  private final CorporateActionList dividends = new CorporateActionList(CorporateActionType.CASH_DIVIDEND);
  private final CorporateActionList rights = new CorporateActionList(CorporateActionType.RIGHTS_OFFER);
  private final CorporateActionList mergers = new CorporateActionList(CorporateActionType.MERGER);
  private final CorporateActionList spinoffs = new CorporateActionList(CorporateActionType.SPIN_OFF);

  public CorporateActionList getSplits() {
    return splits;
  }

  public CorporateActionList getDividends() {
    return dividends;
  }

  public CorporateActionList getRights() {
    return rights;
  }

  public CorporateActionList getMergers() {
    return mergers;
  }

  public CorporateActionList getSpinoffs() {
    return spinoffs;
  }
}
