/*
 * Asks the user, in a confirmation dialog over the main frame, a prompt localized to the current
 * language setting, and records the answer in the callback flag.
 */
package rallero;

import jclient.ClientApp;

import ji18n.Language;

import jutils.ArrayUtils;
import jutils.ToggleFlag;

import trader.common.tag.LabelKeys;

class LanguageCheckTask implements Runnable {
    final EsignalSession owner;
    final ToggleFlag callback;

    LanguageCheckTask(EsignalSession owner, ToggleFlag callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean changed = ArrayUtils.showConfirm(ClientApp.getMainFrame(), Language.getText(LabelKeys.CONFIRM_PROMPT.getKey(), ClientApp.getSettings().getLanguage()), 0);
        // The flag takes exactly the value showConfirm returns, so whoever holds the callback
        // reads the user's choice from it.
        this.callback.setFlag(changed);
    }
}
