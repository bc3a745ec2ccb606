/*
 * Hotkey action that adds a stop-limit order. When triggered, it passes the component to the
 * inherited placeOrder together with static instances of PhSelectionFilter as the order factory
 * and LockedSelectionHandler as the handler, which every instance shares. Its localized title uses
 * the same key as the name passed to the superclass.
 */
package pelbetec;

import java.awt.Component;

import jclient.ClientApp;
import jclient.OrderFactory;

import ji18n.Language;

import jxmlable.DontObfuscate;

public class AutoStopLimitAction extends OrderHotkeyAction implements DontObfuscate {
    private static final long serialVersionUID = 1L;

    private static final OrderFactory stopLimitFactory = new PhSelectionFilter();
    private static final OrderHotkeyHandler stopLimitOrderType = new LockedSelectionHandler();

    public static final String stopLimitOrderName = "Add_Stop_Limit_Order";

    @Override
    public String getTitle() {
        return Language.get(stopLimitOrderName);
    }

    public AutoStopLimitAction() {
        super(stopLimitOrderName, true);
    }

    @Override
    public void takeAction(ClientApp context, Component comp)
        throws HotkeyException {
        placeOrder(comp, stopLimitOrderType, stopLimitFactory);
    }
}
