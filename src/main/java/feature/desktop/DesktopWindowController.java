package feature.desktop;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.MainFrame;

import belvalio.AdjustIbisConfiguration;
import belvalio.CheckBoxConfiguration;
import belvalio.WindowConfiguration;

import jutils.ArrayUtils;
import obtator.jutils.thread.TaskQueue;

/**
 * Handles internal desktop window state management, listener wiring, and locked-mode transitions.
 */
public class DesktopWindowController {
    private static final String LOCKED_MODE_KEY = "LOCKED_MODE";
    private static final String OFFSET_IBIS_X_KEY = "OffsetIbisX";
    private static final String OFFSET_IBIS_Y_KEY = "OffsetIbisY";

    private final FrameHost desktop;

    /**
     * The three timers are cancelled in dispose(), so any timer added here has to be cancelled
     * there as well.
     */
    private final TaskQueue sizeTimer = TaskQueue.create(500, new PositionSaveTask(this));
    private final TaskQueue layoutTimer = TaskQueue.create(100, new HideDesktopTask(this));
    private final TaskQueue lockTimer = TaskQueue.create(100, new ShowDesktopTask(this));
    private final ContainerListener containerListener;

    private final StateChangeListener settingsListener;
    private final ComponentListener childComponentListener;
    /**
     * This field and windowStateListener stay null when resizing is not allowed, which is why
     * dispose() checks them for null.
     */
    private ComponentListener componentListener;
    private WindowStateListener windowStateListener;

    //last desktop size seen by getSizeForBounds
    private Dimension lastSize;

    private static ClientApp getClientInstance() {
        return ClientApp.getInstance();
    }

    /**
     * @param desktop the underlying desktop instance
     */
    public DesktopWindowController(FrameHost desktop) {
        this.desktop = desktop;
        settingsListener = new DesktopCallback(this);
        containerListener = new ContainerChangeListener(this);
        //window listeners are only created when resizing is allowed
        if (getClientInstance().getConfiguration().getWindowSettings().isResizeAllowed()) {
            windowStateListener = new WindowStateHandler(this);
            componentListener = new FrameResizeListener(this);
        }
        childComponentListener = new FrameBoundsListener(this);
    }

    FrameHost getDesktop() {
        return desktop;
    }

    void attachListeners() {
        final CheckBoxConfiguration configuration 
                = (CheckBoxConfiguration) desktop.getSettings().getSetting(LOCKED_MODE_KEY);
        //the locked mode setting is applied asynchronously
        ArrayUtils.runLater(new ApplyCheckBoxTask(this, configuration));
        //window listeners are only attached when resizing is allowed
        if (getClientInstance().getConfiguration().getWindowSettings().isResizeAllowed()) {
            desktop.getFrame().addWindowStateListener(windowStateListener);
            desktop.getFrame().addComponentListener(componentListener);
        }
        desktop.getDesktopPane().addContainerListener(containerListener);
    }

    /**
     * Updates the highlight border for the given locked mode.
     * @param locked
     */
    private void applyLockedMode(boolean locked) {
        final HighlightBorder border = desktop.getHighlightBorder();
        border.setBorderOpaque(!locked);
        border.updateBounds(null);

        DesktopWindowUtils.repaintFrameBorder(desktop);
    }

    /**
     * Returns the frame's minimum size and restarts the size timer if requested.
     *
     * @param isSizeRequest
     * @return
     */
    Dimension resolveMinimumSize(boolean isSizeRequest) {
        final Dimension size = desktop.getFrame().getMinimumSize();
        if (isSizeRequest && sizeTimer != null) {
            sizeTimer.restart();
        }
        return size;
    }

    /**
     * Recomputes the minimum size of the window from the bounds of its frames.
     *
     * @param forRequest whether the saved offsets are added to the result
     * @return
     */
    Dimension computeMinimumSize(boolean forRequest) {
        final MainFrame window = desktop.getFrame();
        //clearing the window's own minimum size
        window.setMinimumSize(null);
        //bounds of the frames in the desktop
        final Rectangle bounds = desktop.getDesktopPane().getFramesBounds();
        // The origin is subtracted from the extent, so frames bounds at x=10 with width=300 give a
        // minimum width of 290.
        desktop.getDesktopPane().setMinimumSize(new Dimension(bounds.width - bounds.x,
                bounds.height - bounds.y));
        if (window.getExtendedState() != Frame.MAXIMIZED_BOTH && desktop.isMinimumSizeEnforced()) {
            // The computed value is pinned only for a non-maximized window with enforcement on;
            // otherwise the minimum size stays unset.
            window.setMinimumSize(window.getMinimumSize());
        }
        final Dimension size = window.getMinimumSize();
        // With forRequest, the stored offsets enlarge the result, so a 400x300 minimum with
        // offsets 20 and 10 returns 420x310.
        if (forRequest) {
            final WindowConfiguration windowConfiguration = window.getWindowConfiguration();
            //getting the saved offsets for x and y
            final AdjustIbisConfiguration xOffset = DesktopWindowUtils.getOrCreateAdjustConfiguration(
                    windowConfiguration, OFFSET_IBIS_X_KEY);
            final AdjustIbisConfiguration yOffset = DesktopWindowUtils.getOrCreateAdjustConfiguration(
                    windowConfiguration, OFFSET_IBIS_Y_KEY);
            //adding the saved offsets to the size
            return new Dimension(size.width + xOffset.getValue(),
                    size.height + yOffset.getValue());
        }
        return size;
    }

