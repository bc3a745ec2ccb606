/*
 * Both methods have defaults. getActions returns a new empty list on each call, so adding to that
 * list changes nothing the provider keeps.
 */
package trader.action;

/**
 * A window or panel whose actions are carried out by an action handler.
 */
public interface ActionProvider {

    /** The handler of this provider's actions; NONE when it names none. */
    default ActionHandler getActionHandler() {
        return ActionHandler.NONE;
    }

    /** The actions this provider offers; none unless it says. */
    default ActionList getActions() {
        return new ActionList();
    }
}
