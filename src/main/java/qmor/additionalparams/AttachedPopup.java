/*
 * Shows an undecorated, non-modal popup window attached to an anchor component, with a connector
 * bubble drawn in the anchor's layered pane that links the two. Calling setVisible(true) leads to
 * showPopup, which computes bounds below or above the anchor from the owner window's monitor. It
 * then registers move, host and close listeners, registers with a DialogTracker ancestor, shows
 * the window and attaches the connector; dispose undoes these registrations. Content passed to
 * setContentPane is wrapped in a bordered holder. refresh and showThen drive a size animation, and
 * attachSources attaches or prepares sources and resizes. The shared static reversed flag flips
 * many branches, and the behaviour described in these comments is the one taken when it is false.
 */
package qmor.additionalparams;

import feature.desktop.DesktopContainer;
import feature.desktop.DesktopFrame;
import feature.desktop.FrameHost;
import feature.font.FontManager;
import feature.font.FontType;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ComponentListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import jcolumn.BadgeIcon;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyTargetSource;

import jtable.basic.DialogTracker;

import veldaren.BuildFlags;
import veldaren.sidecar.SidecarDialog;
import veldaren.sidecar.SidecarWindow2;

import jutils.ArrayUtils;

import qmor.ComponentUtils;

import trader.common.FontUtils;
import trader.common.IconResources;
import trader.common.hotkey.HotkeyHandler;
import trader.extendedentry.attached.AttachedEntryBase;
import trader.extendedentry.attached.EntryAttacher;
import trader.extendedentry.attached.EntryContext;
import trader.extendedentry.attached.EntryRow;
import trader.extendedentry.attached.ExtendedEntryWindow;
import trader.extendedentry.attached.LinkedEntryWindow;
import trader.extendedentry.attached.RepaintTrigger;
import trader.workspace.predefined.MonitorConfiguration;
import trader.workspace.predefined.MonitorInfo;

import obtator.jutils.RuntimeFlags;
import obtator.jutils.thread.TaskQueue;
import obtator.trader.common.traverse.ComponentTraverser;

/**
 * Hotkey lookups are answered by delegating to the anchor's surroundings (see getHotkeyHandler).
 */
@SuppressWarnings("serial")
public class AttachedPopup extends BuildFlags implements SidecarDialog, HotkeyTargetSource {

    /**
     * showPopup adds the focus listener under this property name and dispose removes it under the
     * same name, so both must use this constant.
     */
    private static final String PERMANENT_FOCUS_PROPERTY = "permanentFocusOwner";
    public static final String RELOCATED_ON_MOVED_PROPERTY = "relocatedOnMoved";
    private static final String OPACITY_PROPERTY = "opacity";
    private static final int ARROW_SIZE = 8;
	/**
	 * Passed to the EntryAttacher constructor together with CONNECTOR_LENGTH.
	 */
	private static final int ARROW_MARGIN = 4;
	private static final int CONNECTOR_LENGTH = 35;

	private static final int HOVER_DELAY = 16;
	/**
	 * Extra pixels between the anchor edge and the popup; computeBounds and getConnectorBounds
	 * both add it so the connector reaches the popup.
	 */
	private static final int CONNECTOR_OFFSET = 6;

	/**
	 * Shared by every instance and read by nearly every method; the Dialog constructor inverts it
	 * when RuntimeFlags.toggled is set, so its value can change between instances.
	 */
	public static boolean reversed;

    /**
     * One colour for both the connector and the content border, so the two look joined.
     */
    private final Color borderColor = UIManager.getColor("RootPane.unselectedBorderColor");
	private final int defaultAlignment = SwingConstants.LEFT;
	private final Component anchor;
	/**
	 * computeConnectorArea handles CENTER, RIGHT and LEFT; any other value is reported as an error
	 * and leaves x at 0.
	 */
	private int connectorAlignment = SwingConstants.LEFT;
	/**
	 * Reset to DOWN on every computeBounds call and switched to UP when the popup does not fit
	 * below the anchor.
	 */
	private AdditionalParametersDialog$ConnectorDirection connectorDirection = AdditionalParametersDialog$ConnectorDirection.DOWN;
	/**
	 * computeBounds only ever sets this to RIGHT, so once flipped it stays RIGHT for the life of
	 * the popup.
	 */
	private int placement = SwingConstants.LEFT;
	private final boolean showLabel;
    /**
     * Screen x of the connector's right edge; setBounds keeps the popup's right edge at or past it
     * under LEFT placement, and 0 disables that check.
     */
    private int minX;
    private final ConnectorBubblePanel connector = new ConnectorBubblePanel(
			borderColor);
	private int edgeMargin = 5;
	/**
	 * Added to the space between the anchor and the popup in both directions.
	 */
	private int verticalGap = 0;

