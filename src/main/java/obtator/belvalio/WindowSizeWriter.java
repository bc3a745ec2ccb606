/*
 * Saves the main window's width and height as IBGateway/MainWindow.Width and MainWindow.Height
 * through the caller's SettingsStore, which is reloaded from the file first. Nothing is set or
 * saved when that load fails or SettingsHolder.dryRun is on.
 */
package obtator.belvalio;

import java.awt.Dimension;

class WindowSizeWriter implements Runnable {
    final String file;
    final Dimension windowSize;
    final SettingsStore settings;
    
    WindowSizeWriter(SettingsStore st, String file, Dimension size) {
        this.settings = st;
        this.file = file;
        this.windowSize = size;
    }   
    
    @Override
    public void run() {
        boolean loaded = this.settings.load(file);
        boolean dryRun = SettingsHolder.dryRun;
        if (!dryRun) {
            if (loaded) {
                this.settings.setInt("IBGateway", "MainWindow.Width", windowSize.width);
                this.settings.setInt("IBGateway", "MainWindow.Height", windowSize.height);
                SettingsStore.save(this.settings, file);
            }
        }        
    }
}
