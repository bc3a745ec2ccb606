/*
 * Wraps one template file for the template dialog's list, showing its display name while keeping
 * the file name as the key and a flag for whether it is the current template.
 */
package com.ib.chart.settings.gui;

import java.io.File;

import cybezo.settings.ChartWindowConfig;

/**
 * A saved chart template (a .tpl file of the settings directory) as the template dialog lists it.
 */
class TemplateItem {
    private final File file;
    private final boolean current;

    TemplateItem(File file, boolean current) {
        this.file = file;
        this.current = current;
    }

    /** The file name the template is saved under. */
    String getKey() {
        return file.getName();
    }

    String getName() {
        return ChartWindowConfig.displayName(file.getName());
    }

    boolean isCurrent() {
        return current;
    }

    /**
     * Deletes the file itself; this returns false when the file system refuses or the file is
     * already gone.
     */
    boolean delete() {
        return file.delete();
    }

    @Override
    public String toString() {
        return getName();
    }
}
