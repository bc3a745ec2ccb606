package obtator.trader.common.traverse;

/**
 * The mouse gesture that pops up a menu attached to a component.
 */
public enum PopupTrigger {
    /** The platform's popup trigger. */
    DEFAULT
}
