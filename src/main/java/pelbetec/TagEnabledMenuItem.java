package pelbetec;

import feature.rss.NewsAccess;
import feature.rss.newswire.SourceCapability;

import java.util.Collection;

import javax.swing.JMenuItem;

import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;

/**
 * Enables a menu item by its tag: it is always disabled while news is off, and the market signals
 * item also needs a source with that capability.
 */
class TagEnabledMenuItem extends MenuItemEnabler {

    final ActionGroup tag;
    final HotkeyMenu owner;

    TagEnabledMenuItem(HotkeyMenu owner, JMenuItem item, ActionGroup tag) {
        super(item);
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    boolean shouldEnable() {

        if (NewsAccess.isDisabled())
        //news is not available, so disable this menu item...
        {
            return false;
        }
        //if the target tag is not a market signals news window...
        else if (tag != LabelKeys.MARKET_SIGNALS)
        //then the window in question does not depend on the news sources,
        //so we can enable it
        {
            return true;
        } else
        //the tag is the market signals window,
        //which only opens if it has a matching rss source
        {
            boolean flag = HotkeyAction.flag;
            //find out if an rss source is available for market signals news
            Collection<?> marketSignalsSources =
                    jclient.ClientApp.get().services().newsSources().withCapability(SourceCapability.MARKET_SIGNALS);
            // With the flag set the result is inverted, so the item is enabled only when no market
            // signals source exists.
            if (flag) {
                return marketSignalsSources.isEmpty();
            }
            //If a market signals rss source is available...
            if (!marketSignalsSources.isEmpty())
             {
                return true;
            } else {
                return false;
            }
        }

    }

}
