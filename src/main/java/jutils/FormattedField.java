/*
 * Two abstract methods read and replace the field's current document. getFormatSettings needs no
 * implementation, since it defaults to getFormatDocument.
 */
package jutils;

/**
 * A text field shown through a format document, which may be swapped for another format's
 * document (feature.configure.order.OrderSizeFormatter swaps an order value panel's document for
 * a compact size format and back).
 */
public interface FormattedField
{
	/** The document the field shows its text through now. */
	FormatDocument getFormatDocument();

	/** Shows the field's text through this document from now on. */
	void setFormatDocument( FormatDocument document);
	/** The document whose settings (its text) a document swapped in takes: the one shown now. */
	default FormatDocument getFormatSettings() {
		return getFormatDocument();
	}
}