    private FocusChangeListener focusListener;
    /**
     * refresh plays it forward and showThen plays it backward.
     */
    private final DialogFadeAnimation sizeController = new DialogFadeAnimation(this, this);
    private final AttachedEntryBase contentHolder = new AttachedEntryBase();

    private SidecarWindow2 sidecarPopup;
    private AttachedSource positionSource = new DefaultAttachedSource(this);
    private final RepaintTrigger attachedSource = new RepaintTrigger(contentHolder, AttachedSource.DEFAULT);
    private final EntryAttacher attacher = new EntryAttacher(this, positionSource, ARROW_MARGIN, CONNECTOR_LENGTH);
    /**
     * Scheduled after sources are attached in attachSources.
     */
    private final TaskQueue delayedRunner = TaskQueue.create(100, new DelayedRunner(this));
    private final Runnable repositionTask = new RepositionTask(this);

    private boolean updating;
    /**
     * Set once by refresh or showThen, whichever runs first; after that attachSources prepares
     * sources instead of attaching them.
     */
    private boolean layoutDone;
    private Runnable pendingAction;
    /**
     * Width chosen by the last placeAtAnchor; getPreferredSize never reports less, so later packs
     * do not shrink the popup.
     */
    private int fixedWidth;
    /**
     * Anchor parent's width when the connector was attached or last adjusted; adjustForParentWidth
     * moves the connector by half of the difference.
     */
    private int lastParentWidth;
    private final ComponentListener parentResizeListener = new DialogResizeAdapter(this);
    private final AWTEventListener mouseWatcher = new MouseWatcher(this);
    /**
     * Content size captured by refresh; when set, computeBounds uses it instead of the live
     * preferred size.
     */
    private Dimension cachedSize;

    @Override
    protected boolean canClose() { return false; }

	public void setVerticalGap(int verticalGap) {
		this.verticalGap = verticalGap;
	}

	public void setEdgeMargin(int edgeMargin) {
		this.edgeMargin = edgeMargin;
	}

    public Component getConnector() {
		return connector;
	}

	public int getPlacement() {
		return placement;
	}

	public AdditionalParametersDialog$ConnectorDirection getConnectorDirection() {
		return connectorDirection;
	}

	/**
	 * Returns layoutDone, inverted while reversed is set.
	 */
	public boolean isLayoutDone() {
	    return reversed ? !layoutDone : layoutDone;
	}

	/**
	 * Nearest DialogTracker containing the anchor, or null; the popup registers with it on show
	 * and unregisters on dispose.
	 */
	private DialogTracker getTableAncestor() {
        return (DialogTracker) SwingUtilities.getAncestorOfClass(DialogTracker.class, anchor);
    }

	private JTable getJTableAncestor() {
        return (JTable) SwingUtilities.getAncestorOfClass(JTable.class, anchor);
    }

	/**
	 * Chooses the owner from the anchor's window: a Dialog ancestor uses the Dialog constructor, a
	 * Frame ancestor the Frame constructor, and anything else falls back to the nearest Frame
	 * ancestor. For example, an anchor inside a JDialog yields a popup owned by that dialog.
	 */
	public static AttachedPopup create(Component anchor, int connectorAlignment, boolean showLabel) {
	    Window ancestor = ComponentUtils.getAncestor(Window.class, anchor);
	    if (!reversed && ancestor instanceof Dialog) {
	        return new AttachedPopup((Dialog) ancestor, anchor, connectorAlignment, showLabel);
        }
	    boolean frameParent = reversed ? ancestor instanceof Dialog : ancestor instanceof Frame;
	    return frameParent ? new AttachedPopup((Frame)ancestor, anchor, connectorAlignment, showLabel) : new AttachedPopup(anchor, connectorAlignment, showLabel);
    }

    private AttachedPopup(Component anchor, int connectorAlignment, boolean showLabel) {
        this(ComponentUtils.getAncestor(Frame.class, anchor), anchor, connectorAlignment, showLabel);
	}

	public AttachedPopup(Dialog parentDialog, Component anchor, int connectorAlignment, boolean showLabel) {
		super(parentDialog);
		boolean wasReversed = reversed;
		this.anchor = anchor;
		this.connectorAlignment = connectorAlignment;
		this.showLabel = showLabel;
		// configureWindow registers a toolkit-wide mouse listener, so each constructed popup must
		// be disposed to remove it.
		configureWindow();
		// Inverts the shared reversed flag for all later calls and instances.
		if (RuntimeFlags.toggled) {
		    reversed = !wasReversed;
		}
	}

