package feature.configure;

/**
 * A node of the settings tree whose page can be applied, refreshed and enabled with its children.
 */
public interface ApplyableNode {
    void setEnabledRecursive(boolean enabled);

    void applyChanges(boolean test) throws ConfigException;

    boolean hasChanges();

    void refresh();
}
