package feature.desktop;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.Point;

import javax.swing.DefaultDesktopManager;
import javax.swing.DesktopManager;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JRootPane;
import javax.swing.event.MouseInputListener;

import veldaren.plaf.BladeRootPaneUI;
import veldaren.plaf.JtsInternalFrameUI;
import veldaren.plaf.TabPaneUi;
import veldaren.plaf.blade.TabHost;

/**
 * Internal frame UI whose north pane is a blade holder panel. Dragging is decided by the frame's
 * own drag area, not by this UI.
 */
public class JtsDragFriendlyFrameUI extends JtsInternalFrameUI {

	/**
	 * The blade host panel.
	 */
	private ContentPanel m_bladeHolder;

	/**
	 * The lazily created translated mouse input listener.
	 */
	private MouseInputListener m_translatedListener;
		
	/**
	 * @return the holder for the blades container
	 */
	public ContentPanel getBladeHolder() {
		return m_bladeHolder;
	}

	/**
	 * @see javax.swing.plaf.basic.BasicInternalFrameUI#createNorthPane(javax.swing.JInternalFrame)
	 */
	@Override
	protected JComponent createNorthPane(JInternalFrame frame) {
		// This is the only place m_bladeHolder is set, so attach depends on Swing having created
		// the north pane first. BorderLayout(0, 1) leaves a 1-pixel vertical gap between regions.
		m_bladeHolder = new ContentPanel(new BorderLayout(0, 1));
		return m_bladeHolder;
	}

	@Override
	protected boolean handlesDrag() {
		return false;
	}

	/**
	 * Constructor.
	 * 
	 * @param frame The {@link DesktopFrame} that contains this {@link JtsInternalFrameUI}
	 */
	public JtsDragFriendlyFrameUI(DesktopFrame frame) {
		super(frame);
	}

	@Override
	public Insets getNorthInsets() {
		// The insets casts rely on the frame given to the constructor being a DesktopFrame.
		return ((DesktopFrame) super.frame).getHeaderInsets();
	}
	
	@Override
	public Insets getFrameInsets() {
		return ((DesktopFrame) super.frame).getBorderInsets();
	}

	/**
	 * @return the translated mouse input listener, created on first use
	 */
	public MouseInputListener getTranslatedListener() {
		// Created on first use and reused afterwards. While DesktopContainer.flowFlag is set it is
		// not created, so this can return null.
		if(!DesktopContainer.flowFlag && m_translatedListener == null) {
			m_translatedListener = new TranslatedMouseListener(this);
		}

		return m_translatedListener;
	}

	/**
	 * Dynamically attaches to a {@link DesktopContainer}.
	 * 
	 * @param container The {@link DesktopContainer} to attach to
	 */
	public void attach(DesktopContainer container) {
		// The container's root pane UI must be a BladeRootPaneUI, or the cast fails. The tab pane
		// is reset, bound to this frame's root pane, placed in the blade holder and given the menu
		// bar, in that order, before the blades are refreshed.
		BladeRootPaneUI bladeRootPane = null;
		TabPaneUi tabPaneUi = null;
		JRootPane rootPane = container.getRootPane();
		bladeRootPane = (BladeRootPaneUI) rootPane.getUI();
		tabPaneUi = bladeRootPane.getTabPaneUi();
		tabPaneUi.reset();
		tabPaneUi.attachRootPane(super.frame.getRootPane());
		m_bladeHolder.setContent(tabPaneUi);
		tabPaneUi.attachMenuBar(rootPane.getJMenuBar());
		bladeRootPane.refreshBlades();

		if(DesktopContainer.flowFlag) return;

		// Only TabHost containers are refreshed. Listeners on the tab pane then see
		// attached_to_desktop change from false to true.
		if(container instanceof TabHost) {
			((TabHost) container).refresh();
		}

		tabPaneUi.firePropertyChange("attached_to_desktop", false, true);
	}

	@Override
	public boolean isDragPoint(Point point) {
		return ((DesktopFrame) super.frame).isInDragArea(point);
	}

	/**
	 * @see veldaren.plaf.JtsInternalFrameUI#uninstallUI(javax.swing.JComponent)
	 */
	@Override
	public void uninstallUI(JComponent c) {
		super.uninstallUI(c);
	}
	
	/**
	 * @return whether a desktop manager other than a {@link DefaultDesktopManager} is installed
	 */
	@Override
	protected boolean usesCustomDesktopManager() {
		// A null manager never counts as custom.
		DesktopManager manager = this.getDesktopManager();
		if(DesktopContainer.flowFlag) {
			return manager instanceof DefaultDesktopManager;
		}
		return manager != null && ! (manager instanceof DefaultDesktopManager);
	}
}
