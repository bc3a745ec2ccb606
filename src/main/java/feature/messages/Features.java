/*
 * Enum whose constant names are also session feature flag names; isEnabled asks the ClientApp
 * singleton on each call, so renaming a constant changes the flag it reads.
 */
package feature.messages;

import jclient.ClientApp;

/**
 * Features the desktop's messages and windows switch on by a flag of the session (the flag of the
 * feature's name).
 */
public enum Features {
    /** Adding a combo to the quote panel adds its quotable legs too. */
    ADD_LEGS_TO_QUOTES;

    public boolean isEnabled() {
        return ClientApp.getInstance().getFeatures().isEnabled(name());
    }
}
