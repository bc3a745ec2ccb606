/*
 * Packs an attached popup and then displays it, in that order, as a task that
 * SpreadPopupFactory.buildMissingAttribsPopup posts through ArrayUtils.runLater.
 */
package feature.spreadbuilder.ui;

import qmor.additionalparams.AttachedPopup;

class PopupPackTask implements Runnable {
    final SpreadPopupFactory owner;
    final AttachedPopup popup;

    PopupPackTask(SpreadPopupFactory owner, AttachedPopup popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.popup.pack();
        this.popup.display();
    }
}
