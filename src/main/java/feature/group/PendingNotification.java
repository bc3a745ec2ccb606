/*
 * Continues a group event's delivery once the first handler calls onOK. It walks the observer set
 * and hands the event to each handler in the event's group, other than the sender, that accepts
 * the contract or matches the chart source.
 */
package feature.group;

import java.util.Set;

import jclient.Contract2;

import belvalio.chart.ChartSource;

/**
 * Completion of one delivery round of a group event: once the first handler is done, the other
 * handlers of the group that take the event's contract, and its chart observers that take the
 * event's chart source, get it too.
 */
class PendingNotification implements CompletionCallback {

  final GroupObserverRegistry registry;
  final GroupEvent event;
  final Set<GroupObserver> observers;
  final Contract2 contract;
  final ChartSource chart;

  PendingNotification(GroupObserverRegistry registry, GroupEvent event, Set<GroupObserver> observers, Contract2 contract,
                      ChartSource chart) {
    this.registry = registry;
    this.event = event;
    this.observers = observers;
    this.contract = contract;
    this.chart = chart;
  }

  @Override
  public void onOK() {
    for (GroupObserver observer : observers) {
      // Groups and sources are compared by reference, and observers that are not handlers are
      // skipped.
      if (observer.getWindowGroup() == event.getWindowGroup() && observer.getSource() != event.getSource()
          && (observer.accepts(contract) || GroupObserverRegistry.matches(observer, chart)) && observer instanceof GroupEventHandler) {
        ((GroupEventHandler) observer).handleEvent(event, () -> { });
      }
    }
  }
}
