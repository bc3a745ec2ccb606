/*
 * Receives the yes/no of the short-sale confirmation and passes it on to the owner's slotUpdated
 * listener.
 */
package jclient;

/**
 * The user's answer to the short-sale confirmation: an accepted quantity is recorded as confirmed
 * and the order hears whether its size is available.
 */
class SlotConfirmCallback implements jutils.Callback<Boolean> {
    final SlotUpdateCallback owner;
    final int available;

    SlotConfirmCallback(SlotUpdateCallback owner, int available) {
        this.owner = owner;
        this.available = available;
    }

    @Override
    public void onComplete(Boolean accepted) {
        ShortSaleSlot slot = SelectionModel.getShortSaleSlot(owner.selection);
        // A false or null answer leaves the slot untouched, as does an order without a slot.
        if (Boolean.TRUE.equals(accepted) && slot != null) {
            // E.g. 300 shortable and a slot quantity of 500 confirms 300.
            slot.setConfirmedQuantity(Math.min(available, slot.getQuantity()));
        }
        // The listener hears true for an accepted answer even when no slot was found to record it.
        owner.slotUpdated.onResult(Boolean.TRUE.equals(accepted));
    }
}
