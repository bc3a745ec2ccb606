/*
 * Manages the internal frames of a JDesktopPane for one FrameHost. It tracks which frame is
 * selected or pinned active, and reports focus changes both as posted FrameFocusEvents and to
 * registered FrameListeners. It keeps frames arranged as the desktop resizes: arrangeFrames
 * compares the current bounds and component count with those remembered from its previous call,
 * then either shifts frames back toward the origin or scales them in proportion, clipping them and
 * re-laying snapped neighbours. Listeners on the host window and window settings are attached in
 * the constructor and detached in shutdown, which closes every frame and empties the pane.
 * showForm embeds a ClientWindow into an exclusive host and adopts its root pane UI.
 */
package feature.desktop;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.ClientWindow;
import jclient.HostWindow;
import jclient.TradeSession;

import belvalio.WindowConfiguration;
import belvalio.WindowConfigurationMap;

import veldaren.plaf.BladeRootPaneUI;
import veldaren.plaf.PlafManager;
import veldaren.plaf.TabPaneUi;

import jutils.ArrayUtils;

import trader.common.FontUtils;

import obtator.jutils.thread.TaskQueue;

public class DesktopPane extends JDesktopPane {
    /**
     * Size floor used by getMinimumSize when the owner is not embedded; a pane whose frames span
     * less still reports 400 by 400.
     */
    private static final Dimension defaultSize = new Dimension(400, 400);

    /**
     * Fixed minimum size reported for an embedded owner whose window settings are collapsed,
     * whatever the frames span.
     */
    private static final Dimension collapsedSize = new Dimension(400, 75);

    private final FrameHost owner;

    private final StateChangeListener desktopListener = new FrameStateHandler(this);

    private final ComponentListener componentListener;

    private final WindowFocusListener focusListener;

    /**
     * Coalesces requests from scheduleRefresh into runs of DesktopRefreshTask; stopped in
     * shutdown.
     */
    private final TaskQueue refreshScheduler = TaskQueue.create(500, new DesktopRefreshTask(this));

    /**
     * Guarded by synchronizing on the set itself; insertion order sets notification order, and
     * adding a listener twice has no effect.
     */
    private final LinkedHashSet<FrameListener> listeners = new LinkedHashSet<FrameListener>();

    private ClientWindow activeForm;

    /**
     * Tab pane UI taken from the host root pane in showForm; disposed and cleared in shutdown.
     */
    private TabPaneUi savedUi;

    /**
     * Set by shutdown; from then on repaintRegion does nothing.
     */
    private boolean closing;

    /**
     * Desktop bounds as of the last arrangeFrames call, or the union set by growToFit; null until
     * the first call, which therefore only records it.
     */
    private Rectangle lastBounds;

    /**
     * Component count as of the last arrangeFrames or recordComponentCount; a change forces the
     * shift path instead of proportional scaling.
     */
    private int lastComponentCount;

    /**
     * When true, isLayoutEnabled is false, so scheduleRefresh and arrangeFrames move no frames,
     * though arrangeFrames still records bounds and count.
     */
    private boolean suspended;

    /**
     * Frame pinned by setActiveFrame; while it is non-null, setSelectedFrame ignores any other
     * frame.
     */
    private DesktopFrame activeFrame;

    public boolean isSuspended() {
        return suspended;
    }

    public void setSuspended(boolean b) {
        suspended = b;
    }

    @Override
    public FrameDesktopManager getDesktopManager() {
        return (FrameDesktopManager) super.getDesktopManager();
    }

    public ClientWindow getActiveForm() {
        return activeForm;
    }

    /**
     * Falls back to the session's current form only in exclusive mode when showForm has set no
     * form; otherwise returns activeForm, which may be null.
     */
    public ClientWindow getActiveOrCurrentForm() {
        if (activeForm == null && owner.isExclusive()) {
            return getTradeSession().getCurrentForm();
        } else {
            return activeForm;
        }
    }

