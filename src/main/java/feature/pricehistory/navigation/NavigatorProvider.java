/*
 * Exposes the navigation state's data record through the RecordProvider interface, fetching it
 * from the state on every getRecord call.
 */
package feature.pricehistory.navigation;

import jclient.DataRecord;

import trader.common.RecordProvider;

/**
 * Provides the data record of the navigation state.
 */
class NavigatorProvider implements RecordProvider {

    final NavigationState navigator;

    NavigatorProvider(NavigationState navigator) {
        this.navigator = navigator;
    }

    @Override
    public DataRecord getRecord() {
        return NavigationState.recordOf(this.navigator);
    }
}
