/*
 * Selection hotkey handler that opens a time and sales window for the first selected item,
 * together with the selection's group. It takes the chart source from the first item. If the
 * handler's component holds a weak reference to a group window under its ORIGINAL_FRAME client
 * property, that window is recorded on the group before the window opens.
 */
package pelbetec;

import java.lang.ref.WeakReference;

import pelbetec.selection.SelectionGroup;
import pelbetec.selection.SelectionList;
import pelbetec.selection.SelectionState;
import belvalio.chart.ChartPoint;
import belvalio.chart.ChartSource;
import trader.common.hotkey.HotkeyTarget;

class TimeSalesHotkey implements SelectionHotkeyHandler
{
    final TimeAndSalesAction action;
    final java.awt.Component component;

    TimeSalesHotkey(TimeAndSalesAction action,
            java.awt.Component component)
    {
        this.action = action;
        this.component = component;
    }

    /**
     * @see SelectionHotkeyHandler#applyToSelection(HotkeyTarget, SelectionList)
     */
    @Override
    public void applyToSelection(
            HotkeyTarget hotkeys,
            SelectionList selection)
    {
        // An empty selection keeps NONE, so the window opens with no source.
        ChartSource source = ChartSource.NONE;
        if (!selection.isEmpty())
        {
            SelectionState sState = selection.get(0);
            // An item with an order charts that order's contract; otherwise the item's own chart
            // source is used.
            if (sState.hasOrder())
            {
                source = new ChartPoint(sState.getOrder().getContract());
            }
            else
            {
                source = sState.getChart();
            }
        }

        SelectionGroup oList = selection.getGroup();

        java.awt.Window origWindow = null;
        if (component instanceof javax.swing.JComponent)
        {
            Object obj = ((javax.swing.JComponent)component)
                    .getClientProperty("ORIGINAL_FRAME");

            if (obj instanceof WeakReference<?>)
            {
                // The referenced window may already have been collected, which leaves origWindow
                // null and the group unchanged.
                origWindow = (java.awt.Window)((WeakReference<?>)obj).get();
            }
            if (origWindow instanceof feature.group.GroupWindow)
            {
                oList.setOriginalWindow((feature.group.GroupWindow)origWindow);
            }
        }

        jclient.timesales.TimeSalesWindow.open(source, oList);
    }
}
