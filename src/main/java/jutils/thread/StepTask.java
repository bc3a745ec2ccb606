/*
 * Runnable that calls step on the delegate of its owning PacerCore.
 */
package jutils.thread;

class StepTask implements Runnable {
    final PacerCore owner;

    StepTask(PacerCore owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PacerCore.getDelegate(owner).step();
    }
}
