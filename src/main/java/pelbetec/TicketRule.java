package pelbetec;

import java.awt.Component;

/**
 * One way of opening an order ticket from a component. HotkeyAction.applyToComponent offers the
 * component to its rules in turn.
 */
public interface TicketRule {
    /** @return true when the rule opened a ticket for the component */
    boolean apply(Component c);
}
