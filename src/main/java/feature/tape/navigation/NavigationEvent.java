/*
 * An immutable event that carries only its type; listeners branch on getType, and toString prints
 * that type for logging.
 */
package feature.tape.navigation;

/**
 * Tells a navigation listener what changed.
 */
public class NavigationEvent {

    private final TapeNavigationEvent$EventType type;

    public NavigationEvent(TapeNavigationEvent$EventType type) {
        this.type = type;
    }

    public TapeNavigationEvent$EventType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "NavigationEvent " + type;
    }
}
