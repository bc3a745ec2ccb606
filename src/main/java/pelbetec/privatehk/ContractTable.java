/*
 * Swing table whose rows come from a ContractTableModel built over the given contracts; refresh
 * asks that model to reload every row.
 */
package pelbetec.privatehk;

import javax.swing.JTable;

import jclient.Contract2;

class ContractTable extends JTable {
 
	public ContractTable( ContractTableDialog o, Contract2[] contracts) {
		super( new ContractTableModel( o, contracts));
		this.owner = o;
    }

	public void refresh() {
		ContractTableModel m = (ContractTableModel) this.getModel();
		m.refreshAll();
	}
	
    private final ContractTableDialog owner;
}
