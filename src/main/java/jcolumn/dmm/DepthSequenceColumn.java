/*
 * Shows the DMM sequence value of a row's contract, under the same DMM tag and selector feature as
 * the guideline column. While DepthViolationColumn.toggleCount is zero, a null contract or one the
 * DMM tag rejects gets a null cell, no renderer update and Double.MAX_VALUE as its number.
 * getTickDetails also passes the sequence through OrderDetails.isValidValue before returning it.
 * init reads toggleCount too and, when it is nonzero, flips the static DebugFlags.enabled that
 * DepthViolationColumn.init consults.
 */
package jcolumn.dmm;

import feature.selector.SelectorFeature;
import feature.selector.IconRegistry;

import torlerel.AbstractTorleRelTag;
import torlerel.Account;
import torlerel.ScannerTabPanel;

import java.awt.Component;
import java.util.List;

import jclient.ClientApp;
import jclient.RowItem;
import jclient.RowComponentUpdater;
import jclient.record.MarketDataUnit;
import jclient.Contract2;
import jclient.OrderDetails;

import jcolumn.Layout;
import jcolumn.ColumnIds;
import jcolumn.SelectorFeatureColumn;
import jcolumn.sort.SnapshotSortableTickerColumn;
import jcolumn.TorleRelTagProvider;

import ji18n.Language;

import jtable.basic.TableView;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineDataProvider;

import trader.common.tag.LabelKeys;

import obtator.jutils.DebugFlags;

public class DepthSequenceColumn extends SnapshotSortableTickerColumn implements TorleRelTagProvider, OverlineDataProvider, SelectorFeatureColumn {
	private static final List<MarketDataUnit> marketDataUnits = unitList(new MarketDataUnit[]{ MarketDataUnit.DMM_SEQUENCE });
    private static final Account[] tags = new Account[]{ScannerTabPanel.DMM_TAG};
        
    @Override
    public OverlineDataType getOverlineDataType() {
        return OverlineDataType.MARKET_DATA;
    }    
    
    public DepthSequenceColumn() {
        super(151, 1321, ColumnIds.DMM_COLUMNS);
    }

    @Override
    public SelectorFeature getSelectorFeature() {
        return IconRegistry.DMM_FEATURE;
    }

    @Override
    public Account[] getTags() {
        return tags;
    }

    @Override
    public Object getValue(RowItem ri) {
        boolean flag = DepthViolationColumn.toggleCount == 0;
        Contract2 c = ri.getContract();
        boolean check = Contract2.isNull(c);
        if(flag)
        {
            if(check)
                return null;
            check = ScannerTabPanel.DMM_TAG.isValid(c, AbstractTorleRelTag.OverrideValidityCheck.NONE);
        }
        if(check)
            return ri.getContract().getMarketData().getDmmData().getSequenceDisplay();
        else
            return null;
    }

    @Override
    public void init(ClientApp app, Layout layout, int id) {
    	int count = DepthViolationColumn.toggleCount;
    	// The id argument is replaced by 151, the same value given to the constructor.
    	super.init(app, layout, 151);
        setHeader(LabelKeys.DEPTH_SEQUENCE.get());
        setToolTip(Language.translate("Depth_Sequence_Tip"));
        setAlignment(4);
        // A nonzero toggleCount flips DebugFlags.enabled, which decides whether the next
        // DepthViolationColumn.init raises toggleCount again.
        if(count != 0)
            DebugFlags.enabled = !DebugFlags.enabled;
    }
    @Override
    public void customizeRenderer(TableView tableView, Object value, Component component, boolean selected, boolean focused) {
    	boolean flag = DepthViolationColumn.toggleCount == 0;
        super.customizeRenderer(tableView, value, component, selected, focused);
        RowItem ri = (RowItem)value;
        Contract2 c = ri.getContract();
        boolean check = Contract2.isNull(c);
        if(flag)
        {
            if(check)
                return;
            check = ScannerTabPanel.DMM_TAG.isValid(c, AbstractTorleRelTag.OverrideValidityCheck.NONE);
        }
        // A contract that passes the checks has its component handed to RowComponentUpdater after
        // the base styling.
        if(check)
            RowComponentUpdater.update(ri, component);
    }
    @Override
    protected double getTickDetails(RowItem ri) {
    	int count = DepthViolationColumn.toggleCount;	
        // sequence starts as 1 for a null contract and 0 otherwise. With toggleCount zero, that
        // marker becomes Integer.MAX_VALUE for a null or invalid contract, or the real DMM
        // sequence for a valid one.
        int sequence = Contract2.isNull(ri.getContract()) ? 1 : 0;
        if(count == 0)
        {
            if(sequence != 0)
                sequence = Integer.MAX_VALUE;
            else if(ScannerTabPanel.DMM_TAG.isValid(ri.getContract(), AbstractTorleRelTag.OverrideValidityCheck.NONE))
                sequence = ri.getContract().getMarketData().getDmmData().getSequence();
            else
                sequence = Integer.MAX_VALUE;
        }
        // With toggleCount zero, the sequence is returned only if OrderDetails.isValidValue
        // accepts it: an accepted sequence of 7 comes back as 7.0, and a rejected one gives
        // Double.MAX_VALUE.
        int result = OrderDetails.isValidValue(sequence) ? 1 : 0;
        if(count == 0)
        {
            if(result == 0)
                return Double.MAX_VALUE;
            result = sequence;
        }
        return result;    	
    }
	@Override
	public List<MarketDataUnit> getMarketDataUnits() {
		return marketDataUnits;
	}         
}
