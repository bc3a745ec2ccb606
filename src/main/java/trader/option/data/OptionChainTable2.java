/*
 * Paired chain table that builds its two column sets. buildColumns splits the data and column
 * models into left and right TableSpecs, marks a fixed list of column ids visible on the left and
 * hidden on the right, and adds a description column group to the left when column 2 is shown or
 * the trader displays a chain. It then fills the right side with columns passing firstColumnDef,
 * applies both specs and refreshes the model view. refresh and reload delegate to the base table's
 * updateView and reloadView.
 */
package trader.option.data;

import jcolumn.Column;
import jcolumn.ColumnFilter;

import trader.common.data.table.ColumnGroup;
import trader.common.data.table.PairedTable;
import trader.common.data.table.PairedTableModel;
import trader.option.gui.SimpleDescriptionColumn;

public class OptionChainTable2 extends PairedTable
{
    // column ids whose visibility is set per side in setColumnsVisible
    private static final int[] hiddenColumnIndexes = new int[]{0, 99, 1, 2, 34};
	    
    public static final ColumnFilter firstColumnDef = new GreekColumnFilter();
    public static final ColumnFilter secondColumnDef = new DescriptionColumnFilter();
    public static final ColumnFilter thirdColumnDef = new NonPricingColumnFilter();
	
    private final trader.option.OptionTrader option;
    public OptionChainTable2(trader.option.OptionTrader theOption){
        super(theOption.getTableSettings());
        option = theOption;
    }
    
	@Override
	public void buildColumns() {

		// TableSpec.split receives the true flag and thirdColumnDef; its result holds the left
		// spec at index 0 and the right at index 1.
		trader.common.data.table.TableSpec[] tblSpecs = trader.common.data.table.TableSpec.split(getDataModel(), getColumnModel(), true, thirdColumnDef);

		trader.common.data.table.TableSpec leftTblSpec = tblSpecs[0];
		trader.common.data.table.TableSpec rightTblSpec = tblSpecs[1];
		
		setColumnsVisible(leftTblSpec, true);
		setColumnsVisible(rightTblSpec, false);
		
		// Column 2 is the one wrapped in SimpleDescriptionColumn below; its shown state decides
		// whether the left side gets that group.
		boolean hasDescColumn = getColumnModel().isColumnShown(2);
		
		if (hasDescColumn || (!OptionTraderConfig.fastPath && hasDisplayedChain())) {
			Column sourceDescColumnDef = getColumnModel().getColumns().getColumn(2);
			// Outside fastPath, a column model lacking column 2 gets it added first, so the
			// description wrapper has a source column.
			if (!OptionTraderConfig.fastPath && sourceDescColumnDef == null) {
				getColumnModel().getColumns().addColumn(2);
				sourceDescColumnDef = getColumnModel().getColumns().getColumn(2);
			}

			SimpleDescriptionColumn descColDef = new SimpleDescriptionColumn(sourceDescColumnDef);
			ColumnGroup descTblCols = new ColumnGroup(getDataModel(), descColDef, getColumnModel());
			leftTblSpec.addColumns(descTblCols);
		}

		rightTblSpec.addFilteredColumns(getDataModel(), getColumnModel().getColumns(), true, firstColumnDef, getColumnModel());

		applySpecs(leftTblSpec, rightTblSpec);
		
		PairedTableModel tbl = getModel();

		// Outside fastPath, a table without a model stops here after the specs are applied,
		// skipping the view refresh.
		if(!OptionTraderConfig.fastPath){
			if(tbl==null) return;
			tbl = getModel();
		}
		
		tbl.refreshView();
	}

	public void refresh() {
		updateView();
	}
	
	public void reload() {
		reloadView();
	}
	
    @Override
    protected boolean hasFixedColumns() {
        return true;
    }
    
    private boolean hasDisplayedChain(){
    	return option.getDisplaySettings().isChainDisplayed();
    }
    
    /**
     * Sets each listed id to theValue and returns the same spec; with fastPath set it returns
     * before changing any column.
     */
    private static trader.common.data.table.TableSpec setColumnsVisible(trader.common.data.table.TableSpec tableSpec, boolean theValue){
    	boolean quickProcess = OptionTraderConfig.fastPath;
    	int i=0;
    	while(i<hiddenColumnIndexes.length){
    		if(quickProcess) return tableSpec;
    		tableSpec.setColumnVisible(hiddenColumnIndexes[i], theValue);
    		i++;
    		if(quickProcess) break;
    	}
    	return tableSpec;
    }

}
