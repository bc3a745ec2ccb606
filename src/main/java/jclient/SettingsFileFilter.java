/*
 * A Swing file chooser filter that lets folders through, so the user can browse into them, as well
 * as settings files.
 */
package jclient;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The file chooser filter of settings files: folders and .xml files.
 */
public class SettingsFileFilter extends FileFilter {

    private static final String EXTENSION = ".xml"; // NON-NLS

    @Override
    public boolean accept(File file) {
        // The name is lower-cased first, so "Layout.XML" passes as well as "layout.xml".
        return file.isDirectory() || file.getName().toLowerCase().endsWith(EXTENSION);
    }

    @Override
    public String getDescription() {
        return "*" + EXTENSION;
    }
}
