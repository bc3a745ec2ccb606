package pelbetec.order;

/**
 * Marks a component of an order panel that edits the order itself (feature/configure/order's
 * Account.addAll gives a panel holding one a hotkey listener).
 */
public interface OrderComponent {
}
