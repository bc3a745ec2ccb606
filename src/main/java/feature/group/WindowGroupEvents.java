/*
 * Holds the window group observers and sends each of them one new event with a null key per
 * notification. The copy-on-write list lets observers register or leave while a notification runs.
 */
package feature.group;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The window group observers, told when windows of the groups change.
 */
class WindowGroupEvents {

  private final List<WindowGroupObserver> observers = new CopyOnWriteArrayList<>();

  void addObserver(WindowGroupObserver observer) {
    // Adding the same observer twice makes it notified twice.
    observers.add(observer);
  }

  void removeObserver(WindowGroupObserver observer) {
    observers.remove(observer);
  }

  void clear() {
    observers.clear();
  }

  void onWindowGroupEvent() {
    WindowGroupEvent event = new WindowGroupEvent(null);
    for (WindowGroupObserver observer : observers) {
      observer.onWindowGroupChanged(event);
    }
  }
}
