/*
 * Two separate queries per action object: whether it is shown and whether it is enabled.
 */
package feature.selector;

/**
 * Tells, for a toolbar or menu, which of its actions are shown and which are enabled.
 */
public interface ActionStateProvider {
    boolean isVisible(Object action);

    boolean isEnabled(Object action);
}
