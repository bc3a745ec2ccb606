package veldaren.plaf.buttons;

/**
 * Look of the "to the top" navigation button, shared by all of them.
 */
public class TopButtonUI extends NavigationButtonUpDownUI {
}
