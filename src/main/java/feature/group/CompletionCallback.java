/*
 * GroupMember's default handleEvent calls onOK once the event is handled; PendingNotification then
 * continues delivery.
 */
package feature.group;

/**
 * Told when a group event has been handled.
 */
public interface CompletionCallback {
  void onOK();
}