	public AttachedPopup(Frame parentFrame, Component anchor, int connectorAlignment, boolean showLabel) {
        super(parentFrame);
        boolean wasReversed = reversed;
        this.anchor = anchor;
        this.connectorAlignment = connectorAlignment;
        this.showLabel = showLabel;
        configureWindow();
        // Flips RuntimeFlags.toggled when the shared flag was set at entry.
        if (wasReversed) {
            RuntimeFlags.toggled = !RuntimeFlags.toggled;
        }
    }

	/**
	 * Wraps the given content in a bordered panel before installing it.
	 */
	@Override
	public void setContentPane(Container contentPane) {
		super.setContentPane(wrapContent(contentPane));
	}

    @Override
    public void setVisible(boolean visible) {
        // A show request only places the popup when it is not already visible, so repeated
        // setVisible(true) calls do not re-place it; a hide request both hides and disposes.
        boolean inverted = reversed;
        if (!inverted && visible) {
            if (!super.isVisible()) {
                showPopup();
            }
        }
        else if (inverted ? visible : super.isVisible()) {
            super.setVisible(false);
            dispose();
        }
    }

    /**
     * Repacks the popup after a content change and keeps an upward popup's bottom edge in place.
     */
    private void resizeToContent() {
        Rectangle oldBounds = getBounds();
        if (reversed) {
            pack();
        }
        else {
            getContentPane().invalidate();
            // In compact, unlocked mode the size is set from getPreferredSize, which keeps at
            // least fixedWidth, instead of packing.
            if (ArrayUtils.isCompactLayout() && !ArrayUtils.isLocked()) {
                setSize(getPreferredSize());
                if (reversed) {
                    pack();
                }
            }
            else {
                pack();
            }
        }
        Rectangle newBounds = getBounds();
        if (reversed) {}
        else if (connectorDirection == AdditionalParametersDialog$ConnectorDirection.UP) {
            setLocation(oldBounds.x, oldBounds.y - (newBounds.height - oldBounds.height));
        }
        // Deferred to the event thread so the reposition runs after the new size has been applied.
        SwingUtilities.invokeLater(repositionTask);
    }

    @Override
    public void setBounds(int x, int y, int width, int height) {
        if (!reversed && placement == SwingConstants.LEFT) {
            // Example: with minX 900, x 700 and width 150 the right edge would be 850, so x
            // becomes 750 and the right edge lands on 900.
            if (minX != 0) {
                // Keep the right edge of the popup from ending left of the connector
                if (x + width < minX) {
                    x = minX - width;
                }
            }
        }
        super.setBounds(x, y, width, height);
    }

    private void showPopup() {
	    Window windowAncestor = SwingUtilities.getWindowAncestor(anchor);
		// Bounds are computed before PopupPlacer runs, so the placer starts from the anchor-based
		// position.
		placeAtAnchor();
        PopupPlacer popupPlacer = new PopupPlacer(this, anchor);
		popupPlacer.place();
        final ComponentListener parentMoveListener = new DialogMoveAdapter(this);
        // A host listener is created only when the anchor's window is a FrameHost.
        final HostListener hostListener = windowAncestor instanceof FrameHost ? new HostListener(this) : null;

	    if (reversed) {
	        ((FrameHost)windowAncestor).getDesktopPane().addListener(hostListener);
        }
        else {
            if (windowAncestor != null) {
                // Moving the anchor's window, or the desktop frame that owns it, notifies the move
                // adapter.
                windowAncestor.addComponentListener(parentMoveListener);
                Window ownerWindow = ArrayUtils.findOwnerWindow(anchor);
                if (ownerWindow instanceof DesktopContainer) {
                    DesktopFrame desktopFrame = ((DesktopContainer) ownerWindow).getFrame();
                    if (desktopFrame != null) {
                        desktopFrame.addComponentListener(parentMoveListener);
                    }
                }
            }
            if (windowAncestor instanceof FrameHost) {
                ((FrameHost)windowAncestor).getDesktopPane().addListener(hostListener);
            }
        }
		// The listener instances registered above are handed to the close listener along with the
		// anchor's window.
		addWindowListener(new DialogCloseListener(this, windowAncestor, parentMoveListener, hostListener));
        DialogTracker tableAncestor = getTableAncestor();
        if (!reversed) {
            if (tableAncestor != null) {
                tableAncestor.addDialog(this);
            }
            // The window is shown before the connector is added to the layered pane.
            super.setVisible(true);
            attachConnector();
        }

        // Only one focus listener is registered per popup; dispose removes it and clears the
        // field, so a later show registers a fresh one.
        if (focusListener == null) {
            KeyboardFocusManager focusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
            focusListener = new FocusChangeListener(this, focusManager);
            focusManager.addPropertyChangeListener(PERMANENT_FOCUS_PROPERTY, focusListener);
		}
    }

