/*
 * An immutable named value with no equals override. Two states with the same name are unequal, so
 * compare by instance or by getName.
 */
package trader.action;

/**
 * The state of the commands a panel offers, as its action state provider reports it.
 */
public final class ActionState {

    /** The state of a panel whose context reports none. */
    public static final ActionState NONE = new ActionState("NONE");

    private final String name;

    public ActionState(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
