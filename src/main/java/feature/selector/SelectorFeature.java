package feature.selector;

/**
 * A selector as an action or column names it: the feature whose icon and state it shows.
 */
public interface SelectorFeature extends Selector {
}