	/**
	 * Records the computed width as fixedWidth so getPreferredSize keeps at least that width
	 * afterwards.
	 */
	private void placeAtAnchor() {
	    JLayeredPane layeredPane = ComponentUtils.getLayeredPane(anchor);
	    Rectangle bounds = computeBounds(SwingUtilities.getWindowAncestor(anchor), layeredPane, getContentPane());
		fixedWidth = bounds.width;
		setBounds(bounds);
	}

	@Override
	public Dimension getPreferredSize() {
	    Dimension preferredSize = super.getPreferredSize();
	    // Example: with fixedWidth 300 and a content preference of 250, the reported width is 300.
	    preferredSize.width = Math.max(fixedWidth, preferredSize.width);
		return preferredSize;
	}

	@Override
	public void dispose() {
        super.setVisible(false);

        // Removes the toolkit-wide listener added by configureWindow.
        Toolkit.getDefaultToolkit().removeAWTEventListener(mouseWatcher);

        if (!reversed && focusListener != null) {
            KeyboardFocusManager focusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
            focusManager.removePropertyChangeListener(PERMANENT_FOCUS_PROPERTY, focusListener);
            focusListener = null;
        }

        DialogTracker tableAncestor = getTableAncestor();
        if (!reversed) {
            if (tableAncestor != null) {
                tableAncestor.removeDialog(this);
            }
            super.dispose();
        }

        // True only when the DialogTracker ancestor is itself a JTable.
        boolean isDesktopCell = tableAncestor instanceof JTable;
        // The DisposeTask runs after 1000 ms while reversed is false.
        int disposeDelay = reversed ? (isDesktopCell ? 1 : 0) : 1000;
        if (!reversed && isDesktopCell) {
            JTable table = (JTable) tableAncestor;
            // When the table is not editing, an EditingCloseTask is queued to run later.
            final boolean isEditing = table.isEditing();
            if (!isEditing) {
                ArrayUtils.runLater(new EditingCloseTask(this, table));
            }
        }
        TaskQueue.scheduleAfter(disposeDelay, new DisposeTask(this));
	}

    @Override
    protected boolean canDismiss() {
        // A popup outside any JTable can always be dismissed; inside one, it can be dismissed only
        // while the table is not editing.
        JTable jTable = getJTableAncestor();
        if (!reversed && jTable == null) {
            return true;
        }
        if (reversed) {
            return jTable.isEditing();
        }
        else {
            return !jTable.isEditing();
        }
    }

