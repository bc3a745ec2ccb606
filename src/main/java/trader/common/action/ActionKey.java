/*
 * An ActionDescriptor subtype that adds nothing but a distinct type for window-opening actions.
 */
package trader.common.action;

import trader.common.tag.Tag;

/**
 * Names a window-opening action: the class that carries it out and its label key.
 */
public class ActionKey extends ActionDescriptor {
    public ActionKey(Class<?> actionClass, Tag tag) { super(actionClass, tag); }
}
