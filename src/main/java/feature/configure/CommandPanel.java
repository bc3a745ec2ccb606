/*
 * ConfigurationPanel.display passes any command other than NONE to such pages through a queued
 * CommandTask.
 */
package feature.configure;

/**
 * A page that runs the command the configuration window was opened with.
 */
public interface CommandPanel {
    void execute(ConfigurationCommand command);
}
