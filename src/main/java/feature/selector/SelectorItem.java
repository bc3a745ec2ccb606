package feature.selector;

/**
 * A selector the user can show or hide (a feature of the selector's list, e.g. IconRegistry's
 * entries); ClientApp.isShown tells whether it shows.
 */
public interface SelectorItem extends Selector {
}
