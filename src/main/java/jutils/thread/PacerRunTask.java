/*
 * Runnable that calls start on its owning UiPacer when run.
 */
package jutils.thread;

class PacerRunTask implements Runnable {
    final UiPacer owner;

    PacerRunTask(UiPacer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.start();
    }
}
