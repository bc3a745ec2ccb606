/*
 * Pairs an action class with the tag it is labelled by. The key and display text are read from the
 * tag on each call, not stored.
 */
package trader.common.action;

import trader.common.tag.Tag;

/**
 * Names an action: the class that carries it out and the label key it is shown with.
 */
public class ActionDescriptor {
    private final Class<?> actionClass;
    private final Tag tag;

    public ActionDescriptor(Class<?> actionClass, Tag tag) {
        this.actionClass = actionClass;
        this.tag = tag;
    }

    public Class<?> getActionClass() { return this.actionClass; }

    public Tag getTag() { return this.tag; }

    public String getKey() { return this.tag.getKey(); }

    /**
     * Swing lists and combo boxes render plain objects by toString, so the descriptor shows its
     * label there.
     */
    @Override
    public String toString() { return this.tag.getText(); }
}
