/*
 * Manages the user's sidecar scanner templates. Saving updates the stored template with the same
 * id, or else inserts the template under the lowest free id. Deleting can first ask for
 * confirmation when orders use the template. Each change reaches the registered listeners as a
 * request carrying its type, the template and the source component. User templates live in user
 * settings, and presets come from the cached scan-parameter response. It also generates unique
 * names and turns copies into editable, unsaved templates.
 */
package scanner.sidecar;

import java.awt.Component;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

import feature.messages.ConfirmDialogs;

import jclient.ClientApp;

import scanner.ScanParameterResponse;
import scanner.sidecar.vehicle.SidecarScannerTemplate;
import scanner.sidecar.vehicle.SidecarScannerTemplateList;
import scanner.sidecar.vehicle.TemplateProxy;

import trader.common.tag.LabelKeys;

public class SidecarTemplateManager {
    private static SidecarManager getSettings() {
        return ClientApp.instance().getSidecarManager();
    }

    private static SidecarScannerService getTemplateSettings() {
        return getSettings().getScannerState();
    }

    private static LayoutMgr getLayoutManager() {
        return ClientApp.instance().getUserSettings().getLayouts().getSidecarLayoutMgr();
    }

    /**
     * The set keeps insertion order, so the default dispatcher added by the constructor is
     * notified first while it stays registered; a listener added twice is kept once.
     */
    private final Set<SidecarTemplateListener> listeners = new LinkedHashSet<SidecarTemplateListener>();
    private final SidecarScannerDispatcher defaultListener = new SidecarScannerDispatcher();
    private static final int NAME_LIMIT = 18;

    public SidecarScannerDispatcher getDefaultListener() {
        return defaultListener;
    }

    SidecarTemplateManager() {
        // always use a default listener by default
        this.listeners.add(defaultListener);
    }

