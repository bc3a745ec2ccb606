/*
 * Extends NavigationState with the set of filter actions in force; BlockSizeDialog keeps such a
 * state for the block filters.
 */
package feature.tape.navigation;

import java.util.Set;

import solleza.data.TapeFilterActionType;

/**
 * The navigation of a tape that filters its rows: the filter actions in force.
 */
public interface FilterNavigationState extends NavigationState {

    Set<TapeFilterActionType> getActions();
}
