package feature.blotter;

/**
 * Marks the page model of a blotter, whose pages cannot be imported or exported.
 */
public interface BlotterModel {
}