    public DesktopModel getDesktopModel() {
        return owner.getDesktopModel();
    }

    public WindowSettings getWindowSettings() {
        return owner.getWindowSettings();
    }

    public FrameHost getOwner() {
        return owner;
    }

    public DesktopFrame getActiveFrame() {
        return activeFrame;
    }

    private ClientApp getClientApp() {
        return ClientApp.getInstance();
    }

    private TradeSession getTradeSession() {
        return getClientApp().getSessionManager().getTradeSession();
    }

    /**
     * Resize handling is installed only when the layout is not fixed; otherwise componentListener
     * stays null, so shutdown has nothing to remove.
     */
    public DesktopPane(FrameHost owner) {
        this.owner = owner;
        if (!getClientApp().getSettings().getDesktopSettings().isFixedLayout()) {
            componentListener = new DesktopResizeHandler(this);
            addComponentListener(componentListener);
        } else {
            componentListener = null;
        }
        getWindowSettings().addStateListener(desktopListener);
        focusListener = new FocusTracker(this);
        owner.getHostWindow().addWindowFocusListener(focusListener);
    }

    public boolean isHostActive() {
        return owner.getHostWindow().isActive();
    }

    /**
     * Returns null when no frame is selected; otherwise pairs the selected frame with the window
     * on the other side of the focus change and the event's id.
     */
    public FrameFocusEvent createFocusEvent(WindowEvent evt) {
        DesktopFrame current = (DesktopFrame) getSelectedFrame();
        return current != null ? new FrameFocusEvent(owner.getHostWindow(), current, evt.getOppositeWindow(), evt.getID()) : null;
    }

    /**
     * Pinning brings the frame to the front and tells the FrameListeners; passing null unpins,
     * after which setSelectedFrame accepts any frame again. It returns early when
     * ArrayUtils.isEqual treats old and new as equal, so no repeat notifications are sent.
     */
    public void setActiveFrame(DesktopFrame frame) {
        DesktopFrame prev = activeFrame;
        if (ArrayUtils.isEqual(prev, frame)) {
            return;
        }
        activeFrame = frame;
        if (activeFrame != null) {
            activeFrame.moveToFront();
        }
        notifyFocusChange(prev, activeFrame);
    }

    @Override
    public void setSelectedFrame(JInternalFrame f) {
        // while a frame is pinned as active, only that frame may be selected
        if (activeFrame != null && f != activeFrame) {
            return;
        }
        // The previous frame's onDeactivated runs directly, before the matching event is posted to
        // the system queue, so its own handler runs now while queue listeners see the event later
        // on the event thread.
        DesktopFrame previous = (DesktopFrame) getSelectedFrame();
        if ((previous != null) && (previous != f)) {
            FrameFocusEvent event = new FrameFocusEvent(owner.getHostWindow(), previous, (DesktopFrame) f, WindowEvent.WINDOW_DEACTIVATED);
            previous.onDeactivated(event.getFrameEvent());
            Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(event);
        }
        // The activation pair is fired only when the selection actually changed, but a non-null
        // selected frame is moved to front either way.
        super.setSelectedFrame(f);
        DesktopFrame current = (DesktopFrame) getSelectedFrame();
        if (current != null) {
            if (current != previous) {
                FrameFocusEvent event = new FrameFocusEvent(owner.getHostWindow(), current, previous, WindowEvent.WINDOW_ACTIVATED);
                current.onActivated(event.getFrameEvent());
                Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(event);
            }
            f.moveToFront();
        }
        this.invalidate();
        this.repaint();
    }

    /**
     * Paints synchronously through paintImmediately, except once shutdown has begun.
     */
    public void repaintRegion(Rectangle region) {
        if (closing) {
            return;
        } else {
            paintImmediately(region);
            return;
        }
    }

