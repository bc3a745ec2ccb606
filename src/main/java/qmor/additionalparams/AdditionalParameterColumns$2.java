/*
 * A receipt-time column that is never editable and reports INCLUDE_IF_NOT_NULL as its
 * additional-parameter type for every row.
 */
package qmor.additionalparams;

import feature.blotter.columns.ReceiptTimeColumn;

import jclient.RowItem;

import jtable.basic.TableView;

final class AdditionalParameterColumns$2 extends ReceiptTimeColumn {
	@Override
	public AdditionalParameterType getAdditionalParameterType(RowItem rowItem) {
		return AdditionalParameterType.INCLUDE_IF_NOT_NULL;
	}

	@Override
	public boolean isEditable(TableView tableView, RowItem rowItem) {
		return false;
	}
}
