package jcolumn.sort;

/** Who sends a batch of data requests for columns: told when the batch's wait is over. */
public interface RequestOwner {
    /** The batch's delay has passed; requests may still be pending. */
    void onBatchDone(AngularDirectionMap batch);

    /** True once the owner no longer wants the data. */
    boolean isCancelled();
}
