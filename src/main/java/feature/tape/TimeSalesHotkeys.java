/*
 * Hotkey handler for a time-and-sales tab, registered under the time-and-sales order origin and
 * context. The frame and hotkey manager come from the tab. The navigation hotkeys forward to the
 * tab's navigator to reverse direction or to step one bar forward or backward.
 */
package feature.tape;

import static feature.tape.TapeEventObject.modeFlag;

import java.awt.Component;

import javax.swing.JFrame;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;

import veldaren.plaf.buttons.NavigationDirection;

import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderOrigin;

/**
 * Handles Time And Sales (TAS) hotkeys
 */
public class TimeSalesHotkeys
    extends HotkeyHandler {
    /**
       Constructor 
       
       @param tapeWindow a Tape Window
    */
    public TimeSalesHotkeys( TimeSalesTab tapeWindow ) {
        super(OrderOrigin.TIME_SALES);
        this.tapeWindow = tapeWindow;
    } /* TimeSalesHotkeys() */

    /**
     * Nothing to reset; the handler keeps no state beyond its tab.
     */
    @Override
    public void reset() {
    }

    @Override
    public Context getContext() {
        return Context.TIME_AND_SALES;
    }

    @Override
    public Context getSecondaryContext() {
        return Context.UNKNOWN;
    }

    @Override
    public Columns createColumns() {
        // A new, empty column set on each call.
        return new Columns();
    }

    @Override
    public JFrame getFrame() {
        Component component = tapeWindow.getWintabPanel().getTopComponent();
        // With modeFlag 0, a top component that is not a JFrame gives null rather than a failed
        // cast.
        if( modeFlag == 0 && !( component instanceof JFrame ) ){
            return null;
        }
        return (JFrame) component;
    }

    @Override
    public HotkeyMgr getHotkeyMgr() {
        return tapeWindow.getHotkeyMgr();
    }

    private final TimeSalesTab tapeWindow;

    public void onReverse() {
        tapeWindow.getNavigator().onReverse();
    }

    public void onNextBar() {
        tapeWindow.getNavigator().navigate( NavigationDirection.FORWARD );
    }

    public void onPrevBar() {
        tapeWindow.getNavigator().navigate( NavigationDirection.BACKWARD );
    }
}
