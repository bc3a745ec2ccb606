/*
 * Delivery reaches an observer only if its group is the event's group, its source is not the
 * sender, and it either accepts the contract or passes the chart test.
 */
package feature.group;

import jclient.Contract2;

import belvalio.WindowGroup;

/**
 * Registered with the WindowGroupManager to hear the contracts announced in its window group.
 */
public interface GroupObserver {

  WindowGroup getWindowGroup();

  /** Events sent from this source are not delivered back to it. */
  default Object getSource() {
    return this;
  }

  boolean accepts(Contract2 contract);
}
