/*
 * Single-selection option table that keeps the chosen contract selected across sorts. sort records
 * the selected row's contract, then sorts and repaints the model. It then queues a
 * RestoreSelectionTask, which reads the recorded contract through preSortEntry.
 */
package feature.optionhedger;

import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

import jclient.ContractEntry;

import jcolumn.sort.SortSupportFactory;
import jcolumn.sort.Sortable;

import jtable.layout.LayoutTable;

import jutils.CommonUtils;

import obtator.trader.common.SortSupport;

@SuppressWarnings("serial")
class SelectOptionTable extends LayoutTable implements Sortable {
	private final SortSupport m_sortSupport		= SortSupportFactory.create( this);
	
    public SelectOptionTable( OptionTableModel dataModel) {
		super( dataModel);
	}
    
	void initTable( ListSelectionListener l) {
		getSelectionModel().setSelectionMode( ListSelectionModel.SINGLE_SELECTION);
		getSelectionModel().addListSelectionListener( l);
		
		setAutoResizeMode( JTable.AUTO_RESIZE_OFF);
		setIntercellSpacing( new Dimension( 3, 1));
		setFont( control().getTableFont());
	}
 
	@Override
	public OptionTableModel getModel() {
	    return (OptionTableModel) super.getModel();
	}
	
	// clean up
	@Override
	public void destroy() {
		super.destroy();
		m_sortSupport.destroy();
	}
	
	// sorting
	
	@Override
	public void sort() {
		// Must be read before sortRows, because sorting moves rows under the selected index.
		initSelectedEc();
		getModel().sortRows();
		getModel().fireTableRowsUpdated( 0, getModel().getRowCount() );
		restoreEcSelection();
	}
	
	private void restoreEcSelection() {
		// Restoring is deferred through invokeLater rather than done at once.
		RestoreSelectionTask runnable = new RestoreSelectionTask( this );
		CommonUtils.invokeLater( runnable );
	}
	
	/**
	 * Contract of the selected row at the last sort; null when no row was selected.
	 */
	private ContractEntry				m_ecPreSort;
	
	private void initSelectedEc() {
		int row 			= getSelectedRow();
        m_ecPreSort 		= getModel().getRowEntry( row);		
	}


	// lets RestoreSelectionTask read the entry selected before the sort
	static ContractEntry preSortEntry( SelectOptionTable table) {
		return table.m_ecPreSort;
	}
}
