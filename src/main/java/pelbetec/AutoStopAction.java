/*
 * Hotkey action that adds an auto-stop order. When triggered, it passes the triggering component
 * and two static instances to the inherited placeOrder: the AutoStopFactory and the TimeFlags
 * handler, which every instance shares. The title comes from the same key given to the superclass.
 */
package pelbetec;

import java.awt.Component;

import jclient.ClientApp;
import jclient.OrderFactory;

import ji18n.Language;

public class AutoStopAction extends OrderHotkeyAction {

    private static final OrderFactory autoStopFactory = new AutoStopFactory();
    private static final OrderHotkeyHandler autoStopOrderType = new TimeFlags();

    public static final String orderName = "Add_Auto_Stop_Order";

    @Override
    public String getTitle() {
        return Language.get(orderName);
    }

    public AutoStopAction() {
        super(orderName, true);
    }

    @Override
    public void takeAction(ClientApp context, Component comp) throws HotkeyException {
        placeOrder(comp, autoStopOrderType, autoStopFactory);
    }
}
