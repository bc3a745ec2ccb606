/*
 * A final class with only a private constructor, so code outside it cannot create instances.
 */
package feature.company.ratios;

/**
 * Opens the constructors of the ratio listeners to the ratio controller; never made.
 */
final class ListenerToken {

	private ListenerToken() {
	}
}
