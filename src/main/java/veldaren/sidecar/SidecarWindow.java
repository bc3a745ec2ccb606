/*
 * Undecorated, always-on-top dialog placed beside its owner. Its SidecarLayout picks the side,
 * anchor point and location adjustments, and its display mode controls transparency and fading.
 * Construction chooses a hotkey handler by owner type, then builds the root and content panes,
 * sizes the window and positions it. pack and setPackAnimating resize through fitToContent and the
 * pack animator. setVisible either runs the show/hide animation or goes through showWithFade, and
 * setVisibleRaw is the plain Swing call. The closing flag makes the next hide dispose the window.
 */
package veldaren.sidecar;

import feature.font.FontManager;
import feature.font.FontType;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import jclient.ClientApp;

import pelbetec.HotkeyTargetSource;

import jutils.ArrayUtils;
import jutils.ChildWindowHost;
import jutils.UiColors;

import trader.common.FontUtils;
import trader.common.hotkey.HotkeyHandler;
import trader.extendedentry.attached.AttachedFontSettings;
import trader.tab.TabModel;

import obtator.jclient.DialogOwner;
import obtator.ji18n.LocaleUtil;

/**
 * Undecorated, always-on-top window attached to the side of its owner.
 */
public class SidecarWindow extends JDialog implements ChildWindowHost, HotkeyTargetSource, DialogOwner {

    public static final String WINDOW_NAME = "SidecarWindow"; // NON-NLS //
    /**
     * CJK locales get the logical Dialog font and other locales get Verdana, both at 11 points;
     * the choice is made once, when the class loads.
     */
    public static final Font SMALL_FONT = LocaleUtil.isCjkLocaleInUse() ? Font.decode("Dialog-11") : Font.decode("Verdana-11");
    /**
     * Client property that is true on the content pane while a pack animation runs;
     * SidecarPackAnimator.onPackEnd clears it.
     */
    public static final String PACK_ANIMATION_KEY = "PACK_ANIMATION_RUNNING";
    private static int DEFAULT_WIDTH = 360;
    private static int DEFAULT_HEIGHT = 600;
    private static int COLLAPSED_WIDTH = 265;
    private SidecarContentPanel contentPane;
    private SidecarLayout layout;
    private SidecarRootPane rootPane;
    private Window owner;
    /**
     * Set only by closeSidecar, and read by setVisible to dispose the window instead of hiding it.
     */
    private boolean closing = false;
    private SidecarSideLocation side = SidecarSideLocation.RIGHT;
    private final HotkeyHandler hotkeyHandler;
    /**
     * Both animations receive this window for both constructor arguments; field initializers run
     * before the constructor body, so owner and hotkeyHandler are still unset at that point.
     */
    private final PackAnimationBase packAnimation = new SidecarPackAnimator(this, this);
    private final ShowHideAnimation showHideAnimation = new DefaultShowHideAnimation(this, this);
    /**
     * Static flag shared by all sidecars and the sidecar buttons; when it is true, most guarded
     * steps in these classes are bypassed.
     */
    public static boolean skipChecks;

    public HotkeyHandler getHotkeyHandler() {
        return hotkeyHandler;
    }

    public SidecarContentPanel getSidecarContent() {
        return contentPane;
    }

    public SidecarLayout getDisplayLayout() {
        return layout;
    }

    public SidecarRootPane getSidecarRootPane() {
        return rootPane;
    }

    public SidecarDisplayMode getDisplayMode() {
        // Reads layout, so it is valid only after initialize has stored the layout.
        return layout.getDisplayMode();
    }

    public SidecarSideLocation getSideLocation() {
        return side;
    }

    public Color getAccentColor() {
        return UiColors.SIDECAR_ACCENT;
    }

    public Window getOwnerWindow() {
        return owner;
    }

    public int getCollapsedWidth() {
        return COLLAPSED_WIDTH;
    }

    public int getContentOffset() {
        // Casts the installed root pane, which initialize sets to a SidecarRootPane.
        return ((SidecarRootPane) getRootPane()).getContentOffset();
    }

    protected FontType getFontType() {
        return FontType.MOSAIC;
    }

    /**
     * A dialog owner gets the base hotkey handler, which has no frame and unknown contexts.
     */
    public SidecarWindow(JDialog owner, SidecarLayout layout) {
        super(owner);
        this.hotkeyHandler = new BaseSidecarHotkeyHandler(this);
        initialize(owner, layout);
    }

    /**
     * A frame owner gets a handler that exposes the page views of scanners in the frame's active
     * tab.
     */
    public SidecarWindow(JFrame owner, SidecarLayout layout) {
        super(owner);
        this.hotkeyHandler = new FrameSidecarHotkeyHandler(owner, this);
        initialize(owner, layout);
    }

