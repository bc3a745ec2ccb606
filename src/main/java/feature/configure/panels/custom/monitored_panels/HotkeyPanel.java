/*
 * Hotkey settings page: a HotkeyTable edits the preference hotkeys for the window of the first
 * layout. reload snapshots the hotkey list so that cancel can rebuild it and save it. applyChanges
 * saves the hotkeys, then calls notifyHotkeysChanged.
 */
package feature.configure.panels.custom.monitored_panels;

import feature.configure.ConfigException;
import feature.configure.panels.generic.BaseFormPanel;

import jclient.ClientApp;

import pelbetec.ArHotkey;
import pelbetec.Hotkey;
import pelbetec.HotkeyTable;

public class HotkeyPanel extends BaseFormPanel {
    private final ClientApp context;
    private final HotkeyTable hotkeyModel;
    private Hotkey[] savedHotkeys;

    public HotkeyTable getHotkeyModel() {
        return hotkeyModel;
    }

    public HotkeyPanel(ClientApp context) {
        this.context = context;
        int layoutIndex = 0;
        hotkeyModel = new HotkeyTable(this.context.getLayouts().getLayout(layoutIndex).getWindow(), context.getPreferences().getHotkeys());
        addContent(hotkeyModel, 101);
    }

    @Override
    public void applyChanges(boolean isOk) throws ConfigException {
        super.applyChanges(isOk);
        context.getPreferences().getHotkeys().save();
        context.getPreferences().notifyHotkeysChanged();
    }

    /**
     * 保存当前热键，以便取消时恢复
     */
    @Override
    public void reload() {
        boolean z = ColumnsPanel.flag;

        super.reload();

        ArHotkey hotkeys = context.getPreferences().getHotkeys().getHotkeyList();
        savedHotkeys = new Hotkey[hotkeys.size()];
        for (int i = 0; i < savedHotkeys.length; i++) {
            savedHotkeys[i] = hotkeys.getHotkey(i);
            if (z) break;
        }
    }

    @Override
    public void cancel() {
        boolean z = ColumnsPanel.flag;

        super.cancel();

        // cancel needs a prior reload, because savedHotkeys stays null until then. The live list
        // is cleared, refilled in the saved order and then saved.
        ArHotkey hotkeys = context.getPreferences().getHotkeys().getHotkeyList();
        hotkeys.clear();
        for (int i = 0; i < savedHotkeys.length; i++) {
            hotkeys.add(this.savedHotkeys[i]);
            if (z) return;
        }
        context.getPreferences().getHotkeys().save();
    }
}
