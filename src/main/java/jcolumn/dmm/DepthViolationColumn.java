/*
 * Summarises DMM violations for a row's contract. getValue encodes major and minor violations into
 * one integer, customizeRenderer draws an icon and text for them, and getDividendText supplies the
 * violation tooltip. Its public static toggleCount is also read by the guideline and sequence
 * columns; while it is zero, these paths skip null contracts and contracts the DMM tag rejects.
 * init raises toggleCount whenever DebugFlags.enabled is set, a flag that DepthSequenceColumn.init
 * can flip. It extends TickerColumn and declares no tags or market data units.
 */
package jcolumn.dmm;

import feature.selector.SelectorFeature;
import feature.selector.IconRegistry;

import torlerel.AbstractTorleRelTag;
import torlerel.ScannerTabPanel;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

import jclient.ClientApp;
import jclient.RowItem;
import jclient.RowComponentUpdater;
import jclient.record.DmmData;
import jclient.Contract2;

import jcolumn.Layout;
import jcolumn.TickerColumn;
import jcolumn.ColumnIds;
import jcolumn.SelectorFeatureColumn;

import ji18n.Language;

import jtable.basic.TextRenderer;
import jtable.basic.TableView;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineDataProvider;

import trader.common.IconResources;
import trader.common.tag.LabelKeys;

import obtator.jutils.DebugFlags;

public class DepthViolationColumn extends TickerColumn implements OverlineDataProvider, SelectorFeatureColumn{
	
	/**
	 * Shared counter: a value of zero selects the validity-checked paths in this column and in the
	 * guideline and sequence columns.
	 */
	public static int toggleCount;
    @Override
    public OverlineDataType getOverlineDataType() {
        return OverlineDataType.MARKET_DATA;
    }  
    public DepthViolationColumn() {
        super(152, 1323, ColumnIds.DMM_COLUMNS);
    }
    @Override
    public SelectorFeature getSelectorFeature() {
        return IconRegistry.DMM_FEATURE;
    }

    @Override
    public Object getValue(RowItem ri) {
        int count = toggleCount;
        boolean flag = Contract2.isNull(ri.getContract());
        Object obj = null;
        if(count == 0) 
        {
            if(flag)
                return null;
            flag = ScannerTabPanel.DMM_TAG.isValid(ri.getContract(), AbstractTorleRelTag.OverrideValidityCheck.NONE);
        }
        if(flag) {
            DmmData data = ri.getContract().getMarketData().getDmmData();
            // With toggleCount zero, a major violation weighs 10 and a minor one 1, so both give
            // 11, major only 10, minor only 1 and neither 0.
            int major = data.isMajorViolation() ? 1 : 0;
            if(count == 0)
                major = major != 0 ? 10 : 0;
            int minor = data.isMinorViolation() ? 1 : 0;
            if(count == 0)
                minor = minor != 0 ? 1 : 0;
            obj = Integer.valueOf(major + minor);
        }
        return obj;
    }

    @Override
    public void init(ClientApp app, Layout layout, int id) {
    	int count = toggleCount;
        // The id argument is replaced by 152, the same value given to the constructor.
        super.init(app, layout, 152);
        setHeader(LabelKeys.DEPTH_VIOLATION.get());
        setToolTip(Language.translate("Depth_Violation_Tip"));
        setAlignment(2);
        // Each init while DebugFlags.enabled is set raises toggleCount by one, which changes the
        // gating in all three DMM columns.
        if(DebugFlags.enabled)
        {
            count++;
            toggleCount = count;
        }
    }

    @Override
    public TableCellRenderer getRenderer(TableView tableView) {
        return TextRenderer.DEFAULT;
    }

    @Override
    public void customizeRenderer(TableView table, Object value,  Component component, boolean selected, boolean focused) {
    	int count = toggleCount;
        super.customizeRenderer(table, value, component, selected, focused);
        RowItem ri = (RowItem)value;
        Component target = component;
        if(count == 0 && (!(target instanceof JLabel)))
        	return;
        JLabel label = (JLabel)target;
        // Text is cleared first because the component may still carry text from an earlier cell.
        label.setText(null);

        boolean flag = Contract2.isNull(ri.getContract());
        if(count == 0) 
        {
            if(flag)
                return;                    
            flag = ScannerTabPanel.DMM_TAG.isValid(ri.getContract(), AbstractTorleRelTag.OverrideValidityCheck.NONE);
        }
        if(count == 0)
        {
            if(!flag) 
                return;
            flag = ri.getContract().getMarketData().getDmmData().isMajorViolation();
        }
        // A major violation puts the violation icon on the label, with the text placed to its
        // right (4 is SwingConstants.RIGHT).
        if(count == 0) 
        {
            if(flag) 
            {
                label.setIcon(IconResources.DEPTH_VIOLATION_ICON.getIcon());
                label.setHorizontalTextPosition(4);
            }
            flag = ri.getContract().getMarketData().getDmmData().isMinorViolation();
        }
        // A minor violation sets the minor text and ends the call after the update, so it takes
        // precedence over the other-violation text. Only when there is no minor violation is the
        // other-violation state checked.
        if(count == 0) 
        {
            if(flag) 
            {
                label.setText(LabelKeys.MINOR_VIOLATION.get());
                if(count == 0)
                {
                    RowComponentUpdater.update(ri, component);
                    return;
                }
            }
            if(count != 0)
            {
                RowComponentUpdater.update(ri, component);
                return;
            }
            flag = ri.getContract().getMarketData().getDmmData().isOtherViolation(); 
        }
        if(flag) 
            label.setText(LabelKeys.OTHER_VIOLATION.get());
        // Both the minor path and the other-violation path end by passing the component to
        // RowComponentUpdater; null or invalid contracts returned earlier without it.
        RowComponentUpdater.update(ri, component);
    }

    @Override
    public String getDividendText(TableView tableView, Object value, MouseEvent event) {
    	// Returns the DMM violation tooltip for a valid contract, or null for a null or invalid
    	// contract while toggleCount is zero.
    	int count = toggleCount;
        RowItem ri = (RowItem)value;
        boolean flag = Contract2.isNull(ri.getContract());
        String str = null;
        if(count == 0) 
        {
            if(flag)
                return str;
            flag = ScannerTabPanel.DMM_TAG.isValid(ri.getContract(), AbstractTorleRelTag.OverrideValidityCheck.NONE);
        }
        if(flag)
            str = ri.getContract().getMarketData().getDmmData().getViolationToolTip();
        return str;
    } 
 
}
