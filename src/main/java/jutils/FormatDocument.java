/*
 * A PlainDocument subtype with no behaviour of its own; its type marks the documents a
 * FormattedField accepts.
 */
package jutils;

import javax.swing.text.PlainDocument;

/**
 * The document of a formatted text field: the text a field shows in its format. A field may swap
 * it for another format's document (feature.configure.order.OrderSizeFormatter moves the
 * document and undo listeners across when it does).
 */
public class FormatDocument extends PlainDocument
{
	private static final long serialVersionUID = 1L;
}
