package calvarel.risknav;

/**
 * The risk navigator alarm an order was made for; the order is bound to it (ia.gui
 * OrderActionCallback).
 */
public interface AlarmCallbackIf {
}
