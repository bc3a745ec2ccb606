package com.ib.chart.settings.gui;


import obtator.jutils.DebugFlags;
import java.io.File;

import javax.swing.filechooser.FileFilter;

import ji18n.Language;

/**
 * A file filter for the user dialog. Only directories and files with .tpl extension are shown.
 */
class TemplateFileFilter extends FileFilter {

    final ChartDialog owner;

    /**
     * Constructor.
     *
     * @param owner containing dialog
     */
    TemplateFileFilter(ChartDialog owner) {
        this.owner = owner;
    }

    /**
     * @return the localized text which appears in the dialog.
     */
    @Override
    public String getDescription() {
        // The text is looked up by key on each call, so it follows the current language.
        return Language.get("Chart_template_file");
    }

    @Override
    public boolean accept(File f) {
        boolean debugFlag = DebugFlags.enabled;
        // Directories are always accepted so the user can move through them.
        boolean yes = f.isDirectory();
        if (!debugFlag) {
            if (!yes) {
                String path = f.getName();
                if (!debugFlag) {
                    if (path == null) {
                        return false;
                    }
                    path = f.getName();
                }
                // The match is case-sensitive, so "a.TPL" is rejected.
                yes = path.endsWith(".tpl");
                if (debugFlag) {
                    return yes;
                }
                if (!yes) {
                    return false;
                }
            }
            yes = true;
        }
        return yes;
    }
}
