/*
 * Runnable that passes each run on to PacerBase.tick for its pacer.
 */
package jutils.thread;

class PacerTickTask implements Runnable {
    final PacerBase pacer;

    PacerTickTask(PacerBase pacer) {
        this.pacer = pacer;
    }

    @Override
    public void run() {
        PacerBase.tick(this.pacer);
    }
}
