package feature.group;

/**
 * A window or tab linked to a window group: it shows the contract the group announces.
 */
public interface GroupMember extends GroupEventHandler {

  void onGroupEvent(GroupEvent event);

  @Override
  default void handleEvent(GroupEvent event, CompletionCallback callback) {
    onGroupEvent(event);
    callback.onOK();
  }
}
