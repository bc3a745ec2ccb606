/*
 * Holds a status label that reports the index list's loading.
 */
package com.ib.chart.settings.gui;

import javax.swing.JLabel;

/**
 * Something that shows how loading the index list went, in its status label.
 */
class StatusOwner {
    final JLabel statusPanel = new JLabel();
}
