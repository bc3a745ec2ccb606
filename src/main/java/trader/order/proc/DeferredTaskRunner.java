/*
 * Runnable that, when run, calls the wrapped task owner's finish with that task's submitter and
 * validator.
 */
package trader.order.proc;

class DeferredTaskRunner implements Runnable {
    final DeferredOrderTask task;

    DeferredTaskRunner(DeferredOrderTask task) {
        this.task= task;
    }
    @Override
    public void run() {
        task.owner.finish( task.listener,
                task.callback );
    }
}
