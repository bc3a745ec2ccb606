/*
 * Every instance adds itself to a static, weakly held set when constructed, so reloadAll can
 * refresh all live roots without keeping discarded ones in memory. The class also carries node key
 * constants, two of them copied from ConfigTreeNode fields.
 */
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
    /** The settings node of the market depth window. */
    public static final String MARKET_DEPTH_NODE = "Market_Depth"; // guess: key text
    /** The option chain's page under its node. */
    public static final String OPTION_CHAIN_PAGE = "Option_Chain_Page"; // guess: key text
    /** The root of the settings tree (the first token of every node path). */
    public static final String ROOT = configuration;
    /** The node the option trader's page ("Option_Trader") is under. */
    public static final String optionTraderNode = tradingTools; // guess: the option trader is one of the trading tools

    /**
     * Backed by a WeakHashMap, an entry disappears once its root is otherwise unreachable;
     * synchronizedSet guards each single add or remove, but iteration still needs the explicit
     * lock.
     */
    private static final Set<RootConfigNode> roots = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<RootConfigNode, Boolean>()));

    public RootConfigNode(ConfigTreeNode parent, String label, ApplicationMode mode) {
        super(parent, label, mode);
        // Registration happens in the base constructor, so a subclass instance is in the set
        // before its own constructor body has run.
        roots.add(this);
    }

    public static void reloadAll() {
        // The set is copied under its lock, as synchronizedSet requires for iteration, and roots
        // are refreshed outside the lock. A refresh that builds new roots therefore cannot alter
        // the set mid-loop.
        RootConfigNode[] all;
        synchronized (roots) {
            all = roots.toArray(new RootConfigNode[0]);
        }
        for (RootConfigNode root : all)
            root.refresh();
    }
}
