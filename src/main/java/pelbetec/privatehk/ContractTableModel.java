package pelbetec.privatehk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.swing.table.AbstractTableModel;

import jclient.Contract2;

/**
 * Basic TableModel implementation for displaying LH request results per contract.
 */
class ContractTableModel extends AbstractTableModel{

	private final static int INITIAL_CAPACITY=12;
	
	/** Thread pool for the cell queries. */
	private final ExecutorService executor=newCellExecutor();
	
	private static ExecutorService newCellExecutor(){
		final ThreadPoolExecutor pool=new ThreadPoolExecutor(4,4,60L,TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>(),Executors.defaultThreadFactory());
		pool.allowCoreThreadTimeOut(true);
		return pool;
	}
	
	/** List of contracts to display. */
	private final Contract2[] contracts;
	/** Table of list of output cell holders. */
	private final Map<Contract2,List<CellValueHolder>> cellsByContract=
		new HashMap<Contract2,List<CellValueHolder>>();

	@Override
	public int getRowCount(){
		return contracts.length;
	}

	/**
	 * Get the number of columns: the contract name plus one column per request.
	 */
	@Override
	public int getColumnCount(){
		// Fixed at 11: column 0 holds the contract name and columns 1 to 10 one request each. The
		// constructor builds one holder per request column from this value.
		return 11;
	}

	/**
	 * Get the names for column headings.
	 */
	@Override
	public String getColumnName(final int column){
		return column==0?
			"Contract Name":
			"LH Request "+column;
	}

	/** Reference to context. */
	final ContractTableDialog context;
	
	/**
	 * Instantiate the model and create the cells for every contract and request column.
	 * 
	 * @param context The shared context.
	 * @param contracts The contracts being queried.
	 */
	@SuppressWarnings("synthetic-access")
	public ContractTableModel(final ContractTableDialog context,final Contract2[] contracts){
		this.context=context;
		this.contracts=contracts;
		
		// Holders are keyed by contract, so a contract listed twice maps to the holders built for
		// its last occurrence, and both rows read those.
		for(int i=0;i<this.contracts.length;i++){
			final Contract2 c=this.contracts[i];
			
			final List<CellValueHolder> row=new ArrayList<CellValueHolder>();
			this.cellsByContract.put(c,row);
			
			for(int j=0;j<(getColumnCount()-1);j++){
				row.add(
					new CellValueHolder(
						context,
						c,
						this,
						i,
						j+1));
			}
		}
	}

	@SuppressWarnings("synthetic-access")
	@Override
	public Object getValueAt(final int row,final int col){
		if(col==0)
			return this.contracts[row].getName();
		
		final Contract2 c=this.contracts[row];
		// Column col reads holder col-1, since holder 0 serves column 1; e.g. column 3 reads the
		// third holder of the row.
		return this.cellsByContract.get(c).get(col-1).getText();
	}
	
	/**
	 * Queue a query for every cell.
	 */
	@SuppressWarnings("synthetic-access")
	public void refreshAll(){
		// Every cell is queued again, including cells that already show a result or an error.
		for(final List<CellValueHolder> row:this.cellsByContract.values()){
			for(final CellValueHolder cell:row)
				this.executor.execute(
					new CellSubscribeRunnable(this, cell));
		}
	}
}
