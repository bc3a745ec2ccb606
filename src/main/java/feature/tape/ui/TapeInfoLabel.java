/*
 * Info indicator for the time-and-sales panel that picks a tooltip from the tape controller's
 * state, then shows it or hides the indicator when none applies. updateText chooses between an
 * inactive message, an incomplete-data message and a group tooltip built from the enclosing
 * GroupWindow. showInfo then refreshes the table model and the row header model so both redraw.
 */
package feature.tape.ui;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.SwingUtilities;

import com.ib.chart.timesales.TapeFilterType;

import feature.group.GroupWindow;

import jclient.InfoIcon;

import belvalio.chart.ChartSource;

import trader.common.tag.LabelKeys;
import trader.common.ui.GroupTooltip;
import trader.common.ui.InfoIndicator;

class TapeInfoLabel extends InfoIndicator
{
    final TimeSalesPanel owner;

    public TapeInfoLabel(TimeSalesPanel owner, InfoIcon component)
    {
        super( component);
        this.owner = owner;

        component.setAlignmentX(Component.LEFT_ALIGNMENT);
        component.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 10));
    }

    public void updateText()
    {
        // After disposal nothing is read or updated, so the indicator keeps its last state.
        if( TimeSalesPanel.isDisposed( owner))
            return;

        ChartSource session = TimeSalesPanel.getTape( owner).getController().getSource();
        String tooltip = null;

        if( TimeSalesPanel.getTape( owner).getController().isInactive())
        {
            tooltip = LabelKeys.INACTIVE_TOOLTIP.getText();
        }
        else if( session != null && !session.isGroupSource())
        {
            // Incomplete data is flagged only when the filter is not NEWEST; a NEWEST filter on
            // incomplete data leaves tooltip null and hides the indicator.
            if( TimeSalesPanel.getTape( owner).getController().getFilterType() != TapeFilterType.NEWEST
                    && !TimeSalesPanel.getTape( owner).getController().isComplete())
                tooltip = LabelKeys.INCOMPLETE_TOOLTIP.getText();
        }
        else
        {
            // Generate tooltip from the enclosing group window
            GroupWindow ancestor = (GroupWindow) SwingUtilities.getAncestorOfClass( GroupWindow.class, owner);
            // This branch covers a null session or a group source; with no GroupWindow ancestor
            // the tooltip stays null.
            if( ancestor != null)
                tooltip = GroupTooltip.INSTANCE.create( TimeSalesPanel.getTape( owner).getSymbols(), ancestor);
        }

        if( tooltip != null)
        {
            getComponent().setInfo( tooltip);
            showInfo();
        }
        else
            hideInfo();
    }

    /** Redraw the table and the row header */
    @Override
    public void showInfo()
    {
        super.showInfo();

        // The table model is null-checked here, while the row header model below is used directly.
        if( TimeSalesPanel.getTableModel( owner) != null)
        {
            TimeSalesPanel.getTableModel( owner).refreshCache();
            TimeSalesPanel.getTableModel( owner).fireTableDataChanged();
        }

        TimeSalesPanel.getRowHeaderModel( owner).refreshCache();
        TimeSalesPanel.getRowHeaderModel( owner).fireTableDataChanged();
    }
}
