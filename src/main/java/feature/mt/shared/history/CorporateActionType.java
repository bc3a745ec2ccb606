/*
 * Lists the corporate action kinds with one fixed boolean each; CASH_DIVIDEND is the one kind
 * whose flag is false, and isSlipping returns the flag unchanged.
 */
package feature.mt.shared.history;

/**
 * The kinds of corporate actions a price history is adjusted for.
 */
public enum CorporateActionType {
  CASH_DIVIDEND(false),
  STOCK_DIVIDEND(true),
  STOCK_SPLIT(true),
  RIGHTS_OFFER(true),
  SPIN_OFF(true),
  MERGER(true);

  private final boolean slipping;

  CorporateActionType(boolean slipping) {
    this.slipping = slipping;
  }

  /**
   * guess: actions that change the number of shares (all but cash dividends) move the prices
   * before them ("slip" the history)
   */
  public boolean isSlipping() {
    return slipping;
  }
}
