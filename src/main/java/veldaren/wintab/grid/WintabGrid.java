/*
 * Holds only a started flag: start sets it, isStarted reports it, and nothing ever clears it.
 */
package veldaren.wintab.grid;

/**
 * The grid of wintab windows. The application factory makes one, hands it out, and starts it once
 * its windows are set up; it is not one of the factory's tab windows, so tab lookups do not see
 * it.
 */
public class WintabGrid {

    private boolean started;

    public WintabGrid() {
    }

    /**
     * Starts the grid; later calls do nothing. The grid saves no windows of its own yet (its
     * WintabGridConfiguration holds no values), so there is nothing to bring back on start.
     */
    public void start() {
        // Each call just sets the flag again.
        started = true;
    }

    public boolean isStarted() {
        return started;
    }
}
