/*
 * Table model for the paired option chain that keeps a set of the OptionPairs it shows next to the
 * rows. addPair builds an Account row per leg, links the two as partners, inserts them side by
 * side, records the pair and subscribes both rows; addPairsFrom inserts and subscribes a whole
 * OptionPairList. containsPair, copyPairsTo and collectOptions read the recorded set, and reset
 * clears it with the rows. Selection sync passes the selected option to the trader. Several
 * methods skip checks or stop after the first item when fastPath is set.
 */
package trader.option.data;

import java.awt.Component;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JTable;

import jclient.Contract2;
import jclient.RowItem;
import jclient.RowSource;

import jcolumn.Column;

import trader.common.data.table.PairedTable;
import trader.common.data.table.PairedTableModel;
import trader.common.data.table.SourceTableModel;

public class OptionPairTable extends PairedTableModel implements
    qmor.tickdot.TickDotSource
{
    private final trader.option.OptionTrader optionTrader;
    /**
     * OptionPair equality on both legs' keys means re-adding an equal pair does not grow this set.
     */
    private final Set<OptionPair> pairs = new HashSet<OptionPair>();
	/**
	 * Created on first use in getTickDotTracker outside fastPath.
	 */
	private qmor.tickdot.TickDotTrackerMap trackerMap;
    private boolean enabled;
	
    public boolean hasTradingChain() {
    	return optionTrader.getChainState().hasTradingChain();
    }
    
    public boolean getEnabled(){
    	return enabled;
    }
	
	public boolean isTradeable() {
		return optionTrader.isTradeable();
	}
    
    public void setEnabled(boolean theEnabled){
    	enabled = theEnabled;
    }
    
    public OptionPairTable(PairedTable theTblModel, trader.option.OptionTrader theOptionTrader){
    	super(theTblModel);
        theTblModel.setModel(OptionPairTable.this);
        optionTrader = theOptionTrader;
    }
    
    /**
     * Does nothing while the model is frozen, a check skipped with fastPath. The pair is recorded
     * after its rows are inserted, and both rows are subscribed last, once they are in the table.
     */
    public void addPair(OptionPair thePair, int theRowIdx, boolean theFilterChanges, boolean isIdleIfAlreadyInstalled){
        
    	if(!OptionTraderConfig.fastPath){
			if(isFrozen()){
			    return;
			}
        }
        
        Account aRow1 = createRow(thePair.getCall(), theFilterChanges, isIdleIfAlreadyInstalled);
        Account aRow2 = createRow(thePair.getPut(), theFilterChanges, isIdleIfAlreadyInstalled);
        aRow1.setPartner(aRow2);
        aRow2.setPartner(aRow1);
        insertRows(aRow1, aRow2, theRowIdx);
        pairs.add(thePair);
        
        subscribeRow(aRow1);
        subscribeRow(aRow2);
    }
    
	@Override
	public qmor.tickdot.TickDotTracker getTickDotTracker(Column theColDef) {
		if(!OptionTraderConfig.fastPath){
			if(trackerMap==null){
				trackerMap = new qmor.tickdot.TickDotTrackerMap(OptionPairTable.this);
			}
		}
		return trackerMap.getTracker(theColDef);
	}
	
    public void onVolatilityToggle() {
        refreshRows();
    }

    private Account createRow(Contract2 contract, boolean theFilterChanges, boolean isIdleIfAlreadyInstalled) {
        Account aRow = new Account(OptionPairTable.this, OptionPairTable.this, contract, 100, theFilterChanges, isIdleIfAlreadyInstalled);
        return aRow;
    }
    
    /**
     * Finds the row matching theDef with HandleRowMatcher, inserts two SubscribedRowData entries
     * for theAcct at that index, and attaches a RowRefresher listener to theAcct; returns the id
     * from insertRows.
     */
    public int addOptionRow(Contract2 theDef, RowSource theAcct) {

        trader.common.data.table.SubscribedRowData callTblData = new trader.common.data.table.SubscribedRowData(OptionPairTable.this, theAcct);
        trader.common.data.table.SubscribedRowData putTblData = new trader.common.data.table.SubscribedRowData(OptionPairTable.this, theAcct);
        
        int rowIdx = addSingleRow(theDef);
        int rowId = insertRows(callTblData, putTblData, rowIdx);
        
        theAcct.addListener(new RowRefresher(OptionPairTable.this, theAcct));

        return rowId;
    }
	
    /**
     * Only looks up a row index through HandleRowMatcher; no row is added here.
     */
    private int addSingleRow(Contract2 theDef) {
        return findRow(new HandleRowMatcher(OptionPairTable.this, theDef));
    }
    
    public boolean containsPair(OptionPair thePair){
        return pairs.contains(thePair);
    }

    @Override
    public void reset() {
        // Clears the base model and its data, then the pair set, so containsPair returns false for
        // any pair afterwards.
        super.reset();
        super.clearData();
        pairs.clear();
    }

    public void copyPairsTo(Collection<OptionPair> theFinalPairs) {
        theFinalPairs.addAll(pairs);
    }

    public void addEmptyRows(int numRows) {
        trader.common.data.table.EmptyRowData callTblData = new trader.common.data.table.EmptyRowData();
        trader.common.data.table.EmptyRowData putTblData = new trader.common.data.table.EmptyRowData();
        insertRows(callTblData, putTblData, numRows);
    }
    public void addPairsFrom(trader.option.gui.OptionPairList thePairsList, int availableRows) {
    	
    	boolean breakAfterFirstIteration = OptionTraderConfig.fastPath;
    	
        insertRows(thePairsList, thePairsList, availableRows);
        super.subscribeRows(thePairsList);
        
        // With fastPath set only the first pair is recorded, though every row was already inserted
        // and subscribed.
        for (OptionPair aPair : thePairsList) {
        	pairs.add(aPair);
            if(breakAfterFirstIteration){
            	break;
            }
        }
    }

    /**
     * Counts rows whose column 0 cell holds a value; with fastPath set only row 0 is checked, so
     * the result is 0 or 1.
     */
    public int countFilledRows() {
        int nRows = 0;

    	boolean breakAfterFirstIteration = OptionTraderConfig.fastPath;

        for (int j = 0; j < getRowCount(); ++j) {
            if (getRow(j, 0).getValue() != null) {
                ++nRows;
            }
            if(breakAfterFirstIteration){
            	break;
            }
        }
        return nRows;
    }

    /**
     * Adds each recorded pair's valid legs, call before put, in HashSet iteration order, which is
     * unspecified. With fastPath set nothing is added and the loop ends after the first pair.
     */
    public void collectOptions(Collection<Contract2> finalOptions) {
    	
    	boolean breakAfterFirstIteration = OptionTraderConfig.fastPath;

    	if(!breakAfterFirstIteration){
    		if(pairs == null){
    			return;
    		}
    	}

    	for (OptionPair aPair : pairs) {

    		boolean hasContract = aPair.getCall().isValid();
        	
        	if(!breakAfterFirstIteration){
            	if(hasContract){
            		finalOptions.add(aPair.getCall());
            	}
            	
        		hasContract = aPair.getPut().isValid();
        	}

        	if(!breakAfterFirstIteration){
            	if(hasContract){
            		finalOptions.add(aPair.getPut());
            	}
        	}
        	
            if(breakAfterFirstIteration){
            	break;
            }
        }
    }

	/**
	 * Replaces the base hook with no table configuration.
	 */
	@Override
    protected void configureTable(JTable opTbl, Component comp) {
	}

	/**
	 * After the base sync, reads the left source row at selViewBeginRow and, when it has a value,
	 * passes it with the value of cell (selViewEndRow, selViewBeginRow) to onOptionSelected.
	 * Outside fastPath a missing row item ends the method.
	 */
	@Override
	protected void syncSelection(HashSet<Integer> leftTblSel, SourceTableModel leftSrcTbl, int selViewBeginRow, int selViewEndRow){
		super.syncSelection(leftTblSel, leftSrcTbl, selViewBeginRow, selViewEndRow);
		RowItem optRowItem = leftSrcTbl.getRowItem(selViewBeginRow);
		if(!OptionTraderConfig.fastPath) if(optRowItem==null) return;
		if(optRowItem.getValue()!=null){
            RowItem undRowItem = getCell(selViewEndRow, selViewBeginRow);
            optionTrader.onOptionSelected(optRowItem.getValue(), undRowItem.getValue());
		}
	}

	
    /**
     * Outside fastPath, no trader or no current chain counts as ready, and a loaded chain defers
     * to isLoaded(). With fastPath set the result is isChainLoaded() alone.
     */
    @Override
    public boolean isReady() {
        boolean ready = true;
        if(!OptionTraderConfig.fastPath){
	        if (optionTrader == null) {
	            return true;
	        }
	        if (optionTrader.getCurrentChain() == null) {
	            return true;
	        }
        }
        
        boolean chainLoaded = optionTrader.isChainLoaded();
        if(OptionTraderConfig.fastPath){
        	return chainLoaded;
        }
        // without a loaded chain the table counts as ready
        if(chainLoaded){
        	ready = isLoaded();
        }
        
        return ready;
    }

    /**
     * Static access to the private optionTrader field for code in this package.
     */
    static trader.option.OptionTrader getOptionTrader(OptionPairTable table) {
        return table.optionTrader;
    }
    
}
