package jalrorio.order;

import javax.swing.event.ChangeListener;

/** Told when an order's state changes; the event's source is the order id (a Long). */
public interface StateListener extends ChangeListener {
}
