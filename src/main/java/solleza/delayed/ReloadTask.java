/*
 * Runnable form of one reload; it reaches the manager through its trigger's owner field.
 */
package solleza.delayed;

/** One reload of the charts after access level changes (DelayedDataManager.reload). */
class ReloadTask implements Runnable {
    final ReloadTrigger trigger;

    ReloadTask(ReloadTrigger trigger) {
        this.trigger = trigger;
    }

    @Override
    public void run() {
        trigger.owner.reload();
    }
}
