/*
 * Sparse table whose font type is read from the owning flow-line panel on each call, so a change
 * to the panel's font type reaches the table too.
 */
package trader.permticket.flowline;

import feature.font.FontType;

import veldaren.table.sparse.SparseTable;
import veldaren.table.sparse.SparseTableModel;

class FontTypeProvider extends SparseTable {

	final FlowLinePanel owner;

	FontTypeProvider(final FlowLinePanel anOwner, final SparseTableModel aSource) {
		super(aSource);

		owner = anOwner;
	}

	@Override
	public FontType getFontType() {
		return owner.getFontType();
	}
}
