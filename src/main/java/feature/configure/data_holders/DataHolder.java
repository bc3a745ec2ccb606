/*
 * Declares one toolbar item: its ButtonConfig, a shown flag the user flips with toggleShown,
 * whether flipping is allowed, and its visibility and enabled state judged against a given
 * ActionStateProvider.
 */
package feature.configure.data_holders;

import feature.selector.ActionStateProvider;

import trader.common.ButtonConfig;

/**
 * One configurable item of a toolbar on a settings page: its button, whether the user shows it,
 * and whether it is visible and enabled where it stands.
 */
public interface DataHolder {
    ButtonConfig getActionDescriptor();

    boolean isShown();

    void toggleShown();

    boolean isToggleable();

    boolean isActionEnabled();

    boolean isVisibleIn(ActionStateProvider provider);

    boolean isEnabledIn(ActionStateProvider provider);
}
