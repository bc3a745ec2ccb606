package pelbetec.privatehk;

import javax.swing.JTable;

import jclient.ContractEntry;

class ContractTable extends JTable {
 
	public ContractTable( ContractListDialog o, ContractEntry[] contracts) {
		super( new ContractTableModel( o, contracts));
		this.owner = o;
    }

	public void refresh() {
		ContractTableModel m = (ContractTableModel) this.getModel();
		m.refresh();
	}
	
    private final ContractListDialog owner;
}
