/*
 * Forwards a contract's availability to its SlotUpdateCallback. With no equals override,
 * ShortSaleService tells two listeners apart by identity, even for one owner.
 */
package jclient;

/**
 * Told when the shortable quantity of the contract changes: the order's short-sale slot is
 * updated again.
 */
class SlotAvailabilityListener {
    final SlotUpdateCallback owner;

    SlotAvailabilityListener(SlotUpdateCallback owner) {
        this.owner = owner;
    }

    void onAvailable(Contract2 contract) {
        owner.onContract(contract);
    }
}
