/*
 * Each run asks Swing to repaint the owner panel's main table; it changes no data.
 */
package feature.tape.ui;

/**
 * Repaints the panel's tape table.
 */
class RepaintTask implements Runnable
{
    final TimeSalesPanel owner;

    RepaintTask( TimeSalesPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TimeSalesPanel.getTable( owner).repaint();
    }
}
