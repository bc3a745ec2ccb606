/*
 * Filters a workspace's window configurations by type into a new list on each call; the list is
 * empty when none match.
 */
package trader.workspace;

import java.util.ArrayList;
import java.util.Collection;

import belvalio.WindowConfiguration;

/**
 * Lookups over the window configurations of a workspace.
 */
public class WorkspaceUtils {

    /** The configurations of the workspace's windows of the type, in the map's order. */
    public static Collection<WindowConfiguration> findConfigurations(String type, Workspace workspace) {
        Collection<WindowConfiguration> found = new ArrayList<WindowConfiguration>();
        for (WindowConfiguration configuration : workspace.getWindowMap().values()) {
            // The type must not be null; a configuration with a null type never matches.
            if (type.equals(configuration.getType())) {
                found.add(configuration);
            }
        }
        return found;
    }
}
