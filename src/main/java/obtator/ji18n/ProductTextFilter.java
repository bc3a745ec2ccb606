/*
 * Two operations for implementers: a test for placeholders and the replacement itself.
 */
package obtator.ji18n;

/**
 * Puts the product and company names into texts that hold placeholders for them.
 */
public interface ProductTextFilter
{
	/** The text with the placeholders replaced. */
	String replaceProductNames( String text);

	boolean hasProductPlaceholder( String text);
}
