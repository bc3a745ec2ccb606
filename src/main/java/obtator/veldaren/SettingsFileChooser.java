/*
 * A FileChooser that opens in the settings directory it is given.
 */
package obtator.veldaren;

/**
 * File chooser for the program's settings files, opening in the settings directory.
 */
public class SettingsFileChooser extends FileChooser {

    public SettingsFileChooser(String settingsDirectory) {
        super(settingsDirectory);
    }
}
