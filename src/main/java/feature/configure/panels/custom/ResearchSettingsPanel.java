/*
 * Builds one checkbox per workspace newswire source whose provider has the research capability,
 * keeping sources and boxes in two parallel lists. reload rebuilds both lists and the box panel
 * from scratch. applyChanges walks the lists by index to set each source's enabled state. The
 * constructor calls reload once, so the page starts filled.
 */
package feature.configure.panels.custom;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import feature.configure.ConfigException;
import feature.configure.panels.generic.BaseFormPanel;
import feature.configure.plugins.generic.ConfigTreeNode;
import feature.rss.newswire.NewswireSource;
import feature.rss.newswire.SourceCapability;

/**
 * The research settings page: one box per research source of the workspace (a newswire source
 * with the research capability), checked while it is on; OK switches them as checked.
 */
public class ResearchSettingsPanel extends BaseFormPanel {
    private static final long serialVersionUID = 1L;

    private final JPanel boxPanel = new JPanel();
    private final List<NewswireSource> sources = new ArrayList<>();
    private final List<JCheckBox> boxes = new ArrayList<>();

    public ResearchSettingsPanel() {
        boxPanel.setLayout(new BoxLayout(boxPanel, BoxLayout.PAGE_AXIS));
        addContent(boxPanel, FILL);
        reload();
    }

    @Override
    public void reload() {
        super.reload();
        // Clearing the panel and both lists together keeps index i of sources matched to index i
        // of boxes. Without this, every reload would append duplicate rows.
        boxPanel.removeAll();
        sources.clear();
        boxes.clear();
        for (NewswireSource source : ConfigTreeNode.getApplication().getWorkspace().getNewswireSources()) {
            if (!source.getProvider().hasCapability(SourceCapability.RESEARCH))
                continue;
            // The box is labelled with the provider code and starts checked when the source is
            // currently enabled.
            JCheckBox box = new JCheckBox(source.getProvider().getCode(), source.isEnabled());
            sources.add(source);
            boxes.add(box);
            boxPanel.add(box);
        }
        // Needed after removeAll and add, so that the layout picks up the new set of boxes.
        boxPanel.revalidate();
    }

    @Override
    public void applyChanges(boolean isOk) throws ConfigException {
        super.applyChanges(isOk);
        // Sets every listed source, changed or not. This depends on the two lists having the same
        // length, which reload keeps.
        for (int i = 0; i < sources.size(); i++)
            sources.get(i).setEnabled(boxes.get(i).isSelected());
    }
}
