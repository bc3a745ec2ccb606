package trader.common;

/**
 * A view of one contract that can be moved to a point in time (e.g. the price history of a tape:
 * onTimeSet anchors it at that time).
 */
public interface ScannerTabPanel extends ContractSource {

    /** Moves the view to the time (milliseconds). */
    void onTimeSet(long time);
}
