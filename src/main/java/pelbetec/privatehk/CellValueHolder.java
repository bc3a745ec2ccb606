package pelbetec.privatehk;

import javax.swing.SwingUtilities;

import feature.lh.PriceCallback;
import feature.lh.PriceEntry;

import jclient.Contract2;

import jutils.ArrayUtils;

/**
 * The basic class used to populate the contract table. Each contract has one instance for each request column in the
 * table.
 */
final class CellValueHolder implements PriceCallback{

	/** Reference to context. */
	final ContractTableDialog owner;
	/** Generic task to update the table. */
	private final Runnable updater;
	/** The table model that we propagate updates to. */
	private final ContractTableModel table;
	/** The contract description. */
	private final Contract2 contract;
	/** Display properties. */
	private final int row,column;
	/** The result - updated via the query. */
	private PriceEntry result;
	/** The error value. */
	private String error;
	
	/**
	 * Instantiate the holder.
	 * 
	 * @param owner The shared context.
	 * @param contract The contract description.
	 * @param model The table model.
	 * @param row The row to display in.
	 * @param column The column to display in.
	 */
	@SuppressWarnings("synthetic-access")
	public CellValueHolder(final ContractTableDialog owner,final Contract2 contract,final ContractTableModel model,final int row,final int column) {
		this.owner=owner;
		// One updater per cell is reused for every result and failure notification.
		this.updater=new CellUpdateRunnable(this);
		
		this.table=model;
		this.contract=contract;
		this.row=row;
		this.column=column;
	}
	
	/**
	 * Store the result and post a message to notify the owning table that this value is ready.
	 */
	@Override 
	@SuppressWarnings("synthetic-access")
	public void onResult(final PriceEntry result){
		// Set on the query thread and read on the event thread after invokeLater posts the
		// updater.
		this.result=result;
		
		SwingUtilities.invokeLater(
			this.updater);
	}
	
	/**
	 * Post a message to notify the owning table that this query failed. No result is set.
	 */
	@SuppressWarnings("synthetic-access")
	@Override 
	public void onFailure(){
		// Only the error is set; a later result does not clear it, so getText keeps showing the
		// error.
		this.error="Query Failed";
		
		SwingUtilities.invokeLater(
			this.updater);
	}

	/**
	 * Send the query for the contract.
	 */
	@SuppressWarnings("synthetic-access")
	public void subscribe(){
		// Sends the request without waiting, passing this holder as the price callback.
		ContractTableDialog.app(
			).getLhService(
		).request(this.contract,this);
	}

	/**
	 * Get the text to display. This is called by the table model to populate the contained value.
	 * 
	 * @return A waiting text while nothing arrived yet, otherwise the error text, otherwise the formatted result.
	 */
	public String getText(){
		// Checked in this order: nothing yet gives the wait text, and an error takes precedence
		// over a result.
		if(this.result==null&&this.error==null)
			return "Please Wait";
		if(this.error!=null)
			return this.error;
		
		return String.valueOf(this.result);
	}

	/**
	 * Access the row property for the updater.
	 * 
	 * @param target The required holder.
	 * @return The property row of the cell.
	 */
	static int getRow(final CellValueHolder target){
		// These static accessors give CellUpdateRunnable the private display fields.
		return target.row;
	}

	/**
	 * Access the column property for the updater.
	 * 
	 * @param target The required holder.
	 * @return The property column of the cell.
	 */
	static int getColumn(final CellValueHolder target){
		return target.column;
	}
	
	/**
	 * Access the table property for the updater.
	 * 
	 * @param target The required holder.
	 * @return The property table of the cell.
	 */
	static ContractTableModel getTable(final CellValueHolder target){
		return target.table;
	}
}