    /**
     * Records the window bounds and optionally resets the last size and relayouts the desktop.
     *
     * @param relayout whether the desktop is relayouted afterwards
     */
    void restoreWindowState(boolean relayout) {
        MainFrame window = desktop.getFrame();
        if (window.getExtendedState() == Frame.MAXIMIZED_BOTH) {
            // A maximized window always switches the lock model to locked.
            desktop.getLockModel().setLocked(true);
        }
        DesktopWindowUtils.adjustBounds(desktop, window.getBounds());
        // The recorded size and state are reset only when a locked layout is also relayouted.
        if (desktop.isLockedLayout() && relayout) {
            //clearing the recorded size and state
            desktop.setLastSize(null);
            desktop.setLastState(-1);
        }
        if (relayout) {
            desktop.getDesktopPane().relayoutAll();
        }
    }

    /**
     * Applies the new size and state, moving the window by the saved offsets.
     *
     * @param newSize
     * @param newState 
     */
    void applyBoundsAndState(final Dimension newSize, final int newState) {
        //record current size
        desktop.setLastSize(newSize);
        final MainFrame window = desktop.getFrame();
        final WindowConfiguration windowConfiguration = window.getWindowConfiguration();
        desktop.setLastState(newState);
        final AdjustIbisConfiguration xOffset = DesktopWindowUtils.getOrCreateAdjustConfiguration(
                windowConfiguration, OFFSET_IBIS_X_KEY);
        final AdjustIbisConfiguration yOffset = DesktopWindowUtils.getOrCreateAdjustConfiguration(
                windowConfiguration, OFFSET_IBIS_Y_KEY);
        // Negative stored offsets are clamped to 0, so the window only ever moves left or up. With
        // x=100 and an offset of 20, the new x is 80.
        final int yOffsetValue = Math.max(0, yOffset.getValue());
        final int xOffsetValue = Math.max(0, xOffset.getValue());
        final Rectangle bounds = window.getBounds();
        bounds.setSize(newSize);
        if (!ArrayUtils.isZero(xOffsetValue)) {
            bounds.x -= xOffsetValue;
        }
        if (!ArrayUtils.isZero(yOffsetValue)) {
            bounds.y -= yOffsetValue;
        }
        // Zeroing the stored offsets means they are applied once; hasOffset() returns false
        // afterwards.
        xOffset.setValue(0);
        yOffset.setValue(0);
        window.setBounds(bounds);
        //re-recording the bounds as the window may have adjusted them
        desktop.setLastBounds(window.getBounds());
        // This is evaluated after setBounds. It is true only when the requested state differs from
        // the frame's current state while the lock model is locked.
        final boolean relayoutFrames = newState != desktop.getFrame().getExtendedState()
                && desktop.getLockModel().isLocked();
        SwingUtilities.invokeLater(new MoveAndToggleTask(this, xOffsetValue, yOffsetValue, relayoutFrames));
    }

    /**
     * Returns the minimum size for the given frame bounds.
     *
     * @param isSizeRequest whether the size timer may be restarted
     * @param newSize
     * @return
     */
    Dimension getSizeForBounds(boolean isSizeRequest, final Rectangle newSize) {
        final MainFrame window = desktop.getFrame();
        if (isSizeRequest) {
            // lastSize changes only on size requests, so calls without a request never affect
            // change detection.
            final Dimension desktopSize = new Dimension(newSize.width - newSize.x,
                    newSize.height - newSize.y);
            final boolean hasSizeChanged = !ArrayUtils.areEqual(lastSize, desktopSize);
            //a changed desktop size or an unset minimum size restarts the size timer
            final Dimension size = resolveMinimumSize(
                    hasSizeChanged || !window.isMinimumSizeSet());
            lastSize = desktopSize;
            return size;
        }
        return window.getMinimumSize();
    }

    /**
     * Updates the minimum size; the size timer is only used while unlocked and no frame is moved or resized.
     */
    void refreshLayout() {
        // The size timer may only be restarted while unlocked and while no frame is being dragged
        // or resized.
        final boolean idle = !desktop.getLockModel().isLocked()
                && !desktop.getDesktopPane().getDesktopManager().isDragging()
                && !desktop.getDesktopPane().getDesktopManager().isResizing();
        getSizeForBounds(idle, desktop.getDesktopPane().getFramesBounds());
    }

