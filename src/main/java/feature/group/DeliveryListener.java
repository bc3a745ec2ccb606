/*
 * A GroupEvent can carry one, set through setDeliveryListener, to report its recipients.
 */
package feature.group;

import java.util.List;

/**
 * Told which observers a group event was delivered to.
 */
public interface DeliveryListener {
  void delivered(GroupEvent event, List<GroupObserver> observers);
}