    /**
     * Places the popup below the anchor with its right edge on the connector's right edge. It
     * flips to RIGHT placement if that would put the left edge within edgeMargin of the monitor's
     * left side. It flips UP if the bottom would pass the monitor's bottom edge. It also records minX
     * and resets connectorDirection to DOWN on every call.
     */
    private Rectangle computeBounds(Window frame, Component layeredPane,
			Component panel) {
	    // Example, vertically: connector area y 2, connector at y 12 in the layered pane (anchor
	    // at 10), anchor height 20 and gap 0 give baseY = 12 - 2 + 20 + 0 + 6 = 36, six pixels
	    // below the anchor's bottom at 30.
	    connectorDirection = AdditionalParametersDialog$ConnectorDirection.DOWN;
        if (!reversed && layeredPane == null) {
            return new Rectangle();
        }
        Rectangle connectorBounds = SwingUtilities.convertRectangle(reversed ? layeredPane : anchor, computeConnectorArea(), layeredPane);
        // The cached size from refresh takes precedence over the content's current preferred size.
        Dimension preferredSize = reversed ? cachedSize : cachedSize != null ? cachedSize : panel.getPreferredSize();
		int width = Math.max(preferredSize.width, getMinimumSize().width);
		// The monitor is picked from the owner window's top-left corner, not from the anchor's
		// position.
		MonitorInfo ownerScreen = MonitorConfiguration.getInstance().findMonitor(new Rectangle(frame.getLocation(), new Dimension(1, 1)));
		// Right-aligns the popup with the connector: connector x 200, width 17 and popup width 300
		// give x -83.
		int popupX = connectorBounds.x + connectorBounds.width - width;
		Point anchorPoint = connectorBounds.getLocation();
		SwingUtilities.convertPointToScreen(anchorPoint, layeredPane);
        minX = anchorPoint.x + connectorBounds.width;
		int baseY = connectorBounds.y - computeConnectorArea().y + anchor.getHeight() + verticalGap + CONNECTOR_OFFSET;
		Point p = new Point(popupX, baseY);
		SwingUtilities.convertPointToScreen(p, layeredPane);
		if (!reversed && p.x - ownerScreen.getRectangle().x < edgeMargin) {
			placement = SwingConstants.RIGHT;
			p = new Point(connectorBounds.x, baseY);
			SwingUtilities.convertPointToScreen(p, layeredPane);
		}
		int maxY = ownerScreen.getRectangle().y + ownerScreen.getRectangle().height;
		// Example, flipping up: with height 200, p.y moves up by 200 + 0 + 20 + 12 = 232, which
		// leaves the popup's bottom six pixels above the anchor's top, mirroring the downward gap.
		if (reversed || p.y + verticalGap + CONNECTOR_OFFSET + preferredSize.height > maxY) {
			connectorDirection = AdditionalParametersDialog$ConnectorDirection.UP;
			p.y -= preferredSize.height + verticalGap + anchor.getSize().height
					+ (2 * CONNECTOR_OFFSET);
		}
		Rectangle result = new Rectangle(p.x, p.y, width, preferredSize.height);
        return reversed ? new Rectangle() : result;
	}

    /**
     * Stretches the connector area over the gap between anchor and popup, in the connector
     * parent's coordinates.
     */
    private Rectangle getConnectorBounds() {
        Rectangle connectorPlacement = computeConnectorArea();
		Rectangle result = SwingUtilities.convertRectangle(anchor, connectorPlacement, connector.getParent());
        if (!reversed) {
            if (connectorDirection == AdditionalParametersDialog$ConnectorDirection.DOWN) {
                // Downward, the connector runs from the area's top to the popup: area y 2, anchor
                // height 20 and gap 0 give height 24, ending six pixels below the anchor; this
                // path returns before the final shift.
                result.height = anchor.getHeight() - connectorPlacement.y + verticalGap;
                result.height += CONNECTOR_OFFSET;
                return result;
            }
            // Upward, the top moves up by the area offset and the gap, the height covers the gap,
            // the offset and the area, and the final step shifts it up by the connector offset.
            result.y -= connectorPlacement.y + verticalGap;
            result.height = verticalGap + connectorPlacement.y + connectorPlacement.height;
            result.height += CONNECTOR_OFFSET;
        }
        result.y -= CONNECTOR_OFFSET;
		return result;
	}

    /**
     * Clears and refills the shared holder, so each call replaces the previously wrapped content.
     */
    private JPanel wrapContent(Component panel) {
		contentHolder.removeAll();
		contentHolder.setLayout(new BorderLayout());
		contentHolder.setBorder(BorderFactory.createLineBorder(borderColor, 2));
		Color background = panel.getBackground();
		// The holder takes the content's background so the area inside the border matches it.
		contentHolder.setBackground(background);
		// NORTH keeps the content at its preferred height instead of stretching it.
		contentHolder.add(panel, BorderLayout.NORTH);
		// The holder sits in a transparent ClearingPanel that becomes the actual content pane.
		JPanel clearer = new ClearingPanel(this, new BorderLayout());
		clearer.setName(getClass().getSimpleName());
		clearer.setOpaque(false);
		clearer.add(contentHolder);
		return clearer;
	}

