/*
 * On each selection change, enables selection in the owner only when the selected row has a
 * contract, and passes that contract, or null, to the owner.
 */
package feature.optionhedger;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jclient.ContractEntry;

/**
* Selection listener for the option table
*
*/
class SelectionChangeListener  implements ListSelectionListener {
    final LegendOffsets owner;

    SelectionChangeListener( LegendOffsets owner) {
        this.owner = owner;
    }

    @Override
    public void valueChanged( ListSelectionEvent e) {
        int selectedRow = LegendOffsets.getTable(owner).getSelectedRow();
        // With no selection the row is -1, which yields a null entry and so disables and clears.
        ContractEntry ec = LegendOffsets.getTableModel(owner).getRowEntry( selectedRow);

        owner.setSelectionEnabled( ec != null && ec.getContract() != null );
        LegendOffsets.setSelectedContract(owner, ec == null ? null : ec.getContract());
    }
}
