/*
 * Sizes a selection's short-sale slot once a contract arrives. A larger available quantity updates
 * the slot, split across zones, and asks for confirmation; otherwise the slot is set to the
 * available amount. The result listener learns whether the size was confirmed.
 */
package jclient;

class SlotUpdateCallback implements trader.common.data.ContractListener {

    SlotUpdateCallback(SelectionModel selection, int zones, SlotResultListener slotUpdated) {
        super();
        this.selection = selection;
        this.zones = zones;
        this.slotUpdated = slotUpdated;
    }

    @Override
    public void onContract(Contract2 contract) {
        // With a null contract, as from onError, no service call is made and available stays 0.
        int available = 0;
        boolean sizeAvailable = true;
        SlotAvailabilityListener listener = new SlotAvailabilityListener(this);
        if (contract != null) {
            available = selection.getOwner().getShortSaleService().getAvailableQuantity(selection, listener, contract);
        }
        ShortSaleSlot slot = SelectionModel.getShortSaleSlot(selection);
        if (slot.getQuantity() < available) {
            SlotConfirmCallback callback = new SlotConfirmCallback(this, available);
            // Per-zone size uses integer division: 1000 available over 3 zones gives 333.
            SelectionModel.updateSlot(selection, SelectionModel.getShortSaleSlot(selection), available, available / zones);
            sizeAvailable = veldaren.ShortSaleConfirmation.confirm(selection, SelectionModel.getShortSaleSlot(selection), callback, zones, false, contract.getDescription());
            // After confirmation, when the selection requires it, the confirmed quantity is set to
            // the slot's current quantity.
            if (sizeAvailable && SelectionModel.isConfirmationRequired(selection)) {
                if (SelectionModel.getShortSaleSlot(selection) != null)
                    SelectionModel.getShortSaleSlot(selection).setConfirmedQuantity(SelectionModel.getShortSaleSlot(selection).getQuantity());
            }
        } else {
            SelectionModel.getShortSaleSlot(selection).setQuantity(available);
        }
        // sizeAvailable stays true on the else branch, so only the confirmation can report false.
        slotUpdated.onResult(sizeAvailable);
    }

    /** No contract could be had: treated as a null contract. */
    @Override
    public void onError(String message) {
        onContract(null);
    }

    final int zones;
    final SlotResultListener slotUpdated;
    final SelectionModel selection;
}
