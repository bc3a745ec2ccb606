/*
 * Lets a panel report one ActionState for the commands it offers.
 */
package trader.action;

/**
 * Reports the state of the commands it offers.
 */
public interface ActionStateProvider {
    ActionState getActionState();
}
