package pelbetec;

import feature.analystaction.ShowAnalystActionToolAction;
import feature.rss.newswire.SourceCapability;

import java.util.Collection;

import javax.swing.JMenuItem;

/**
 * Enables the research menu item based on the research news sources and the analyst tool
 * restriction.
 */
class ResearchMenuItem extends MenuItemEnabler {

    final HotkeyMenu owner;

    ResearchMenuItem(HotkeyMenu owner, JMenuItem item) {
        super(item);
        this.owner = owner;
    }

    @Override
    boolean shouldEnable() {

        boolean flag = HotkeyAction.flag;

        //find out if an rss source is available for research
        Collection<?> researchSources =
                jclient.ClientApp.get().services().newsSources().withCapability(SourceCapability.RESEARCH);
        //disable only if no research rss source is available and the analyst tool is restricted
        if (!flag)
         {
            if (researchSources.isEmpty() && ShowAnalystActionToolAction.isRestricted()) {
                return false;
            } else {
                return true;
            }

        }

        // With the flag set the rule inverts, so the item is enabled only when no research source
        // exists.
        return researchSources.isEmpty();
    }

}
