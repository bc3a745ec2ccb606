/*
 * Asks the client application to produce the price PDF and is available in trading mode; its label
 * comes from the price PDF tag key. create wraps a new instance in an AlertMenuItem with the PDF
 * menu tag and icon.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

import ji18n.Language;

import trader.action.AlertMenuItem;
import trader.common.IconResources;

public class PricePdfAction extends HotkeyAction {    
    private static final long serialVersionUID = 1L;
    
    public static String pdfKey = trader.common.tag.TagConfig.PRICE_PDF.key();
    
    public PricePdfAction() {
        super(pdfKey, true, ApplicationMode.TRADING);
    }
    
    @Override
    public String getDisplayName() {
        return Language.getText(pdfKey);
    }

    @Override
    public void perform(ClientApp c, Component sourceComponent) throws HotkeyException {
        // Delegates entirely to the client; neither the selection nor the source component is
        // consulted.
        c.onPricePdf();
    }

    public static AlertMenuItem create(HotkeyMgr mgr) {
        return new AlertMenuItem(mgr, new PricePdfAction(), trader.common.tag.TagConfig.PRICE_PDF_MENU, IconResources.PRICE_PDF_ICON);
    }
}
