/*
 * Task that, when run, calls ChartContext.exit on its owner.
 */
package solleza;

class ExitRunner implements Runnable {
    final ChartContext owner;

    ExitRunner(ChartContext owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ChartContext.exit(owner);
    }
}
