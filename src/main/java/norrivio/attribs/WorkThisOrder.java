/*
 * Boolean order attribute with a shared DEFAULT instance, whose availability follows the base
 * class's hidden flag.
 */
package norrivio.attribs;

import norrivio.BooleanAttribute;

/**
 * Asks the desk to work the order.
 */
public class WorkThisOrder extends BooleanAttribute {
    private static final long serialVersionUID = 1L;

    public static final WorkThisOrder DEFAULT = new WorkThisOrder();

    public WorkThisOrder() {
    }

    /** Whether the desk's working of orders is offered: while the attribute is not hidden. */
    public boolean isAvailable() {
        // Hidden means unavailable; nothing else is consulted.
        return !isHidden();
    }
}
