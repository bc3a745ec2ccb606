/*
 * Gives the action a component stands for, for lookups that need the action itself.
 */
package pelbetec;

/**
 * A component that stands for an action, such as a button or menu item; hotkey validation looks
 * up the action root from the action rather than from the component.
 */
public interface ActionSource {
    Object getAction();
}