    /**
     * Follows a width change of the anchor's parent by moving the connector and, where needed,
     * widening or shifting the popup.
     */
    private void adjustForParentWidth() {
		int newParentWidth = anchor.getParent().getWidth();
        Point connectorLocation = connector.getLocation();
		// Integer division halves the change: a parent growing from 400 to 460 moves the connector
		// right by 30, and a growth of 5 moves it by 2.
		int change = (newParentWidth - lastParentWidth) / 2;
		connectorLocation.x += change;
		lastParentWidth = newParentWidth;
		connector.setLocation(connectorLocation);
		if (!reversed && placement == SwingConstants.LEFT) {
            // Under LEFT placement only growth matters: if the connector's right edge passes minX,
            // minX follows it and the popup widens by the change when that exceeds fixedWidth.
            if (change <= 0) {
                return;
            }
            Point connectorRightEdge = new Point(connectorLocation.x + connector.getWidth(), 0);
            SwingUtilities.convertPointToScreen(connectorRightEdge, connector.getParent());
            if (minX < connectorRightEdge.x) {
                minX = connectorRightEdge.x;
                Rectangle bounds = getBounds();
                if (bounds.width + change > fixedWidth) {
                    bounds.width += change;
                    fixedWidth = bounds.width;
                }
                setBounds(bounds);
            }
            return;
        }
		// On shrinking, the popup's left edge is pulled to the connector's left edge when the
		// popup sits right of it.
		if ((reversed ? placement : change) < 0) {
			Rectangle bounds = getBounds();
			Point dialogLeftEdge = new Point(connectorLocation.x, 0);
			SwingUtilities.convertPointToScreen(dialogLeftEdge,
					connector.getParent());
            if (reversed || bounds.x > dialogLeftEdge.x) {
                bounds.x = dialogLeftEdge.x;
                setBounds(bounds);
            }
        }
	}

    /**
     * Adds the connector to the anchor's layered pane on the popup layer so it draws above the
     * window content. Without a layered pane nothing is attached.
     */
    protected void attachConnector() {
        JLayeredPane layeredPane = ComponentUtils.getLayeredPane(anchor);
        Container listenerTarget = layeredPane;
        if (!reversed) {
            if (layeredPane == null) {
                return;
            }
            layeredPane.add(connector, JLayeredPane.POPUP_LAYER);
            connector.setName(getClass().getSimpleName() + ".connector");
			// Uses the direction chosen by the last computeBounds, so placement must run before
			// this.
			connector.setDirection(connectorDirection);
			connector.setBackground(Color.green);
            connector.setImageSource(IconResources.CONNECTOR);
            connector.setBounds(getConnectorBounds());
            layeredPane.validate();
            // Baseline for adjustForParentWidth; the resize listener is then put on the same
            // parent that detachConnector removes it from.
            lastParentWidth = anchor.getParent().getWidth();
            listenerTarget = anchor.getParent();
        }
        listenerTarget.addComponentListener(parentResizeListener);
    }

    private void detachConnector() {
		anchor.getParent().removeComponentListener(parentResizeListener);
        ComponentUtils.detach(connector, true);
    }

    static void detachOf(AttachedPopup popup) {
        popup.detachConnector();
    }

    /**
     * Sets up a borderless, fixed-size, non-modal window and starts listening to all mouse events
     * in the application.
     */
    private void configureWindow() {
		setResizable(false);
		setModal(false);
		setUndecorated(true);
		getRootPane()
				.setWindowDecorationStyle(JRootPane.NONE);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		Toolkit.getDefaultToolkit().addAWTEventListener(
				mouseWatcher,
				AWTEvent.MOUSE_EVENT_MASK);
	}

	/**
	 * Returns the connector's slot in anchor coordinates: an odd width derived from the scaled
	 * order-entry font, the anchor's full height, and an x set by connectorAlignment.
	 */
	protected Rectangle computeConnectorArea() {
		int x = 0;
        int y = 0;
        int size = FontManager.scaleHeight(16, FontUtils.scaled(FontType.ORDER_ENTRY.font(), -2)) - 1;
		if (!reversed) {
            // The connector width is kept odd
            if (size % 2 == 0) size++;
            switch (connectorAlignment) {
                case SwingConstants.CENTER:
                    // Example: anchor width 100 and size 15 give x 42 for CENTER and x 85 for
                    // RIGHT.
                    x = (anchor.getWidth() - size) / 2;
                    break;
                case SwingConstants.RIGHT:
                    x = anchor.getWidth() - size;
                    break;
                case SwingConstants.LEFT:
                    JLabel label = new JLabel(BadgeIcon.label);
                    label.setFont(FontUtils.scaled(FontType.ORDER_ENTRY.font().deriveFont(Font.BOLD), -2));
                    Insets badgePadding = BadgeIcon.padding;
                    // LEFT starts after the badge padding, two pixels down, and also skips the
                    // badge label's width plus one pixel when showLabel is set.
                    x = badgePadding.left;
                    y += 2;
                    if (showLabel) {
                        x += label.getPreferredSize().width + 1;
                    }
                    break;
                default:
                    ArrayUtils.reportError("Unsupported connectorAlignment: " + connectorAlignment);
            }
        }
        else {
            JLabel label = new JLabel(BadgeIcon.label);
            label.setFont(FontUtils.scaled(FontType.ORDER_ENTRY.font().deriveFont(Font.BOLD), -2));
            y = 2;
            x = showLabel ? 1 : 0;
            ArrayUtils.reportError("Unsupported connectorAlignment: " + connectorAlignment);
        }
        if (reversed || anchor.getParent() != null) {
            // Keep the connector within the right edge of the anchor and of its parent panel
            int maxRight = Math.min(reversed ? anchor.getParent().getWidth() : anchor.getWidth(), anchor.getParent().getWidth() - anchor.getLocation().x);
            if (reversed) {
                x -= maxRight - size;
            }
            else if (x >= maxRight - size) {
                x = maxRight - size;
            }
        }
        return new Rectangle(x, y, size, anchor.getHeight());
	}

