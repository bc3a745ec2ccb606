/*
 * Runnable that disposes the given MdButtonsController when run, so disposal can be queued as a
 * task.
 */
package feature.mdbuttons;

class DisposeTask
    implements Runnable
{
    final MdButtonsController controller;


    DisposeTask(final MdButtonsController controller)
    {
        super();
        this.controller = controller;
    }


    @Override
    public void run()
    {
        controller.dispose();
    }
}