    public void addListener(SidecarTemplateListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(SidecarTemplateListener listener) {
        this.listeners.remove(listener);
    }

    public SidecarScannerTemplateList getTemplateList() {
        return ClientApp.instance().getUserSettings().getSidecarTemplates();
    }

    public SidecarScannerTemplateList getDefaultTemplateList() {
        // An invalid state, missing defaults or a missing template list each yield the shared
        // empty list rather than null.
        if (getTemplateSettings().isNotValid())
            return SidecarScannerTemplateList.EMPTY;
        final ScanParameterResponse response = getTemplateSettings().getCache().getResponse();
        if (response.getSidecarScannerDefaults() == null)
            return SidecarScannerTemplateList.EMPTY;
        return response.getSidecarScannerDefaults().getTemplates() == null
                ? SidecarScannerTemplateList.EMPTY
                : response.getSidecarScannerDefaults().getTemplates();
    }

    /**
     * @param template
     *            template to save
     * @param state
     *            the GUI component which triggered save call
     */
    public void saveTemplate(SidecarScannerTemplate template, Object state) {
        // Presets are not written, and the call returns without notifying listeners.
        if (template.isPreset()) {
            return;
        }
        boolean updated = false;
        Integer templateId = template.getId();
        SidecarStateRequest req = null;
        if (templateId != null) {
            // The stored object is updated in place through copyFrom, and the request carries that
            // stored object, not the argument.
            SidecarScannerTemplate origTemplate = getTemplate(templateId);
            if (origTemplate != null) {
                origTemplate.copyFrom(template);
                updated = true;
                req = new SidecarStateRequest(
                        SidecarTemplateMgr.ChangeStateType.UPDATE, origTemplate, state);
            }
        }
        // Reached when the id is null or no stored user template has it.
        if (!updated) { // performing Save As operation
            SidecarScannerTemplate newTemplate = template;
            // A proxy is copied so the list stores the copy. The proxy only receives the new id,
            // which sends its next save down the update path.
            if (template.isProxy()) {
                newTemplate = ((TemplateProxy) template).copy();
            }
            newTemplate.setId(nextTemplateId());
            template.setId(newTemplate.getId());
            getTemplateList().add(newTemplate);
            req = new SidecarStateRequest(
                    SidecarTemplateMgr.ChangeStateType.INSERT, newTemplate, state);
        }
        notifyListeners(req);
    }

    public boolean deleteTemplate(Component component, SidecarScannerTemplate template) {
        List orders = ClientApp.instance().getTrading().getOrders().findByTemplate(template);
        // Confirmation is asked only for a non-preset template used by orders, and only when a
        // component is given to anchor the dialog. Declining returns false with nothing removed or
        // announced.
        if (!orders.isEmpty() && !template.isPreset() && component != null) {
            if (!ConfirmDialogs.TEMPLATE_IN_USE.confirm(SwingUtilities.getWindowAncestor(component),
                    template.getName(), orders.size())) {
                return false;
            }
        }
        // A preset is not removed from the user list, yet listeners still receive the DELETE
        // request and true is returned.
        if (!template.isPreset()) {
            getTemplateList().remove(template);
        }
        notifyListeners(new SidecarStateRequest(
                SidecarTemplateMgr.ChangeStateType.DELETE, template, component));
        return true;
    }

    private void notifyListeners(SidecarStateRequest req) {
        if (req != null) {
            // Listeners are notified from a copy, so a listener may add or remove listeners during
            // its callback.
            final Set<SidecarTemplateListener> copy = new LinkedHashSet<SidecarTemplateListener>(this.listeners);
            for (SidecarTemplateListener l : copy) {
                l.onTemplateChanged(req);
            }
        }
    }

    /**
     * Returns the lowest positive id not used by a user template. Example: with ids 1, 2 and 4 in
     * use it returns 3; with an empty list it returns 1.
     */
    private int nextTemplateId() {
        int idx = 1;
        do {
            final SidecarScannerTemplate st = getTemplate(idx);
            if (st == null)
                break;
            idx++;
        } while (true);
        return idx;
    }

    /** The template each scanner panel shows (the panel that sent it last). */
    private final java.util.Map<SidecarScannerPanel, SidecarScannerTemplate> panelTemplates = new java.util.WeakHashMap<>();

    /** Records that the panel shows the template, and shows it: the panel's tab scans the template as it is now. */
    public void register(SidecarScannerTemplate template, SidecarScannerPanel panel) {
        // WeakHashMap holds the panel weakly, so this entry does not keep a discarded panel
        // reachable.
        panelTemplates.put(panel, template);
        panel.getTab().setContent(getSettings().buildContent(template));
    }

    /** The stored template of the same id (a shared template is shown as stored), else the template itself. */
    public SidecarScannerTemplate resolve(SidecarScannerTemplate template) {
        SidecarScannerTemplate stored = template.getId() == null ? null : getTemplate(template.getId());
        return stored != null ? stored : template;
    }

    public SidecarScannerTemplate getTemplate(Integer templateId) {
        return getTemplate(templateId, false);
    }

    public SidecarScannerTemplate getTemplate(Integer templateId, boolean isPreset) {
        // Presets are looked up only in the response defaults, and user templates only in
        // settings.
        SidecarScannerTemplateList source = isPreset ? getDefaultTemplateList() : getTemplateList();
        return source.findById(templateId);
    }

    public SidecarScannerTemplate findTemplateByName(String name) {
        for (SidecarScannerTemplate template : getTemplateList()) {
            // Exact, case-sensitive match over user templates only; the first match wins.
            if (template.getName().equals(name)) {
                return template;
            }
        }
        return null;
    }

    public String generateName(String name) {
        return new SidecarSymbolCheck(this, name, NAME_LIMIT).generate();
    }

    public String generateModName(String name) {
        // Names copies with the suffix "mod" through SidecarSymbolCheckAlt, under the same length
        // limit as generateName.
        SidecarSymbolCheckAlt gen = new SidecarSymbolCheckAlt(this, name, NAME_LIMIT);
        gen.setSuffix("mod");
        return gen.generate();
    }

    public boolean hasTemplateNamed(String name) {
        return findTemplateByName(name) != null;
    }

    public String generateDefaultName() {
        return generateName(LabelKeys.NEW_SIDECAR_TEMPLATE.text());
    }

    public SidecarScannerTemplate newTemplate() {
        SidecarScannerTemplate template = new SidecarScannerTemplate();
        template.setName(this.generateDefaultName());
        return template;
    }

    public SidecarScannerTemplate copyTemplate(SidecarScannerTemplate originalTemplate) {
        // The copy is detached from storage (no id, writable, not a preset, renamed), so a later
        // saveTemplate inserts it as new. Its advanced filter and matching symbols are taken from
        // the scanner state for the original.
        SidecarScannerTemplate template = originalTemplate.copy();
        template.setId((Integer) null);
        template.setReadOnly(false);
        template.setPreset(false);
        template.setName(generateModName(template.getName()));
        template.setAdvancedFilter(getSettings().getScannerState().getAdvancedFilter(
                originalTemplate));
        template.setMatchingSymbols(
                getSettings().getScannerState().getMatchingSymbols(originalTemplate));
        return template;
    }

    static LayoutMgr layoutManager() {
        return getLayoutManager();
    }
}