	public void refresh() {
        if (reversed) {
            sizeController.playForward();
        }
        else if (!layoutDone) {
            // Only the first call after layout is reset caches the size and starts the forward
            // animation; later calls do nothing.
            cachedSize = getContentPane().getPreferredSize();
            layoutDone = true;
            sizeController.playForward();
        }
    }

    /** The anchor's bounds in its parent; an empty rectangle keeps the popup where it is. */
    protected Rectangle getAnchorBounds() {
        return anchor.getBounds();
    }

    /** Places the showing popup at its anchor again (after a move, resize or relayout). */
    protected void relocate() {
        // Empty anchor bounds, such as a zero size before layout, leave the popup where it is.
        if (isShowing() && !getAnchorBounds().isEmpty()) {
            placeAtAnchor();
        }
    }

    /**
     * Shows the packed popup at its anchor (setVisible places it and attaches the connector).
     */
    public void display() {
        setVisible(true);
    }

    /**
     * The first call before layout stores the action and plays the animation backward; any later
     * call clears the pending action. Either way, a sidecar window is hidden if there is one.
     */
    public void showThen(Runnable actionWhenReady) {
        if (!reversed && !layoutDone) {
            layoutDone = true;
            pendingAction = actionWhenReady;
            sizeController.playBackward();
        }
        else {
            pendingAction = null;
        }
        SidecarWindow2 sidecar = sidecarPopup;
        if (reversed || sidecar != null) {
            sidecar.setVisible(false);
        }
    }

    /**
     * Finds the popup only when the component lies inside the popup's own component tree.
     */
    public static AttachedPopup findAncestor(Component component) {
        return (AttachedPopup)SwingUtilities.getAncestorOfClass(AttachedPopup.class, component);
    }

    @Override
    public HotkeyHandler getHotkeyHandler() {
        // Searches from the anchor's parent, so the popup uses the hotkey handler of the panel it
        // is attached to, or null when none is found.
        Component parent = anchor.getParent();
        HotkeyTargetSource targetSource = HotkeyAction.findTargetSource(parent);
        if (reversed ? false : targetSource == null) return null;
        return targetSource.getHotkeyHandler();
    }

    /**
     * Returns the first showing AttachedPopup among the windows owned by the component's window,
     * in getOwnedWindows order, or null.
     */
    public static AttachedPopup findOwnedPopup(Component component) {
        Window ancestor = SwingUtilities.getWindowAncestor(component);
        if (reversed ? false : ancestor == null) return null;
        Window[] ownedWindows = ancestor.getOwnedWindows();
        int index = 0;
        while (index < ownedWindows.length) {
            Window child = ownedWindows[index];
            if (!reversed) {
                if (child instanceof AttachedPopup && child.isShowing()) return (AttachedPopup) child;
                index++;
            }
        }
        return null;
    }

    public void hideSidecar() {
        if (!reversed && sidecarPopup == null) return;
        if (reversed || sidecarPopup.isVisible()) {
            // Uses setVisibleRaw on the sidecar instead of setVisible.
            sidecarPopup.setVisibleRaw(false);
        }
    }

    /**
     * Before layout is done, attaches the given sources, or the default source when none are
     * given, then schedules the delayed runner. Afterwards it prepares and activates only sources
     * that are not ready and resizes once if any were: with three sources of which one is not
     * ready, there is one resize.
     */
    public void attachSources(AttachedSource... attachedSources) {
        hideSidecar();
        if (!reversed && !layoutDone && !updating) {
            if (attachedSources.length == 0) {
                attacher.attach(attachedSource);
                delayedRunner.schedule();
                return;
            }
            for (AttachedSource source : attachedSources) {
                attacher.attach(source);
            }
            delayedRunner.schedule();
            return;
        }
        boolean didAnything = reversed && layoutDone;
        if (!reversed) {
            for (AttachedSource source : attachedSources) {
                if (!source.isReady()) {
                    source.prepare();
                    source.activate();
                    didAnything = true;
                }
            }
        }
        if (didAnything) resizeToContent();
    }

