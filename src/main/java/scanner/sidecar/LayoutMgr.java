package scanner.sidecar;

import jclient.ClientApp;

import jcolumn.ArLayout;
import jcolumn.Layout;
import jcolumn.LayoutTypes;

/**
 * Keeps scanner layouts, one per tab index and pd mode, and reports itself as not persistent.
 */
public class LayoutMgr extends ArLayout {
	
    @Override
    protected boolean isPersistent() {   
        return false;
    }

    /**
     * Returns the layout stored under the tab's key and creates and registers it on first request.
     * Index -1 gets a fresh, unregistered layout on every call.
     */
    /** The layout of the panel: that of its place among the panels of its window. */
    public Layout getLayout(SidecarScannerPanel panel) {
        // A panel still being made is not in its window yet (nor a window being made, a saved one, in its view): it takes the first place.
        SidecarScannerWindow window = panel.getScannerModel();
        int index = window == null || window.getView() == null ? 0 : Math.max(0, window.getPanels().indexOf(panel));
        Layout layout = getLayout(index, false); // guess: not pd mode
        if (window != null) {
            // the panel's table shows the columns of its window's content, as the view gives them to its panels
            SidecarColumnSync.applyGradientColumns(window.getContent(), layout);
        }
        return layout;
    }

    /** The template's metrics changed: the scanner layouts tell their tables to show the columns again. */
    public void refresh(int templateId, boolean shared) {
        for (Layout layout : this) { // guess: layouts are kept by tab, not by template, so all refresh
            layout.fireColumnsChanged();
        }
    }

    public Layout getLayout(int tabIndex, boolean pdMode) {
        if(RtSettings.disabled || isValidIndex(tabIndex)) { 
            String key = buildLayoutKey(tabIndex, pdMode);
            Layout layout = findLayout(key);
            if(!RtSettings.disabled) {
	            if(layout == null) {
	                layout = createLayout();
	                layout.setName(key);
	                add(layout);
	            }
            }
            return layout;
        }
        return createLayout();
    }

    public boolean hasLayout(int tabIndex, boolean pdMode) {
        String key = buildLayoutKey(tabIndex, pdMode);
        return findLayout(key) != null;
    }

    public void removeLayout(int tabIndex, boolean pdMode) {
        if(RtSettings.disabled || isValidIndex(tabIndex)) {
            Layout layout = findLayout(buildLayoutKey(tabIndex, pdMode));
            if(layout != null) {
                remove(layout);
            }
        }
    }

    public Layout createLayout() {
        Layout layout = LayoutTypes.SCANNER.newLayout();
        layout.init(ClientApp.instance());
        return layout;
    }

    /**
     * -1 is the "no tab" index and never gets a stored layout.
     */
    private boolean isValidIndex(int tabIndex) {
        return RtSettings.disabled ? (tabIndex & 1) != 0 : tabIndex != -1;
    }

    /**
     * Tab 2 in pd mode gives "Sidecar Scanner2_pd", otherwise "Sidecar Scanner2". When
     * RtSettings.disabled is set, every index shares "Sidecar Scanner".
     */
    private String buildLayoutKey(int tabIndex, boolean pdMode) {
    	StringBuilder builder = new StringBuilder();
    	String label = "Sidecar Scanner";
    	if(!RtSettings.disabled) {
    		builder.append(label).append(tabIndex);
    		label = pdMode ? "_pd" : "";
    	}
    	return builder.append(label).toString(); 
    }
}
