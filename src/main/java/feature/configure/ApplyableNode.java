/*
 * Defines a settings-tree node that can apply and check its page, reload it and enable it with its
 * subtree; command handling goes through getCommandTask and does nothing by default.
 */
package feature.configure;

/**
 * A node of the settings tree whose page can be applied, refreshed and enabled with its children.
 */
public interface ApplyableNode {
    void setEnabledRecursive(boolean enabled);

    void applyChanges(boolean test) throws ConfigException;

    boolean hasChanges();

    void refresh();

    /** Runs the task of a command the window opens the node with (getCommandTask); none by default. */
    default void runCommand(ConfigurationCommand command) {
        Runnable task = getCommandTask(command);
        // A null task means the node ignores the command, so an implementation only needs to
        // override getCommandTask.
        if (task != null)
            task.run();
    }

    /** @return the task of the command on this node; null when the node has none */
    default Runnable getCommandTask(ConfigurationCommand command) {
        return null;
    }
}
