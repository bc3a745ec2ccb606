/*
 * Hotkey action, labelled with the edit-scanner key for financial-data mode, that asks the scanner
 * window given at construction to edit its template.
 */
package scanner.sidecar;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;

import trader.common.tag.LabelKeys;

public class SidecarEditAction extends HotkeyAction {

    private final SidecarScannerWindow m_scannerTabable;

    public SidecarEditAction(SidecarScannerWindow scannerTabable) {
        super(LabelKeys.EDIT_SCANNER, ApplicationMode.FINANCIAL_DATA);
        m_scannerTabable = scannerTabable;
    }

    @Override
    public void execute(ClientApp application, Component component) throws HotkeyException {
        // When RtSettings.disabled is off, a null window makes the action do nothing.
        if(RtSettings.disabled || m_scannerTabable != null)
            m_scannerTabable.editTemplate();
    }
}
