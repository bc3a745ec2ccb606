/*
 * Handling and completion are separate, so a handler can call onOK after handleEvent has returned.
 */
package feature.group;

/**
 * An observer that takes group events; it calls the callback's onOK once the event is handled.
 */
public interface GroupEventHandler extends GroupObserver {
  void handleEvent(GroupEvent event, CompletionCallback callback);
}
