/*
 * A financial-data node, labelled with the text of its tag (configuration by default), that keeps
 * a modified flag and an action provider and searches its subtree. getNodeMap indexes every node
 * of the subtree by tag and by label, and getNode reads that map. findPaths walks the subtree
 * breadth first and collects the node paths matching a key or its translated text. A node without
 * a parent installs a NodeFilter on itself.
 */
package feature.configure.plugins.custom;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;

import jclient.ApplicationMode;

import ji18n.Language;

import feature.configure.ConfigActionProvider;
import feature.configure.plugins.generic.ConfigTreeNode;
import feature.configure.plugins.generic.NodeFilter;

/**
 * A node whose children are built by code (the root of the settings tree, the order presets):
 * looks its descendants up by key and holds the provider of its page's actions.
 */
public class CustomConfigNode extends ConfigTreeNode {
    private boolean modified;
    private ConfigActionProvider provider;
    private final String tag;

    public CustomConfigNode(ConfigTreeNode parent) {
        this(parent, configuration);
    }

    /** A node named by tag (its label is the tag's text). */
    public CustomConfigNode(ConfigTreeNode parent, String tag) {
        super(parent, Language.get(tag), ApplicationMode.FINANCIAL_DATA);
        this.tag = tag;
        // Only a root node gets the filter rule.
        if (parent == null)
            setFilterRule(new NodeFilter(this));
    }

    @Override
    public String tagName() {
        // The default tag is reported only when the two-argument constructor received a null tag.
        return tag == null ? configuration : tag;
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public ConfigActionProvider getProvider() {
        return provider;
    }

    public void setProvider(ConfigActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public ConfigActionProvider getActionProvider() {
        // Returns the same field as getProvider.
        return provider;
    }

    /** The descendant named key (its tag or its label), or null. */
    public ConfigTreeNode getNode(String key) {
        // The map is rebuilt on every call, so each lookup walks the whole subtree.
        return getNodeMap().get(key);
    }

    /** The descendants by their tag and by their label. */
    public Map<String, ConfigTreeNode> getNodeMap() {
        Map<String, ConfigTreeNode> map = new HashMap<String, ConfigTreeNode>();
        // depthFirstEnumeration is postorder and includes this node last. With putIfAbsent the
        // first node met keeps a key, so a descendant wins over an ancestor that has the same tag
        // or label.
        for (Enumeration<?> e = depthFirstEnumeration(); e.hasMoreElements();) {
            ConfigTreeNode node = (ConfigTreeNode) e.nextElement();
            // A tag is indexed only when it is non-null. The label is always indexed, and where a
            // tag and a label are equal, the node met first keeps that key.
            if (node.tagName() != null)
                map.putIfAbsent(node.tagName(), node);
            map.putIfAbsent(node.getLabel(), node);
        }
        return map;
    }

    /** The node paths of the descendants named key (tag, label or the label of key's text), or null when none is. */
    public List<String> findPaths(String key) {
        List<String> paths = new ArrayList<String>();
        // A key with a translation also matches nodes labelled with the translated text; a key
        // with no translation is compared as it is.
        String text = Language.hasKey(key) ? Language.get(key) : key;
        // The breadth-first walk starts at this node, so paths come out from shallow to deep.
        for (Enumeration<?> e = breadthFirstEnumeration(); e.hasMoreElements();) {
            ConfigTreeNode node = (ConfigTreeNode) e.nextElement();
            if (key.equals(node.tagName()) || key.equals(node.getLabel()) || text.equals(node.getLabel()))
                paths.add(node.getNodePath());
        }
        // Null rather than an empty list means no match, so callers must check for null.
        return paths.isEmpty() ? null : paths;
    }
}
