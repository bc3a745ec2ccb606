/*
 * A final class whose only constructor is private, so no code outside it can create an instance.
 */
package feature.company.ratios;

/**
 * Marks the constructor of a ratio formatter meant for subclasses; never made.
 */
final class FormatterToken {

	private FormatterToken() {
	}
}
