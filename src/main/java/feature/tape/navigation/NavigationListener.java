/*
 * The single callback through which a tape's navigation reports each NavigationEvent.
 */
package feature.tape.navigation;

/**
 * Hears the navigation events of a tape.
 */
public interface NavigationListener {

    void onNavigationEvent(NavigationEvent event);
}
