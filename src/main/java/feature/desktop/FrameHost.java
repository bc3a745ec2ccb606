package feature.desktop;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;

import jclient.ClientWindow;
import jclient.WindowModel;

import belvalio.WindowConfiguration;

import veldaren.plaf.BladeRootPaneUI;

/**
 * Contract for a window hosted on the desktop. It covers the window's model and client window,
 * bounds and size limits, activation, highlight, lock and dock state, hotkey scope, and current
 * and saved configuration.
 */
public interface FrameHost {

	WindowModel getWindowModel();

	boolean isActive();

	ClientWindow getClientWindow();

	void setClientWindow(ClientWindow clientWindow);

	int getIndex();

	String getTitle();

	Dimension getPreferredFrameSize();

	SlotInfo getSlotInfo();

	DesktopPane getDesktopPane();

	DesktopState getDesktopState();

	boolean isLocked();

	boolean isDocked();

	Rectangle getFrameBounds();

	HighlightBorder getHighlightBorder();

	SizeConstraints getSizeConstraints();

	void setActive(boolean active);

	boolean canClose();

	Dimension getMinimumFrameSize();

	Dimension getFrameSize(boolean paramBoolean);

	boolean isOnDesktop();

	Dimension getSizeFor(int paramInt);

	void setState(int state, boolean apply);

	void resize(Dimension paramDimension, int paramInt);

	void refresh();

	void update(boolean paramBoolean1, boolean paramBoolean2);

	void activate();

	void setHighlighted(boolean highlighted);

	void restore();

	trader.common.hotkey.HotkeyScope getHotkeyScope();

	void setEnabledState(boolean enabled);

	WindowEvent translateEvent(WindowEvent e);

	void setFrameBounds(Rectangle bounds);

	void setFrameSize(Dimension size);

	void setIndex(int index);

	Dimension computeSize(boolean paramBoolean, Rectangle paramRectangle);

	WindowConfiguration getWindowConfiguration();

	WindowConfiguration getSavedWindowConfiguration();

	BladeRootPaneUI getRootPaneUI();

	/** The window the desktop pane lies in. */
	jclient.HostWindow getHostWindow();

	DesktopModel getDesktopModel();

	WindowSettings getWindowSettings();

	/** True when the host shows one form at a time (the pages are embedded in turn). */
	boolean isExclusive();

	/** True while the frames may be laid out again when the desktop changes size. */
	boolean isLayoutAllowed();

	/** True when the desktop is embedded in another window. */
	boolean isEmbedded();

	void setActiveForm(ClientWindow form);

	boolean hasActiveForm();

	/** The top-level window of the desktop. */
	jclient.MainFrame getFrame();

	/** The desktop pane, which arranges the frames. */
	DesktopPane getArranger();

	DesktopPane getDesktopPanel();

	FrameDesktopManager getDesktopManager();

	/** The desktop's active and lock state. */
	DesktopState getState();

	DesktopState getLockModel();

	/** The window configuration the desktop's own settings are kept in. */
	WindowConfiguration getSettings();

	/** True while the layout is locked and the frames keep their places. */
	boolean isLockedLayout();

	/** True while the layout is suspended (not redone on changes). */
	boolean isSuspended();

	/** True when the window may not shrink below what its frames need. */
	boolean isMinimumSizeEnforced();

	Dimension computeMinimumSize(boolean sizeRequest, Rectangle framesBounds);

	void applyBounds(Rectangle bounds);

	void setFrameState(int state, boolean apply);

	Rectangle getSavedBounds();

	void setLastBounds(Rectangle bounds);

	void setLastSize(Dimension size);

	void setLastState(int state);

}
