/*
 * Keeps the TapeView's navigation and filter actions in step with navigation events. A DIRECTION
 * event pushes the current tape direction into every navigation action, and FILTER_STATE marks
 * each filter action active when the filter state contains its type. NAVIGATION_RULES enables each
 * navigation action only when the navigation state allows its direction; other event types are
 * ignored.
 */
package feature.tape.ui;

import feature.tape.TapeDirection;

import solleza.data.TapeFilterActionType;

import java.util.Set;

import belvalio.chart.TapeFilterState;

import veldaren.plaf.buttons.NavigationDirection;

import feature.tape.navigation.NavigationEvent;
import feature.tape.navigation.NavigationListener;

import trader.action.Action2;

class NavigationStateListener implements NavigationListener
{
    final TapeView owner;

    NavigationStateListener( TapeView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onNavigationEvent( NavigationEvent event)
    {
        switch( event.getType())
        {
            case DIRECTION:
                TapeDirection direction = owner.getDirection();
                // The action maps are read through raw casts, so every key must be a
                // NavigationDirection or TapeFilterActionType and every value an Action2.
                for( NavigationDirection scrollDirection : (Set<NavigationDirection>) TapeView.getNavigationActions( owner).keySet())
                    ((Action2) TapeView.getNavigationActions( owner).get( scrollDirection)).putValue( "DIRECTION", direction);
                break;

            case FILTER_STATE:
                TapeFilterState state = owner.getFilterState();
                // A type absent from the filter state yields false, so its action is marked
                // inactive.
                for( TapeFilterActionType actionType : (Set<TapeFilterActionType>) TapeView.getFilterActions( owner).keySet())
                    ((Action2) TapeView.getFilterActions( owner).get( actionType)).putValue( "FILTER_ACTIVE", state.contains( actionType));
                break;

            case NAVIGATION_RULES:
                for( NavigationDirection scrollDirection : (Set<NavigationDirection>) TapeView.getNavigationActions( owner).keySet())
                    ((Action2) TapeView.getNavigationActions( owner).get( scrollDirection)).setEnabled( TapeView.getNavigation( owner).getNavigationState().isAllowed( scrollDirection));
                break;

            default:
                break;
        }
    }
}