    /**
     * Returns false as soon as any DesktopFrame other than parent and ignoredChild intersects
     * region; other components never block it. Region is in this pane's coordinates.
     */
    public boolean isAreaFree(Rectangle region, JComponent parent, Component ignoredChild) {
        for (Component comp : getComponents()) {
            if ((comp != parent) && (comp != ignoredChild)) {
                if (comp instanceof DesktopFrame) {
                    if (comp.getBounds().intersects(region)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Stores each frame's layout state in config under the frame's config key.
     */
    public void saveFrameLayout(WindowConfiguration config) {
        for (Component c : getComponents()) {
            if (c instanceof DesktopFrame) {
                DesktopFrame df = (DesktopFrame) c;
                config.putFrame(df.getConfigKey(), df.getLayoutState());
            }
        }
    }

    /**
     * Builds a comma-separated list of frame config keys, back to front, ending with the host
     * window's layout key. Z-order 0 is the front-most component, so keying by Integer.MAX_VALUE
     * minus z-order makes ascending TreeMap order start at the back: A at z 0 and B at z 1 give
     * "B,A," then the layout key. With no frames the result is just the layout key.
     */
    protected String describeFrames() {
        TreeMap<Integer, String> idKeys = new TreeMap<Integer, String>();
        StringBuilder result = new StringBuilder();
        for (Component element : getComponents()) {
            if (element instanceof DesktopFrame) {
                DesktopFrame df = (DesktopFrame) element;
                idKeys.put(Integer.MAX_VALUE - getComponentZOrder(df), df.getConfigKey());
            }
        }
        for (String key : idKeys.values()) {
            if (result.length() > 0) {
                result.append(",");
            }
            result.append(key);
        }
        if (result.length() > 0) {
            result.append(",");
        }
        result.append(WindowConfigurationMap.buildKey(owner.getHostWindow().getLayoutId(), owner.getHostWindow().getLayoutName()));
        return result.toString();
    }

    /**
     * Does nothing while layout is disabled, so requests made then are dropped, not deferred.
     */
    private void scheduleRefresh() {
        if (!isLayoutEnabled()) {
            return;
        }
        refreshScheduler.schedule();
    }

    protected void relayoutAll() {
        arrangeFrames(false, false);
    }

    protected void recordComponentCount() {
        lastComponentCount = getComponentCount();
    }

    /**
     * preserve asks for proportional scaling where possible; recalc skips all movement and only
     * records the new bounds and count. Bounds tracking on the pinned frame is switched off around
     * the moves and back on afterwards.
     */
    protected void arrangeFrames(boolean preserve, boolean recalc) {
        Rectangle currentBounds = getBounds();
        int currentCompCount = getComponentCount();
        if (isLayoutEnabled()) {
            if (lastBounds != null && !recalc) {
                Rectangle frameBounds = new Rectangle(Integer.MAX_VALUE, Integer.MAX_VALUE, 0, 0);
                DesktopFrame active = activeFrame;
                if (active != null) {
                    active.setBoundsTracking(false, false);
                }
                // Shifts when neither preserve nor collapsed applies, or when the frame count
                // changed; scaling runs only when (preserve or collapsed) holds and the count
                // matches the one lastBounds was taken with.
                if (!(preserve || getWindowSettings().isCollapsed())
                        || lastComponentCount != currentCompCount) {
                    frameBounds.setBounds(getFramesBounds());
                    // shift the frames back towards the origin when they extend past the desktop
                    boolean heightOverflow = (frameBounds.height > currentBounds.height) && (frameBounds.height > 0);
                    boolean widthOverflow = (frameBounds.width > currentBounds.width) && (frameBounds.width > 0);
                    // frameBounds width and height hold the right and bottom edges here (see
                    // getFramesBounds). Example: frames from x 50 to 650 on a 500-wide desktop
                    // give dX = min(150, 50) = 50, so they move left by 50 and stop at x 0 rather
                    // than going negative.
                    int dX = widthOverflow && frameBounds.x > 0 ? Math.min(frameBounds.width - currentBounds.width, frameBounds.x) : 0;
                    int dY = heightOverflow && frameBounds.y > 0 ? Math.min(frameBounds.height - currentBounds.height, frameBounds.y) : 0;
                    moveFrames(-dX, -dY);
                } else {
                    // Ratios come from lastBounds against the current bounds; an axis whose size
                    // did not change is left unscaled.
                    boolean withWidthChange = lastBounds.width != currentBounds.width;
                    boolean withHeightChange = lastBounds.height != currentBounds.height;
                    frameBounds.setBounds(lastBounds);
                    scaleFrames(currentBounds, frameBounds, withHeightChange, withWidthChange);
                }
                if (active != null) {
                    active.setBoundsTracking(true, false);
                }
            }
            lastComponentCount = currentCompCount;
        } else {
            lastComponentCount = currentCompCount;
        }
        // Recorded on every path, including with layout disabled, so the next call scales relative
        // to the size seen now.
        lastBounds = currentBounds;
    }

    protected boolean isLayoutEnabled() {
        return !isSuspended() && owner.isLayoutAllowed();
    }

    /**
     * Returns the union of all frame bounds, but with width and height replaced by the union's
     * right and bottom edges, so callers subtract x and y for the extent. Example: frames
     * (50,20,200,100) and (300,40,150,200) give (50,20,450,240). With no frames it returns an
     * empty rectangle at the origin.
     */
    protected Rectangle getFramesBounds() {
        Rectangle absoluteBounds = null;
        for (Component frame : getComponents()) {
            if (frame instanceof DesktopFrame) {
                // Component.getBounds returns a new Rectangle, so growing it with add leaves the
                // first frame untouched.
                if (absoluteBounds == null) {
                    absoluteBounds = frame.getBounds();
                }
                absoluteBounds.add(frame.getBounds());
            }
        }
        if (absoluteBounds == null) {
            return new Rectangle();
        }
        absoluteBounds = new Rectangle(absoluteBounds.x, absoluteBounds.y, absoluteBounds.x + absoluteBounds.width,
                absoluteBounds.y + absoluteBounds.height);
        return absoluteBounds;
    }

    @Override
    public Dimension getMinimumSize() {
        Rectangle currentBounds = getFramesBounds();
        // For the example frames above, an embedded, uncollapsed pane reports 400 by 220; a
        // non-embedded one takes at least defaultSize per axis, here 400 by 400.
        if (getOwner().isEmbedded()) {
            if (getWindowSettings().isCollapsed()) {
                return collapsedSize;
            } else {
                return new Dimension(currentBounds.width - currentBounds.x,
                        currentBounds.height - currentBounds.y);
            }
        } else {
            return new Dimension(Math.max(defaultSize.width, currentBounds.width - currentBounds.x),
                    Math.max(defaultSize.height, currentBounds.height - currentBounds.y));
        }
    }

    /**
     * newBounds is the earlier desktop rectangle, so ratios are new size over old: 800 wide
     * growing to 1000 gives 1.25, and a frame at x 100, width 200 becomes x 125, width 250. Later
     * steps pull negative origins back to 0, re-lay snapped groups and trim frames reaching past
     * the right or bottom edge.
     */
    private void scaleFrames(Rectangle currentBounds, Rectangle newBounds, boolean withHeightChange, boolean withWidthChange) {
        if (!withHeightChange && !withWidthChange) {
            return;
        }
        double scaleWidth = (double) currentBounds.width / (double) newBounds.width;
        double scaleHeight = (double) currentBounds.height / (double) newBounds.height;
        // Groups are built before any frame moves, so neighbours are found from pre-scale
        // positions where snapped edges still touch.
        Map<DesktopFrame, FrameLayoutGroup> layoutGroups = buildFrameGroups();
        for (Component comp : getComponents()) {
            if (comp instanceof DesktopFrame) {
                IntegerBoundsRectangle newFrameBounds = ((DesktopFrame) comp).getFrameBounds();
                scaleBounds(withWidthChange, withHeightChange, scaleWidth, scaleHeight, newFrameBounds);
                ((DesktopFrame) comp).setFrameBounds(newFrameBounds);
            }
        }
        // correct growing off desktop
        for (Component comp : getComponents()) {
            if (comp instanceof DesktopFrame) {
                IntegerBoundsRectangle newFrameBounds = ((DesktopFrame) comp).getFrameBounds();
                boolean modified = false;
                // Example: x -20 with width 200 becomes x 0 with width 180, keeping the right edge
                // where scaling put it.
                if (newFrameBounds.x <= 0) {
                    newFrameBounds.width += newFrameBounds.x;
                    newFrameBounds.x = 0;
                    modified = true;
                }
                if (newFrameBounds.y <= 0) {
                    newFrameBounds.height += newFrameBounds.y;
                    newFrameBounds.y = 0;
                    modified = true;
                }
                if (modified) {
                    ((DesktopFrame) comp).setFrameBounds(newFrameBounds);
                }
            }
        }
        for (DesktopFrame df : layoutGroups.keySet()) {
            FrameLayoutGroup group = layoutGroups.get(df);
            group.layoutFrames(df);
        }
        // move inside
        int desktopWidth = getWidth();
        int desktopHeight = getHeight();
        for (Component comp : getComponents()) {
            if (comp instanceof DesktopFrame) {
                DesktopFrame frame = (DesktopFrame) comp;
                IntegerBoundsRectangle newFrameBounds = frame.getFrameBounds();
                boolean modified = false;
                // Origins stay put and only the size is cut to end at the desktop edge: x 900 with
                // width 200 on a 1000-wide desktop leaves width 100.
                if (newFrameBounds.x + newFrameBounds.width > desktopWidth) {
                    newFrameBounds.width = desktopWidth - newFrameBounds.x;
                    modified = true;
                }
                if (newFrameBounds.y + newFrameBounds.height > desktopHeight) {
                    newFrameBounds.height = desktopHeight - newFrameBounds.y;
                    modified = true;
                }
                if (modified) {
                    frame.setFrameBounds(newFrameBounds);
                }
            }
        }
    }

    /**
     * Maps each frame to the group of frames snapped to its right or bottom edge; frames with no
     * such neighbour get no entry.
     */
    private Map<DesktopFrame, FrameLayoutGroup> buildFrameGroups() {
        Map<DesktopFrame, FrameLayoutGroup> layoutGroups = new HashMap<DesktopFrame, FrameLayoutGroup>();
        for (Component comp : getComponents()) {
            if (comp instanceof DesktopFrame) {
                DesktopFrame iframe = (DesktopFrame) comp;
                FrameLayoutGroup group = findNeighbours(iframe);
                if (group.hasFrames()) {
                    layoutGroups.put(iframe, group);
                }
            }
        }
        return layoutGroups;
    }

    /**
     * Enlarges the host window so the pane covers newBounds; it never shrinks it. Example: pane
     * (0,0,500,400) and newBounds (450,100,200,100) join to (0,0,650,400), so the host grows 150
     * wider; a negative x or y also moves the host by that amount.
     */
    protected void growToFit(Rectangle newBounds) {
        Rectangle currentBounds = getBounds();
        currentBounds.add(newBounds);
        int dw = currentBounds.width - getWidth();
        int dh = currentBounds.height - getHeight();
        HostWindow host = owner.getHostWindow();
        if (currentBounds.x < 0 || currentBounds.y < 0 || dw > 0 || dh > 0) {
            host.applyBounds(new Rectangle(host.getX() + currentBounds.x, host.getY() + currentBounds.y,
                    host.getWidth() + dw, host.getHeight() + dh));
            // lastBounds takes the union so the next arrangeFrames measures changes from the grown
            // size.
            if (lastBounds == null) {
                lastBounds = currentBounds;
                return;
            }
            lastBounds.setBounds(currentBounds);
        }

    }

    // Collects the frames whose edge lies within the snap distance of this frame's right or bottom edge.
    private FrameLayoutGroup findNeighbours(DesktopFrame frame) {
        // Example with snap distance 5: for a frame at x 0, width 300, a vertically overlapping
        // neighbour starting at x 304 is a right neighbour, since |304 - 0 - 300| = 4.
        Rectangle frameBounds = frame.getBounds();
        FrameLayoutGroup group = new FrameLayoutGroup();
        HostWindow host = owner.getHostWindow();
        for (Component comp : getComponents()) {
            if (comp != frame) {
                if (!(comp instanceof DesktopFrame)) {
                    continue;
                }
                Rectangle neighbourBounds = comp.getBounds();
                // Ranges overlap when either top edge lies within the other frame's span,
                // inclusive at both ends, so frames that only touch still count.
                if ((neighbourBounds.y >= frameBounds.y && neighbourBounds.y <= frameBounds.y + frameBounds.height)
                        || (frameBounds.y >= neighbourBounds.y && frameBounds.y <= neighbourBounds.y + neighbourBounds.height)) {
                    if (Math.abs(neighbourBounds.x - frameBounds.x - frameBounds.width)
                            <= ((BladeRootPaneUI) host.getRootPane().getUI()).getSnapDistance()) {
                        FrameLayoutGroup.addRightFrame(group, (DesktopFrame) comp);
                    }
                }
                // Same test on the horizontal axis against the bottom edge; one neighbour can land
                // in both lists.
                if ((neighbourBounds.x >= frameBounds.x && neighbourBounds.x <= frameBounds.x + frameBounds.width)
                        || (frameBounds.x >= neighbourBounds.x && frameBounds.x <= neighbourBounds.x + neighbourBounds.width)) {
                    if (Math.abs(neighbourBounds.y - frameBounds.y - frameBounds.height)
                            <= ((BladeRootPaneUI) host.getRootPane().getUI()).getSnapDistance()) {
                        FrameLayoutGroup.addBelowFrame(group, (DesktopFrame) comp);
                    }
                }
            }
        }
        return group;
    }

    public void addListener(FrameListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * Synchronizes on the set, so removal cannot interleave with the copy taken in
     * notifyFocusChange.
     */
    public void removeListener(FrameListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Copies the listeners under the lock and notifies outside it, so callbacks can add or remove
     * listeners without a ConcurrentModificationException. Each listener gets frameDeactivated for
     * prev before frameActivated for next; a null side is skipped.
     */
    private void notifyFocusChange(DesktopFrame prev, DesktopFrame next) {
        if (prev != next) {
            LinkedHashSet<FrameListener> notifyList = new LinkedHashSet<FrameListener>();
            synchronized (listeners) {
                notifyList.addAll(listeners);
            }
            for (FrameListener listener : notifyList) {
                if (prev != null) {
                    listener.frameDeactivated(prev);
                }
                if (next != null) {
                    listener.frameActivated(next);
                }
            }
        }
    }

    /**
     * Scales position and size in place on the chosen axes and returns the same object it was
     * given.
     */
    public IntegerBoundsRectangle scaleBounds(boolean withWidthChange, boolean withHeightChange, double scaleWidth, double scaleHeight, IntegerBoundsRectangle newFrameBounds) {
        if (withWidthChange) {
            newFrameBounds.width *= scaleWidth;
            newFrameBounds.x *= scaleWidth;
        }
        if (withHeightChange) {
            newFrameBounds.height *= scaleHeight;
            newFrameBounds.y *= scaleHeight;
        }
        return newFrameBounds;
    }

    /**
     * Zero on both axes returns at once; otherwise every DesktopFrame is translated by the same
     * offset.
     */
    public void moveFrames(int dX, int dY) {
        if (dX == 0 && dY == 0) {
            return;
        }
        for (Component comp : getComponents()) {
            if (comp instanceof DesktopFrame) {
                ((DesktopFrame) comp).translate(dX, dY);
            }
        }
    }

    /**
     * Same as moveFrames, but through each frame's moveBy with a Point.
     */
    public void moveFramesBy(Point offset) {
        if (offset.x == 0 && offset.y == 0) {
            return;
        }
        for (Component comp : getComponents()) {
            if (comp instanceof DesktopFrame) {
                ((DesktopFrame) comp).moveBy(offset);
            }
        }
    }

    /**
     * closing is set first so repaintRegion calls made while frames close do nothing. The children
     * are copied into a list so the loop sees a fixed set even if closing changes them.
     * ThreadSetupTask is queued in finally, so it is scheduled even if closeFrame throws, though
     * the teardown after the try is then skipped.
     */
    public void shutdown(boolean close) {
        this.closing = true;
        List<Component> frames = Arrays.asList(getComponents());
        FontUtils.setEnabled(false);
        try {
            for (Component frame : frames) {
                if (frame instanceof DesktopFrame) {
                    ((DesktopFrame) frame).closeFrame(close);
                }
            }
        } finally {
            SwingUtilities.invokeLater(new ThreadSetupTask(this));
        }
        // Once the frames are closed, listeners, the scheduler and every hook registered in the
        // constructor are released before all children are removed.
        synchronized (listeners) {
            listeners.clear();
        }
        refreshScheduler.shutdown();
        if (this.componentListener != null) {
            this.removeComponentListener(componentListener);
        }
        owner.getHostWindow().removeWindowFocusListener(focusListener);
        getWindowSettings().removeStateListener(desktopListener);
        if (savedUi != null) {
            savedUi.dispose();
            savedUi = null;
        }
        activeForm = null;
        this.removeAll();
    }

    /**
     * Does nothing unless the owner is exclusive; the owner must also be a ClientWindow because of
     * the casts below.
     */
    public void showForm(ClientWindow form) {
        boolean isExcl = owner.isExclusive();
        if (!isExcl) {
            return;
        }
        form.setHost(owner);
        // With trading actions allowed and a form other than the session's main form, the session
        // is activated with the owner instead of embedding the form directly.
        if (getClientApp().getPermissions().allowsTradingAction() && form != getTradeSession().getMainForm()) {
            getClientApp().getSessionManager().getTradeSession().activate((ClientWindow) owner);
        } else {
            ((ClientWindow) owner).embedForm(form);
        }

        // The host's current tab pane UI is kept in savedUi before copyFrom takes over the form's
        // root pane UI; shutdown disposes it.
        BladeRootPaneUI paneUi = (BladeRootPaneUI) owner.getHostWindow().getRootPane().getUI();
        savedUi = paneUi.getTabPaneUi();
        paneUi.copyFrom((BladeRootPaneUI) form.getRootPane().getUI());
        owner.getHostWindow().setTitle(form.getTitle());
        activeForm = form;
        owner.setActiveForm(activeForm);
        activeForm.activate();
        // The look and feel refresh comes after the UI, title and active form are all set.
        PlafManager.getInstance().update((java.awt.Window) owner.getHostWindow());
    }

    /**
     * Unlike isAreaFree, the rectangle is in screen coordinates; its location is converted to this
     * pane's space first, and every DesktopFrame counts.
     */
    public boolean isRegionEmpty(Rectangle currentBounds) {
        Point position = new Point(currentBounds.getLocation());
        SwingUtilities.convertPointFromScreen(position, this);
        Rectangle bounds = new Rectangle(position, currentBounds.getSize());
        for (Component component : Arrays.asList(getComponents())) {
            if (component instanceof DesktopFrame) {
                if (((DesktopFrame) component).getBounds().intersects(bounds)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Package-level accessors expose the owner, the pinned frame and refresh scheduling to other
     * classes in this package without widening the public API.
     */
    static FrameHost ownerOf(DesktopPane envelope) {
        return envelope.owner;
    }

    static DesktopFrame selectedFrameOf(DesktopPane envelope) {
        return envelope.activeFrame;
    }

    static void refreshOf(DesktopPane envelope) {
        envelope.scheduleRefresh();
    }

}
