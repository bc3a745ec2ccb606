/*
 * Turns a plain onGroupEvent receiver into a GroupEventHandler whose default handleEvent completes
 * at once.
 */
package feature.group;

/**
 * A window or tab linked to a window group: it shows the contract the group announces.
 */
public interface GroupMember extends GroupEventHandler {

  void onGroupEvent(GroupEvent event);

  /** The group's contract moved; members that follow it by contract override this. */
  // guess: a hook with no default work (SpreadBuilderTab overrides it); nothing fires it yet
  default void groupContractChanged(GroupContractEvent event) {
  }

  @Override
  default void handleEvent(GroupEvent event, CompletionCallback callback) {
    onGroupEvent(event);
    // onOK runs only after onGroupEvent returns, so further delivery waits until this member is
    // done.
    callback.onOK();
  }
}
