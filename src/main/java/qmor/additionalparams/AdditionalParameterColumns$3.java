/*
 * A boolean attribute column with no behaviour of its own; the constructor hands the attribute and
 * ticker type to BooleanAttributeColumn.
 */
package qmor.additionalparams;

import norrivio.BooleanAttribute;

import jcolumn.BooleanAttributeColumn;
import jcolumn.TickerType;

final class AdditionalParameterColumns$3 extends BooleanAttributeColumn {
	AdditionalParameterColumns$3(BooleanAttribute attribute, TickerType tickerType) {
		super(attribute, tickerType);
	}
}
