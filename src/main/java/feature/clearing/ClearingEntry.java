package feature.clearing;

/**
 * The answer to a clearing request for an order's contract: the clearing account the order goes
 * to, and whether the request completed or was cancelled (until then it is pending).
 */
public class ClearingEntry {

  /** No clearing asked for or known. */
  public static final ClearingEntry EMPTY = new ClearingEntry(null, false, false);

  private final String account;
  private final boolean completed;
  private final boolean cancelled;

  public ClearingEntry(String account, boolean completed, boolean cancelled) {
    this.account = account;
    this.completed = completed;
    this.cancelled = cancelled;
  }


  public String getAccount() {
    return account;
  }

  public boolean isEmpty() {
    return this == EMPTY || account == null;
  }

  public boolean isCompleted() {
    return completed;
  }

  public boolean isCancelled() {
    return cancelled;
  }
}
