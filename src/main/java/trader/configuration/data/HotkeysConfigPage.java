/*
 * A read-only configuration page, shown in trading mode, that lists the hotkeys of one HotkeyMgr
 * in a scrollable list. createComponent builds an empty list inside a scroll pane, and load fills
 * it from the manager. cancel just reloads, and save does nothing.
 */
package trader.configuration.data;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;

import jclient.ApplicationMode;

import belvalio.IContentProvider;

import pelbetec.Hotkey;
import pelbetec.HotkeyMgr;

import trader.common.hotkey.HotkeyScope;
import trader.common.tag.ActionGroup;

/** The page listing the hotkeys of a window kind (its hotkey manager, in its scope). */
public class HotkeysConfigPage extends ConfigPage {
    private final HotkeyMgr mgr;
    private final HotkeyScope scope;

    public HotkeysConfigPage(HotkeyMgr mgr, HotkeyScope scope) {
        super(new ActionGroup("Hotkeys"), ApplicationMode.TRADING);
        this.mgr = mgr;
        this.scope = scope;
    }

    public HotkeyScope getScope() {
        return scope;
    }

    @Override
    public JComponent createComponent(IContentProvider parent) {
        return new JScrollPane(new JList<Hotkey>(new DefaultListModel<Hotkey>()));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void load(JComponent component) {
        // load expects exactly the component createComponent returned, because the JList is found
        // as the scroll pane's viewport view. Wrapping the list any other way would make these
        // casts fail.
        JList<Hotkey> list = (JList<Hotkey>) ((JScrollPane) component).getViewport().getView();
        DefaultListModel<Hotkey> model = (DefaultListModel<Hotkey>) list.getModel();
        // The model is cleared first so that repeated loads, such as the one cancel triggers, do
        // not duplicate entries. With no manager, the list stays empty.
        model.clear();
        if (mgr != null)
            for (Hotkey hotkey : mgr.getHotkeys())
                model.addElement(hotkey);
    }

    /** The list only shows the hotkeys; they are edited in the global hotkeys panel. */
    @Override
    public void save(JComponent component) {
    }

    @Override
    public void cancel(JComponent component) {
        load(component);
    }
}
