/*
 * Runnable whose run only queues the wrapped task with SwingUtilities.invokeLater and does not run
 * it directly.
 */
package feature.spreadbuilder;

import javax.swing.SwingUtilities;

final class EdtRunnable implements Runnable
{
    final Runnable task;

    EdtRunnable(Runnable task)
    {
        this.task = task;
    }
    @Override
    public void run()
    {
        SwingUtilities.invokeLater(task);
    }
}
