/*
 * Binds the basket table support to a SettingsDialog. The client app and the table come from the
 * dialog's static accessors, and the dialog itself serves as the window.
 */
package com.ib.chart.settings.gui;

import java.awt.Window;

import javax.swing.JTable;

import tordenex.BasketTableSupport;
import jclient.ClientApp;

/**
 * Concrete basket table implementation.
 */
class SettingsBasketTable extends BasketTableSupport {
    final SettingsDialog owner;

    private SettingsBasketTable(SettingsDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected ClientApp getClientApp() {
        return SettingsDialog.getClient(owner);
    }

    @Override
    protected JTable getTable() {
        return SettingsDialog.getTable(owner);
    }

    @Override
    public Window getWindow() {
        // The dialog is itself a Window, so it is returned directly.
        return owner;
    }

    /*
     * Constructor used by the owning class.
     */
    SettingsBasketTable(SettingsDialog owner, SettingsDialogAccess access) {
        this(owner);
    }
}
