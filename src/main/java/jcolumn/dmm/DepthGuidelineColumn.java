/*
 * Shows a row's DMM guideline from the contract's market data, tagged with the DMM scanner tag and
 * the DMM selector feature. getValue, customizeRenderer and getTickDetails share one gate read
 * from DepthViolationColumn.toggleCount. While that count is zero, a null contract or one failing
 * the DMM tag's validity check gets no value, no renderer update and Double.MAX_VALUE
 * respectively. init fixes the column id and sets the header, tooltip and alignment.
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

public class DepthGuidelineColumn extends SnapshotSortableTickerColumn implements TorleRelTagProvider, OverlineDataProvider, SelectorFeatureColumn {    
	private static final List<MarketDataUnit> marketDataUnits = unitList(new MarketDataUnit[]{ MarketDataUnit.DMM_GUIDELINE });
    /**
     * getTags returns this one shared array, so callers get the same instance each time.
     */
    private static final Account[]          tags = new Account[]{ ScannerTabPanel.DMM_TAG };    
    @Override
    public OverlineDataType getOverlineDataType() {
        return OverlineDataType.MARKET_DATA;
    }    

    public DepthGuidelineColumn() {
        super(150, 1320, ColumnIds.DMM_COLUMNS);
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
        // toggleCount is a public static counter that DepthViolationColumn.init raises while
        // DebugFlags.enabled is set, so this column's behaviour depends on how that column has
        // been initialised.
        boolean flag = DepthViolationColumn.toggleCount == 0;
        Contract2 c = ri.getContract();
        boolean check = Contract2.isNull(c);                
        if(flag)
        {
            if(check)
                return null;
            // Validity is checked with no override, so the DMM tag's own rules decide whether
            // guideline data is read for the contract.
            check = ScannerTabPanel.DMM_TAG.isValid(c, AbstractTorleRelTag.OverrideValidityCheck.NONE);
        }
        if(check)
            return ri.getContract().getMarketData().getDmmData().getGuidelineDisplay();
        else
            return null;
    }

    @Override
    public void init(ClientApp app, Layout layout, int id) {
        // The id argument is ignored, and 150, the same value given to the constructor, is passed
        // up instead.
        super.init(app, layout, 150);
        setHeader(LabelKeys.DEPTH_GUIDELINE.get());
        setToolTip(Language.translate("Depth_Guideline_Tip"));
        setAlignment(4);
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
    	boolean flag = DepthViolationColumn.toggleCount == 0;
        Contract2 c = ri.getContract();
        boolean check = Contract2.isNull(c);
        if(flag)
        {
            if(check)
                return Double.MAX_VALUE;
            check = ScannerTabPanel.DMM_TAG.isValid(c, AbstractTorleRelTag.OverrideValidityCheck.NONE);
        }
        // Gives the guideline as a raw number, or Double.MAX_VALUE for a null or invalid contract
        // while toggleCount is zero.
        if(check)
            return ri.getContract().getMarketData().getDmmData().getGuideline();
        else
            return Double.MAX_VALUE;
    }    
	@Override
	public List<MarketDataUnit> getMarketDataUnits() {
		return marketDataUnits;
	}        
}