    /**
     * layout must be stored before getDisplayMode, which reads it. The casts to SidecarWindow2
     * mean the instance must be a SidecarWindow2, or they throw ClassCastException. With
     * skipChecks false, sizing and positioning run only after both panes are installed.
     */
    private void initialize(Window owner, SidecarLayout layout) {
        this.owner = owner;
        setUndecorated(true);
        setAlwaysOnTop(true);
        this.layout = layout;
        getDisplayMode().doTransparentWindow(this);
        setFocusableWindowState(true);
        setFocusable(true);
        rootPane = createRootPane((SidecarWindow2) this);
        setRootPane(rootPane);
        if (!skipChecks) {
            if (ArrayUtils.isMac()) {
                // On macOS these root pane properties turn off the window shadow and dragging by
                // the window background.
                rootPane.putClientProperty("Window.shadow", false); //NON-NLS
                rootPane.putClientProperty("apple.awt.draggableWindowBackground", false); //NON-NLS
            }
            contentPane = createContentPane((SidecarWindow2) this);
            setContentPane(contentPane);
            // The width is the default width scaled by FontManager for the attached font size of
            // getFontType; the height is the unscaled default height.
            setSize(FontManager.scaleHeight(getDefaultWidth(), AttachedFontSettings.getFontSize(getFontType())), getDefaultHeight());
            updatePosition();
            // Marks this root pane as a hotkey root for HotkeyHandler.
            getRootPane().putClientProperty(HotkeyHandler.HOTKEY_ROOT_KEY, true);
        }
    }

    /**
     * These overridable factories are called from initialize during construction, so an override
     * runs before its own subclass's field initializers have run.
     */
    protected SidecarContentPanel createContentPane(SidecarWindow2 w) {
        return new SidecarContentPanel(w);
    }

    protected SidecarRootPane createRootPane(SidecarWindow2 window) {
        return new SidecarRootPane(window);
    }

    protected SidecarFooterPanel createFooter() {
        return new SidecarFooterPanel();
    }

    public int getDefaultWidth() {
        return DEFAULT_WIDTH;
    }

    public int getDefaultHeight() {
        return DEFAULT_HEIGHT;
    }

    /**
     * Resizes the sidecar window to fit its contents with an animation; does nothing when
     * {@code animating} is false. Use this instead of calling pack() directly.
     */
    public void setPackAnimating(boolean animating) {
        // With skipChecks false, passing false returns at once. Passing true marks the content
        // pane and turns off the vertical scrollbar, and SidecarPackAnimator.onPackEnd undoes both
        // after fitToContent has started the animation.
        if (!skipChecks) {
            if (!animating) {
                return;
            }
            ((JComponent) getContentPane()).putClientProperty(PACK_ANIMATION_KEY, true);
            // Hide scrollbars while animating
            getSidecarContent().getScrollPane().setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        }
        fitToContent();
    }

    /**
     * Updates the bounds of the sidecar to reflect current content.
     */
    private void fitToContent() {
        Container contentPane = getContentPane();

        // Reset preferredSize to get correct new calculations
        contentPane.setPreferredSize(null);
        Dimension startBounds = contentPane.getPreferredSize();
        // Example: a current height of 500 with a preferred height of 470 is a 30 px shrink, so
        // nothing changes; a preferred height of 450, or any growth, animates.
        if (!skipChecks) {
            // Skip shrinking by less than 40 pixels
            if (startBounds.getHeight() < contentPane.getHeight()
                    && contentPane.getHeight() - startBounds.getHeight() < 40.0) {
                return;
            }
            // Stopping first lets a new target replace a running animation; the target sizes are
            // truncated to ints.
            packAnimation.stop();
            packAnimation.setTargetWidth((int) startBounds.getWidth());
            packAnimation.setTargetHeight((int) startBounds.getHeight());
            packAnimation.start();
        }
    }

    /**
     * Resizes the window to its contents with an animation
     */
    @Override
    public void pack() {
        // Because pack is overridden, every pack call, including the PackTask from scheduleRepack,
        // goes through the animated path instead of Swing's immediate resize.
        setPackAnimating(true);
    }

