/*
 * Holds a node, a page and a section name, and opens the configuration window at them over a
 * frame.
 */
package feature.configure.plugins.custom.section;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import jclient.ClientApp;

/**
 * A place in the configuration window (node, page, section) a window offers to open: its
 * "configure" command opens the configuration there.
 */
public class ConfigSection {
    private final String node;
    private final String page;
    private final String section;

    public ConfigSection(String node, String page, String section) {
        this.node = node;
        this.page = page;
        this.section = section;
    }

    /** Opens the configuration window at the section, over the frame. */
    public void open(JFrame frame) {
        List<String> parts = new ArrayList<>();
        for (String part : new String[] {node, page, section}) {
            // Null or empty parts are dropped: ("Orders", "", null) gives the path ["Orders"],
            // which opens at the node.
            if (part != null && !part.isEmpty()) {
                parts.add(part);
            }
        }
        // The remaining parts are passed in node, page, section order as one path.
        ClientApp.getInstance().getConfigurationManager().openPathIn(frame, parts.toArray(new String[0]));
    }
}
