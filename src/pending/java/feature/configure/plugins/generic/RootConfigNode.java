package feature.configure.plugins.generic;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import jclient.ApplicationMode;

/**
 * The top node of a group of settings pages (a tool's settings); reloadAll reloads every such group's pages.
 */
public class RootConfigNode extends ConfigTreeNode {
    /** The key of the alias node; paths show it under the alias label. */
    public static final String ALIAS_KEY = "Alias"; // guess: no file gives the key's text

    private static final Set<RootConfigNode> roots = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<RootConfigNode, Boolean>()));

    public RootConfigNode(ConfigTreeNode parent, String label, ApplicationMode mode) {
        super(parent, label, mode);
        roots.add(this);
    }

    public static void reloadAll() {
        RootConfigNode[] all;
        synchronized (roots) {
            all = roots.toArray(new RootConfigNode[0]);
        }
        for (RootConfigNode root : all)
            root.refresh();
    }
}
