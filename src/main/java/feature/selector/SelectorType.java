package feature.selector;

/**
 * The selector an action stands for, as the menus name it.
 */
public interface SelectorType extends Selector {
}