    /**
     * Shows or hides the sidecar, setting the window opacity when fading is supported.
     * If {@code alpha} is set, {@link #setVisible(boolean)} is used instead.
     */
    public void showWithFade(boolean visible, boolean alpha) {
        // With skipChecks false, alpha true hands off to setVisible and returns. Otherwise the
        // display mode decides whether to fade: opacity goes to 0 before hiding or 1 before
        // showing, then the raw visibility is applied. setVisible calls back here with alpha
        // false, so the two methods do not loop.
        boolean fade = alpha;
        if (!skipChecks) {
            if (alpha) {
                setVisible(visible);
                if (!skipChecks) {
                    return;
                }
            }
            fade = getDisplayMode().supportsFadeAnimation();
        }
        if (fade) {
            if (!visible) {
                // Make transparent before hiding
                FontUtils.setOpacity((Window) this, 0f);
                if (skipChecks) {
                    FontUtils.setOpacity((Window) this, 1f);
                }
            } else {
                FontUtils.setOpacity((Window) this, 1f);
            }
        }
        setVisibleRaw(visible);
    }

    @Override
    public void setVisible(boolean visible) {
        boolean   animate = visible;
        if (!skipChecks) {
            // When a hidden sidecar is shown in OPAQUE_WITH_SCREENSHOT mode, the root pane UI
            // captures a screenshot first.
            if (visible) {
            	// Ensure rootPane catches a screenshot
            	// when sidecar is shown
                animate = isVisible();
                if (!skipChecks) {
                    if (!animate) {
                        if (getDisplayMode() == SidecarDisplayMode.OPAQUE_WITH_SCREENSHOT) {
                            ((SidecarRootPaneUI) getRootPane().getUI()).captureScreenshot();
                        }
                    }
                    animate = visible;
                }
            } else {
                animate = visible;
            }
        }

        // Net effect with skipChecks false: showing while the frame owner is iconified returns
        // without showing anything. Otherwise, for both showing and hiding, only the display
        // mode's fade support decides whether to animate.
        if (!skipChecks) {
            if (animate) {
                animate = owner instanceof JFrame;
                if (!skipChecks) {
                    if (animate) {
                        animate = (((JFrame) owner).getExtendedState() & Frame.ICONIFIED) > 0;
                        if (!skipChecks) {
                            if (animate) {
                                return;
                            }
                            animate = getDisplayMode().supportsFadeAnimation();
                        }
                    }
                    animate = getDisplayMode().supportsFadeAnimation();
                }
            }
            animate = getDisplayMode().supportsFadeAnimation();
        }
        // Without fade support, or when closing, the change takes effect at once: a closing window
        // is disposed, and any other window goes through showWithFade with alpha false.
        if (!skipChecks) {
            if (!animate || closing) {
                if (!skipChecks) {
                    // A closing sidecar is disposed at once instead of being
                    // hidden.
                    if (closing) {
                        dispose();
                        if (!skipChecks) {
                            return;
                        }
                    }
                }
                showWithFade(visible, false);
                if (!skipChecks) {
                    return;
                }
            }
            animate = visible;
        }

        // Asking for the current visibility does nothing; otherwise any running show/hide
        // animation is stopped before it gets the new target.
        if (animate == isVisible()) {
            return;
        }
        showHideAnimation.stop();
        showHideAnimation.setTargetVisible(visible);
        showHideAnimation.start();
    }

    /**
     * Skips all the animation and closing logic in setVisible; showWithFade and positionWindow use
     * it.
     */
    public void setVisibleRaw(boolean visible) {
        super.setVisible(visible);
    }

    /**
     * Adds a component to the footer of the sidecar.
     */
    public void setFooterComponent(Component component) {
        rootPane.getTitleBar().setContent(component);
    }

    /**
     * Updates the position of the sidecar based on currently selected side
     */
    public void updatePosition() {
        // Update side location
        SidecarSideLocation location = layout.getSideLocation((SidecarWindow2) this);
        // With skipChecks false, a change of side revalidates and repaints the root pane. In every
        // case the window then moves to the layout's anchor point, which passes through the
        // overridden setLocation and adjustPoint.
        if (!skipChecks) {
            // Repaint if side location changes
            if (location != getSideLocation()) {
                side = location;
                getRootPane().invalidate();
                getRootPane().validate();
                repaint();
            }
            setLocation(layout.getAnchorPoint((SidecarWindow2) this));
        }
    }

    /**
     * Lets the layout adjust the requested location.
     */
    @Override
    public void setLocation(int x, int y) {
        // layout is null until initialize stores it, so a call made before then uses the requested
        // point unchanged.
        Point point = layout != null
                      ? layout.adjustPoint((SidecarWindow2) this, new Point(x, y))
                      : new Point(x, y);
        super.setLocation(point.x, point.y);
    }

