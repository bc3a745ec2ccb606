/*
 * An immutable pair of a batch name and the callback that runs once all the batch's contracts are
 * ready.
 */
package app.risk;

/** A batch of contracts of an analysed portfolio waiting for their contracts: its name and what runs once all are ready. */
class ReadyBatch {
    final String name;
    final Runnable callback;

    ReadyBatch(String name, Runnable callback) {
        this.name = name;
        this.callback = callback;
    }
}
