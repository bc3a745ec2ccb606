package trader.common.quote;

import jalrorio.ComboHost;

/**
 * The host of a quote panel's combo editor: what the editor reports goes to it, and it takes the
 * panel's Reset.
 */
public interface QuoteComboHost extends ComboHost {
    /** Puts the combo back as it was before the user's changes. */
    void onReset();
}
