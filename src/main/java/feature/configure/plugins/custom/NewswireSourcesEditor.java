/*
 * A vertical box of check boxes, one per workspace newswire source, filled in the constructor by
 * reload. sources and boxes are parallel lists: index i of each belongs to the same source, and
 * apply relies on that.
 */
package feature.configure.plugins.custom;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import feature.configure.data_holders.Reloadable;
import feature.configure.plugins.generic.ConfigTreeNode;
import feature.rss.newswire.NewswireSource;

/**
 * The news suppliers page's editor: one box per newswire source of the workspace, checked while
 * the source is on. apply() switches the sources as checked and shows the pages of those switched on.
 */
class NewswireSourcesEditor extends JPanel implements Reloadable {
    private final NewswireSourcesPage sourcesPage;
    private final List<NewswireSource> sources = new ArrayList<>();
    private final List<JCheckBox> boxes = new ArrayList<>();

    NewswireSourcesEditor(NewswireSourcesPage sourcesPage) {
        this.sourcesPage = sourcesPage;
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        reload();
    }

    @Override
    public void reload() {
        // Everything is cleared first, so a second reload neither duplicates boxes nor leaves
        // stale ones.
        removeAll();
        sources.clear();
        boxes.clear();
        for (NewswireSource source : ConfigTreeNode.getApplication().getWorkspace().getNewswireSources()) {
            JCheckBox box = new JCheckBox(source.getProvider().getCode(), source.isEnabled());
            sources.add(source);
            boxes.add(box);
            add(box);
        }
        revalidate();
    }

    void apply() {
        // Covers only the sources found at the last reload.
        for (int i = 0; i < sources.size(); i++) {
            NewswireSource source = sources.get(i);
            boolean on = boxes.get(i).isSelected();
            // Read before setEnabled so that a switch from off to on can be detected.
            boolean wasOn = source.isEnabled();
            source.setEnabled(on);
            // Only a source that is newly switched on is inserted. Example: box checked and source
            // off gives enabled and inserted; box checked and source on gives enabled but not
            // inserted again.
            if (on && !wasOn)
                sourcesPage.insertSource(source);
        }
    }
}
