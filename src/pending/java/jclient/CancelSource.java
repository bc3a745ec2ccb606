package jclient;

/**
 * Where a cancel request comes from; the tag goes with the cancel event to the order manager.
 */
public final class CancelSource {

    /** CUT: cut from a page; BLT: cancel from the blotter. */
    public enum CancelTag {
        CUT,
        BLT
    }

    private CancelSource() {
    }
}
