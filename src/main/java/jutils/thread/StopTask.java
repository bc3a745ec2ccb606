/*
 * Runnable that stops its owning PacerCore, and reports the owner's toString as its own.
 */
package jutils.thread;

class StopTask implements Runnable {
    final PacerCore owner;

    StopTask(PacerCore owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PacerCore.stopOf(owner);
    }

    @Override
    public String toString() {
        return owner.toString();
    }
}
