package scanner.sidecar.vehicle;

import feature.font.FontType;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import veldaren.sidecar.SidecarTabContent;
import veldaren.sidecar.SidecarTitlePanel;
import veldaren.sidecar.SidecarWindow2;
import scanner.sidecar.SidecarScannerContent;
import scanner.sidecar.SidecarScannerTab;
import scanner.sidecar.SidecarScannerWindow;
import trader.tab.TabModel;

/**
 * Sidecar window for the scanner
 */
public class SidecarScannerDialog extends SidecarWindow2 {

	// Source tab that owns this window
	private final SidecarScannerTab contentSource;
	/** Told when a component of the editor changes (the template preview closes). */
	private final ChangeNotifier handlers = new ChangeNotifier();

	public ChangeNotifier getHandlers() {
		return handlers;
	}

	/** The tab whose template the dialog edits. */
	public SidecarScannerTab getTemplateHost() {
		return contentSource;
	}

	// Actions of the editor (opening a template) run one after the other, in the order queued.
	private final ExecutorService actionQueue = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "SidecarScannerActions");
		t.setDaemon(true);
		return t;
	});

	public ExecutorService getActionQueue() {
		return actionQueue;
	}

	/**
	 * Constructs a sidecar scanner window
	 */
	public SidecarScannerDialog(TabModel tab, SidecarScannerTab contentSource) {
		// The window always opens on a template panel.
		super(tab, new SidecarTabContent(tab));
		this.contentSource = contentSource;
		getSidecarContent().setPanel(new SidecarTemplatePanel(this));
	}

	@Override
	protected FontType getFontType() {
		return FontType.MOSAIC_SCANNER;
	}

	/**
	 * Returns default width for scanner windows
	 */
	@Override
	public int getDefaultWidth() {
		return 390;
	}

	/**
	 * Stores the scanner content and closes the sidecar
	 */
	public void setContent(SidecarScannerContent content) {
		// Content is stored before closing so it reaches the source tab.
		storeContent(content);
		closeSidecar();
	}

	/**
	 * Stores scanner content to the source tab
	 */
	public void storeContent(SidecarScannerContent content) {
		// Null content is ignored; the tab keeps its previous content.
		if (content != null) {
			contentSource.setContent(content);
		}
	}

	/**
	 * Opens a template in the sidecar scanner
	 */
	public void applyTemplate(SidecarScannerTemplate template, ZippyType zippyType) {
		boolean onScannerPanel = getSidecarContent().getPanel() instanceof ScannerPanel;
		// While a ScannerPanel is shown, a template that cannot replace it is dropped.
		if (onScannerPanel && !template.canReplacePanel()) {
			return;
		}
		// Replace the current panel unless it is already a template panel
		if (!(getSidecarContent().getPanel() instanceof SidecarTemplatePanel)) {
			getSidecarContent().setPanel(new SidecarTemplatePanel(this));
		}
		final SidecarTitlePanel tab = getSidecarContent().getPanel();
		((SidecarTemplatePanel) tab).openTemplate(template, zippyType);
	}

	/**
	 * Cleans up resources when window closes
	 */
	@Override
	public void dispose() {
		super.dispose();
		actionQueue.shutdown();
		getSidecarContent().destroy();
		// Detach from the source tab
		if (contentSource.hasContent()) {
			return;
		}
		if (contentSource.getTab2() == null) {
			return;
		}
		SidecarScannerWindow content = contentSource.getManager();
		contentSource.getTab2().removeTab(content);
	}
}
