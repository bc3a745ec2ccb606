/*
 * Turns the tab's view on when activation is reported and off otherwise, ignoring which tab the
 * event names.
 */
package feature.optionchain.ui;

import veldaren.wintab.WintabActivationListener;
import veldaren.wintab.WintabTab;

/**
 * Keeps the chain's panel working only while its tab is the one shown.
 */
class OptionChainActivationListener implements WintabActivationListener {
    private final OptionChainTabPanel tab;

    OptionChainActivationListener(OptionChainTabPanel tab) {
        this.tab = tab;
    }

    @Override
    public void onActivation(WintabTab shown, boolean active) {
        // Each event calls exactly one of activate or deactivate, so a repeated event repeats the
        // call.
        if (active) {
            tab.getView().activate();
        } else {
            tab.getView().deactivate();
        }
    }
}
