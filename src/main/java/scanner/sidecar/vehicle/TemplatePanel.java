/*
 * Base panel bound to a single template fixed at construction, with refresh left to subclasses.
 * The sidecar manager and the layout manager are looked up from the ClientApp singleton on every
 * call rather than cached.
 */
package scanner.sidecar.vehicle;

import javax.swing.JPanel;

import jclient.ClientApp;

import scanner.sidecar.LayoutMgr;
import scanner.sidecar.SidecarManager;

public abstract class TemplatePanel extends JPanel {

    private final SidecarScannerTemplate template;
    protected SidecarScannerTemplate getTemplate(){
        return template;
    }

    public abstract void refresh();

    protected TemplatePanel(SidecarScannerTemplate template){
        this.template = template;
    }

    protected SidecarManager getSidecarSettings(){
        return ClientApp.getInstance().getSidecarManager();
    }

    protected LayoutMgr getLayoutManager(){
        return ClientApp.getInstance().getSidecarServices().getLayoutMgr();
    }
}
