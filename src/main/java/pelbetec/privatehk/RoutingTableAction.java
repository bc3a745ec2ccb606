/*
 * Parses a one-letter command and a name from the parameters. It then either writes the set from
 * getRouting().getDirectRoutes() to a file, one route per line, or refills that same set from the
 * file.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.util.Set;
import jclient.ClientApp;
import jutils.ArrayUtils;

/**
 * Saves (S:NAME) or loads (L:NAME) the session's direct routes to or from the file name.routing.txt in the settings directory.
 */
class RoutingTableAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    RoutingTableAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        String params = ArrayUtils.nullToEmpty(getParams()).trim();
        // The colon must be the second character; for example, 's:MD' passes and maps to
        // md.routing.txt, while 'SAVE:MD' is rejected.
        if (params.indexOf(':') != 1) {
            output().println("Example: S:MD saves, L:MD loads the MD routing table");
            return;
        }
        File file = new File(app.getSettingsDirectory(), params.substring(2).trim().toLowerCase() + ".routing.txt");
        Set<String> routes = app.getRouting().getDirectRoutes();
        try {
            // Only S, in either case, saves; any other letter before the colon loads.
            if (Character.toUpperCase(params.charAt(0)) == 'S') {
                Files.write(file.toPath(), routes);
                output().println(routes.size() + " routes saved to " + file);
            } else {
                // The set is cleared before the file is read, so a missing file leaves it empty
                // and prints the error.
                routes.clear();
                for (String line : Files.readAllLines(file.toPath())) {
                    if (!line.trim().isEmpty()) {
                        routes.add(line.trim());
                    }
                }
                output().println(routes.size() + " routes loaded from " + file);
            }
        } catch (Exception e) {
            output().println("Error: " + e.getMessage());
        }
    }
}
