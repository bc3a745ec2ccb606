/*
 * Read-only naming of a node; FrameManager.rebuildTree finds nodes again by getNodePath.
 */
package feature.configure;

/**
 * A node of the settings tree: its label, path ('#' between the parts) and full name.
 */
public interface ConfigNode {
    String getLabel();

    String getNodePath();

    String getFullName();
}
