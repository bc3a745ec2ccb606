/*
 * An object that reports which of the two tags its cancels carry.
 */
package jclient;

/**
 * Something that asks for orders to be cancelled; its tag goes with the cancel event to the
 * order manager.
 */
public interface CancelSource {

    /** CUT: cut from a page; BLT: cancel from the blotter. */
    enum CancelTag {
        CUT,
        BLT
    }

    CancelTag getCancelTag();
}