    /**
     * saving frame offsets
     */
    void saveOffsets() {
        final WindowConfiguration configuration = desktop.getFrame().getWindowConfiguration();
        final CheckBoxConfiguration lockedModeConfig = new CheckBoxConfiguration();
        lockedModeConfig.setSelected(desktop.getLockModel().isLocked());
        // This is the key that attachListeners() reads back to reapply locked mode.
        configuration.putSetting(LOCKED_MODE_KEY, lockedModeConfig);
        //saving frame layout too
        desktop.getDesktopPane().saveFrameLayout(configuration);
        //resolving the target offsets
        final Rectangle bounds = desktop.getDesktopPane().getFramesBounds();
        //getting offset configurations to save location of desktop pane in there
        final AdjustIbisConfiguration offsetX = DesktopWindowUtils.getOrCreateAdjustConfiguration(
                configuration, OFFSET_IBIS_X_KEY);
        final AdjustIbisConfiguration offsetY = DesktopWindowUtils.getOrCreateAdjustConfiguration(
                configuration, OFFSET_IBIS_Y_KEY);
        // The frames' origin is stored clamped to non-negative values, so frames starting at (-5,
        // 30) save 0 and 30.
        offsetX.setValue(Math.max(0, bounds.x));
        offsetY.setValue(Math.max(0, bounds.y));
    }

    /**
     * cleaning all the listeners up as well as pending timers
     */
    void dispose() {
        //cleaning timers
        layoutTimer.cancel();
        lockTimer.cancel();
        sizeTimer.cancel();
        desktop.getLockModel().removeListener(settingsListener);
        //removing listeners
        final Component desktopComponents[] = desktop.getDesktopPane().getComponents();
        for (Component component : desktopComponents) {
            component.removeComponentListener(childComponentListener);
        }
        if (componentListener != null) {
            desktop.getFrame().removeComponentListener(componentListener);
        }
        if (windowStateListener != null) {
            desktop.getFrame().removeWindowStateListener(windowStateListener);
        }
        desktop.getDesktopPane().removeContainerListener(containerListener);
    }

    /**
     * this method relayouts the desktop
     */
    void refreshDesktop() {
        // A locked layout only restarts the lock timer and skips arranging. Otherwise frames are
        // arranged immediately and the layout timer restarted.
        if (desktop.isLockedLayout()) {
            lockTimer.restart();
            return;
        }
        layoutTimer.restart();
        desktop.getDesktopPane().arrangeFrames(false, false);
    }

    /**
     * Negative stored offsets also count, even though applyBoundsAndState() clamps them to zero.
     */
    boolean hasOffset() {
        final WindowConfiguration configuration = desktop.getFrame().getWindowConfiguration();
        final AdjustIbisConfiguration offsetX = DesktopWindowUtils.getOrCreateAdjustConfiguration(configuration, OFFSET_IBIS_X_KEY);
        final AdjustIbisConfiguration offsetY = DesktopWindowUtils.getOrCreateAdjustConfiguration(configuration, OFFSET_IBIS_Y_KEY);
        final int positionOffsetX = offsetX.getValue();
        if (positionOffsetX != 0 || offsetY.getValue() != 0) {
            return true;
        }
        return false;
    }

    /**
     * This callback restores the window bounds when it leaves the maximized state
     *
     * @param event
     */
    void onWindowStateChanged(WindowEvent event) {
        // Events of this type are skipped so that state changes raised here are not handled again.
        if (event instanceof FrameStateEvent) {
            //events of our own type are ignored
            return;
        }
        if (!desktop.isMinimumSizeEnforced()) {
            return;
        }
        boolean restoredByTask = false;
        final MainFrame window = desktop.getFrame();
        if (!desktop.getLockModel().isLocked()) {
            final boolean maximized = event.getNewState() == Frame.MAXIMIZED_BOTH
                    && event.getOldState() == Frame.NORMAL;
            final boolean restored = event.getNewState() == Frame.NORMAL
                    && event.getOldState() == Frame.MAXIMIZED_BOTH;
            // While unlocked, transitions between normal and maximized go to WindowStateTask with
            // the configured bounds. restoredByTask keeps the restore below from applying those
            // bounds a second time.
            if (maximized || restored) {
                final Rectangle bounds = window.getWindowConfiguration().getBounds();
                restoredByTask = restored;
                ArrayUtils.runLater(new WindowStateTask(this, event, window, bounds));
            }
        }
        //only a change from maximized to normal is handled below
        if (event.getOldState() != Frame.MAXIMIZED_BOTH || event.getNewState() != Frame.NORMAL) {
            return;
        }
        if (!restoredByTask) {
            //get bounds from configuration
            Rectangle newBounds = window.getWindowConfiguration().getBounds();
            //then set them
            window.setMinimumSize(null);
            window.setBounds(newBounds);
        }
    }

    /** Static accessors for the tasks and listeners of this package. */
    static FrameHost getDesktop(DesktopWindowController controller) {
        return controller.desktop;
    }

    static StateChangeListener getSettingsListener(DesktopWindowController controller) {
        return controller.settingsListener;
    }

    static ComponentListener getComponentListener(DesktopWindowController controller) {
        return controller.childComponentListener;
    }

    static void setLockedState(DesktopWindowController controller, boolean locked) {
        controller.applyLockedMode(locked);
    }

    static ClientApp getApp() {
        return getClientInstance();
    }
}
