package trader.action;

/**
 * What carries out the actions of a window or a menu (a book window, an order controller): the
 * menus and panels are given it and hand it the actions picked.
 */
public interface ActionHandler {

    /** The handler of a window that carries out no actions of its own. */
    ActionHandler NONE = new ActionHandler() {
    };

    /** Carries out the window's default action (e.g. on a double click); none unless the handler has one. */
    default void performDefaultAction() throws ActionException {
    }
}