    /**
     * If sidecar is inactive (focus is not on sidecar, not on owning tab: hide it.
     */
    public void hideIfInactive() {
        // With skipChecks false, the sidecar stays visible if it is active, or if the enclosing
        // tab is active or has focus. Without an enclosing TabModel, it is hidden.
        TabModel tab = (TabModel) SwingUtilities.getAncestorOfClass(TabModel.class, this);
        if (tab != null) {
            boolean hide = isActive();
            if (!skipChecks) {
                if (hide) {
                    return;
                }
                hide = tab.isActive();
            }
            if (!skipChecks) {
                if (hide) {
                    return;
                }
                hide = tab.hasFocus();
            }
            if (hide) {
                return;
            }
            setVisible(false);
            if (!skipChecks) {
                return;
            }
        }
        setVisible(false);
    }

    /**
     * Closes the sidecar; it is disposed instead of only hidden
     */
    public void closeSidecar() {
        // setVisible reads this flag; the window is then disposed instead of
        // hidden.
        closing = true;
        setVisible(false);
    }

    /**
     * Centers the given window over the visible part of the sidecar,
     * keeping it on screen. Shows the sidecar first if needed.
     *
     * @param dialog window to position
     */
    @Override
    public void positionWindow(Window dialog) {
        if (!skipChecks) {
            if (!isVisible()) {
                // Showing the window raw skips the animation; getLocationOnScreen below throws
                // IllegalComponentStateException when the window is not showing.
                setVisibleRaw(true);
            }
        }
        // offset is the visible width. Example: a width of 360 minus a layout offset of 60 gives
        // 300, so a 200 px wide dialog over a sidecar at x 1000 gets x = 1000 + (300 - 200) / 2 =
        // 1050.
        int offset = DEFAULT_WIDTH - getDisplayLayout().getOffset();

        int height = getPreferredSize().height;

        Point location = getLocationOnScreen();

        Rectangle dialogRect = dialog.getBounds();
        int x = location.x + ((offset - dialogRect.width) >> 1);
        int y = location.y + (height - dialogRect.height) / 2;

        Rectangle screenRect = dialog.getGraphicsConfiguration().getBounds();
        {
            // Keep the dialog within the screen bounds
            if (!skipChecks) {
                // A dialog that would run past the bottom edge is pinned to that edge and moved
                // beside the sidecar instead. It goes to the sidecar's right when the sidecar's
                // visible center lies in the left half of the screen, and to its left otherwise.
                if (y + dialogRect.height > screenRect.y + screenRect.height) {
                    y = screenRect.y + screenRect.height - dialogRect.height;
                    if (!skipChecks) {
                        if (location.x - screenRect.x + offset / 2 < screenRect.width / 2) {
                            x = (!skipChecks) ? location.x + offset : location.x - dialogRect.width;
                        } else {
                            x = location.x - dialogRect.width;
                        }
                    } else {
                        x = location.x - screenRect.x + (offset / 2) - (screenRect.width / 2);
                    }
                }
            }
            // x is then clamped to the right edge, then the left edge, and y to the top edge, so a
            // dialog wider than the screen ends up at the left edge.
            if (!skipChecks) {
                if (x + dialogRect.width > screenRect.x + screenRect.width) {
                    x = screenRect.x + screenRect.width - dialogRect.width;
                }
            }
            if (!skipChecks) {
                if (x < screenRect.x) {
                    x = screenRect.x;
                }
                if (!skipChecks) {
                    if (y < screenRect.y) {
                        y = screenRect.y;
                    }
                }
            }
        }


        int finalX = x;
        Runnable repositioner = new SetLocationTask(this, dialog, finalX, y);
        // The computed point is applied by a SetLocationTask passed to ArrayUtils.runOnEdt.
        ArrayUtils.runOnEdt(repositioner);
    }

    @Override
    public HotkeyHandler getHotkeyTarget() {
        return hotkeyHandler;
    }

    public void scheduleRepack() {
        // The repack goes through PackTask, which calls the overridden, animated pack.
        ArrayUtils.runOnEdt(new PackTask(this));
    }

    protected static JDialog getDefaultDialog() {
        // Whatever ClientApp.getDialogParent returns is cast, so it must be a JDialog.
        return (JDialog) ClientApp.getDialogParent();
    }

    /**
     * Warns when a non-modal dialog other than a sidecar dialog is
     * created with the sidecar as its owner.
     */
    @Override
    public void checkDialogOwner(Dialog dialog) {
        // Only dialogs that are neither modal nor a SidecarDialog get the warning, and only in
        // debug mode; nothing is thrown.
        if (skipChecks || !ArrayUtils.isDebug() || dialog.isModal() || dialog instanceof SidecarDialog) {
            return;
        }
        ArrayUtils.warn("Avoid constructing dialogs with sidecar window owner as it may be closed once sidecar closes");
    }
}
