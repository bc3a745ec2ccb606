/*
 * Extends Swing's ChangeEvent to carry which child node changed, the kind of change as one of the
 * three int constants, and the child's position. All three values are fixed at construction, and
 * getters expose them.
 */
package feature.configure.plugins.generic;

import javax.swing.event.ChangeEvent;

/**
 * A change of the settings tree: a child added (1001), removed (1002) or the children changed (1003).
 */
public class ConfigTreeEvent extends ChangeEvent {
    private static final long serialVersionUID = 1L;

    public static final int CHILD_ADDED = 1001;
    public static final int CHILD_REMOVED = 1002;
    public static final int CHILDREN_CHANGED = 1003;

    private final ConfigTreeNode child;
    private final int type;
    private final int position;

    /**
     * Neither type nor position is checked here, so a listener can receive any int in type, not
     * just the three constants.
     */
    public ConfigTreeEvent(Object source, ConfigTreeNode child, int type, int position) {
        super(source);
        this.child = child;
        this.type = type;
        this.position = position;
    }

    public ConfigTreeNode getChild() {
        return child;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }
}