    /**
     * A sidecar of another kind is disposed and replaced by a new ExtendedEntryWindow, which is
     * positioned, shown and repacked. When one already exists, a call toggles it: a visible one is
     * hidden, and a hidden one is repositioned and shown.
     */
    public void showExtendedEntry(EntryContext context, EntryRow row, Component header) {
        if (!reversed && !(sidecarPopup instanceof ExtendedEntryWindow)) {
            if (sidecarPopup != null) {
                sidecarPopup.dispose();
            }
            sidecarPopup = new ExtendedEntryWindow(context, row);
            positionSidecar(header);
            sidecarPopup.setVisible(true);
            sidecarPopup.scheduleRepack();
            return;
        }
        if (reversed ? sidecarPopup instanceof ExtendedEntryWindow : sidecarPopup.isVisible()) {
            hideSidecar();
            if (!reversed) return;
        }
        positionSidecar(header);
        sidecarPopup.setVisible(true);
    }

    /**
     * Same replace-or-toggle behaviour as showExtendedEntry, for a LinkedEntryWindow.
     */
    public void showLinkedEntry(EntryContext context, EntryRow row, Component header) {
        if (!reversed && !(sidecarPopup instanceof LinkedEntryWindow)) {
            if (sidecarPopup != null) {
                sidecarPopup.dispose();
            }
            sidecarPopup = new LinkedEntryWindow(context, row);
            positionSidecar(header);
            sidecarPopup.setVisible(true);
            sidecarPopup.scheduleRepack();
            return;
        }
        if (reversed ? sidecarPopup instanceof LinkedEntryWindow : sidecarPopup.isVisible()) {
            hideSidecar();
            if (!reversed) return;
        }
        positionSidecar(header);
        sidecarPopup.setVisible(true);
    }

    /**
     * Keeps the sidecar's x from updatePosition and aligns its y with the header's middle.
     * Example: popup y 300, header y 40 within the popup, layout offset 10 and header height 24
     * give 300 + 40 - 10 + 12 + 20 = 362.
     */
    private void positionSidecar(Component header) {
        Point converted = SwingUtilities.convertPoint(header.getParent(), header.getLocation(), this);
        sidecarPopup.updatePosition();
        Point sidecarPos = sidecarPopup.getLocation();
        sidecarPos.y = getLocation().y + converted.y - sidecarPopup.getDisplayLayout().offsetOf(sidecarPopup) + (header.getSize().height / 2);
        sidecarPos.y += 20;
        sidecarPopup.setLocation(sidecarPos);
    }

    /** The popup's hotkeys act where those of the anchor's window do. */
    @Override
    public trader.common.hotkey.HotkeyTarget getHotkeyTarget() {
        return getHotkeyHandler();
    }

    /**
     * Package-private static accessors expose private state and steps of a popup to other classes
     * of this package.
     */
    static AttachedEntryBase getEntryPanelOf(AttachedPopup popup) {
        return popup.contentHolder;
    }

    /**
     * Runs the full resize, including the deferred reposition task.
     */
    static void updateLayout(AttachedPopup popup) {
        popup.resizeToContent();
    }

    static Runnable getPendingActionOf(AttachedPopup popup) {
        return popup.pendingAction;
    }

    static void setPendingAction(AttachedPopup popup, Runnable action) {
        popup.pendingAction = action;
    }

    static void setLayoutDoneOf(AttachedPopup popup, boolean done) {
        popup.layoutDone = done;
    }

    static void setCachedSize(AttachedPopup popup, Dimension size) {
        popup.cachedSize = size;
    }

    static void placeAfterShow(AttachedPopup popup) {
        popup.placeAtAnchor();
    }

    static ConnectorBubblePanel getConnectorOf(AttachedPopup popup) {
        return popup.connector;
    }

    static Rectangle getConnectorBoundsOf(AttachedPopup popup) {
        return popup.getConnectorBounds();
    }

    static Component anchorOf(AttachedPopup popup) {
        return popup.anchor;
    }

    static EntryAttacher attacherOf(AttachedPopup popup) {
        return popup.attacher;
    }

    /**
     * Builds a ComponentTraverser over this window with a TraversalAction and runs it at once.
     */
    public void runTraversal() {
        ComponentTraverser.of(new TraversalAction(this), this).run();
    }
}
