/*
 * Collects SettingsPage instances under a label. Pages add themselves through the package-private
 * add when they are constructed with this group as their parent. getPages hands out a read-only
 * view, so page construction is the only way to change the list from outside the package.
 */
package trader.configuration.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import trader.common.tag.ActionGroup;

/**
 * A group of settings pages in the settings tree, named by its label; a page made with a group as
 * its parent joins it. The group is what its pages' panels load from and save to.
 */
public class SettingsGroup implements ConfigHolder {
    private final ActionGroup label;
    private final List<SettingsPage> pages = new ArrayList<SettingsPage>();

    public SettingsGroup(ActionGroup label) {
        this.label = label;
    }

    public ActionGroup getLabel() {
        return this.label;
    }

    /** The pages of the group, in the order they joined. */
    public List<SettingsPage> getPages() {
        return Collections.unmodifiableList(this.pages);
    }

    void add(SettingsPage page) {
        this.pages.add(page);
    }
}
