/*
 * A value holding an account, completed and cancelled flags, and an optional list of clearing
 * choices that starts out empty. The list-taking constructor builds a completed, not-cancelled
 * entry; the copy constructor carries all four fields over and shares the list. find walks the
 * choices in order, and resolve puts a fallback in when nothing matches. isEmpty holds for the
 * shared EMPTY instance and for any entry without an account.
 */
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

  /** The clearing choices of an order, when the entry lists them (ClearingModel). */
  private java.util.List<ClearingResult> results = java.util.Collections.emptyList();

  /** A completed answer listing the clearing choices of an order. */
  public ClearingEntry(String account, java.util.List<ClearingResult> results) {
    this(account, true, false);
    // Assigned after this(...) because the field initialiser runs inside the delegated constructor
    // and would otherwise set it back to the empty list.
    this.results = results;
  }

  /** A copy of the entry, choices included. */
  protected ClearingEntry(ClearingEntry entry) {
    this(entry.account, entry.completed, entry.cancelled);
    this.results = entry.results;
  }

  public int size() {
    return results.size();
  }

  public ClearingResult get(int index) {
    return results.get(index);
  }

  /** @return the choice of the account and clearing; null when none */
  public ClearingResult find(String account, norrivio.attribs.Clearing clearing) {
    for (ClearingResult result : results) {
      // The account is compared with equals, so a null account matches only a null account; the
      // clearing is compared with ==, so only the identical instance matches.
      if (java.util.Objects.equals(result.getAccount(), account) && result.getClearing() == clearing) {
        return result;
      }
    }
    return null;
  }

  /** @return the choice of the account and clearing; fallback when none */
  public ClearingResult resolve(String account, norrivio.attribs.Clearing clearing, ClearingResult fallback) {
    ClearingResult result = find(account, clearing);
    return result != null ? result : fallback;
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
