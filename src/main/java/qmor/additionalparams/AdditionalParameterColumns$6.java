/*
 * A decimal-edited attribute column whose display name is the localized
 * Precautionary_Max_Change_Percent string; the row item is not consulted, so every row shows the
 * same name.
 */
package qmor.additionalparams;

import norrivio.Attribute;

import jclient.RowItem;

import jcolumn.TickerType;

import ji18n.Language;

final class AdditionalParameterColumns$6 extends AdditionalParameterColumns$DoubleAttributeColumn {
	AdditionalParameterColumns$6(Attribute attribute, TickerType tickerType) {
		super(attribute, tickerType);
	}

	@Override
	public String getDisplayName(RowItem rowItem) {
		return Language.getString("Precautionary_Max_Change_Percent");
	}
}
