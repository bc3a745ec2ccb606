package com.ib.chart.settings.gui;

/**
 * Opens a saved chart template, to apply it or to edit it.
 */
public interface TemplateEditor {
    /** @return false when the template could not be opened */
    boolean openTemplate(String key, boolean edit);
}
