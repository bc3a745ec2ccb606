/*
 * NONE is one shared instance, and since equals is not overridden, code must compare against it by
 * identity. toString returns the bare name.
 */
package feature.destination;

/**
 * The routing slot an order's destination takes (the route named for it); NONE when the order
 * has no slot of its own.
 */
public final class SlotInfo {
    public static final SlotInfo NONE = new SlotInfo("");

    private final String name;

    public SlotInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
