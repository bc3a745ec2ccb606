/*
 * Lets a panel name the ActionTarget its commands act on.
 */
package trader.action;

/**
 * A panel that names what its actions act on (ActionTarget.NONE when nothing).
 */
public interface ActionTargetProvider {

    ActionTarget getActionTarget();
}
