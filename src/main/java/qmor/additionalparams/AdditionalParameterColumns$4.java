/*
 * A boolean attribute column whose only addition is a tooltip built from the attribute it shows.
 */
package qmor.additionalparams;

import norrivio.BooleanAttribute;

import jclient.RowItem;

import jcolumn.BooleanAttributeColumn;
import jcolumn.TickerType;

import trader.common.tag.MessageTag;

final class AdditionalParameterColumns$4 extends BooleanAttributeColumn {
	AdditionalParameterColumns$4(BooleanAttribute attribute, TickerType tickerType) {
		super(attribute, tickerType);
	}

	@Override
	public String getTooltip(RowItem rowItem) {
		// The attribute's tag is the single argument to the ATTRIBUTE_HINT message format, so the
		// hint names this column's attribute.
		return MessageTag.ATTRIBUTE_HINT.format(new String[] { getAttribute().getTag() });
	}
}
