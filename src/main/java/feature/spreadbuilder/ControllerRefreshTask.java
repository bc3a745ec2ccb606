/*
 * Event-thread task that makes the listener's controller re-derive its order target through
 * refreshAll.
 */
package feature.spreadbuilder;

class ControllerRefreshTask implements Runnable
{
    final ControllerListener listener;

    ControllerRefreshTask(ControllerListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        SpreadBuilderController.refreshAll(listener.owner);
    }
}
