/*
 * An attribute column edited through a popup text field limited by a number document, set up
 * exactly like the Double variant, with the same document arguments and alignment.
 */
package qmor.additionalparams;

import norrivio.Attribute;

import jcolumn.AttributeColumn;
import jcolumn.TickerType;

import veldaren.JTSCellEditor;
import veldaren.PopupTextField;

import trader.common.document.DocumentFactory;

class AdditionalParameterColumns$IntegerAttributeColumn extends AttributeColumn {
	/**
	 * This field is transient, so Java serialization leaves it out and a deserialized column
	 * carries no text field.
	 */
	private transient PopupTextField textField;

	public AdditionalParameterColumns$IntegerAttributeColumn(Attribute attribute, TickerType tickerType) {
		super(attribute, tickerType);
		this.m_alignment = 4;
		this.textField = new PopupTextField<>();
		this.textField.setDocument(DocumentFactory.createNumberDocument(4, false));
		this.m_editor = new JTSCellEditor(this.textField);
	}
}
