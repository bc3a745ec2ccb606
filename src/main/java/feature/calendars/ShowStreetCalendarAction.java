/*
 * Base action for opening a street calendar in financial-data mode, gated on the RSE subscription.
 * perform opens the calendar through an OpenCalendarTask when RSE is subscribed, and otherwise
 * shows the calendars feature popup. Subclasses supply only the default content. The
 * selection-filter answers and launchSso read the RSE item from the client app's subscriptions,
 * and isAvailable returns false as written, so isFeatureAvailable reports false.
 */
package feature.calendars;

import feature.popup.FeaturePopup;
import feature.popup.FeaturePopupDialog;
import feature.rss.newswire.NewsItem;
import feature.ssoserver.SsoAction;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionFilter;

import trader.common.tag.ActionGroup;

public abstract class ShowStreetCalendarAction extends ShowCalendarAction implements SelectionFilter{
    
    protected abstract StreetCalendarDefaultContent getDefaultContent();
    
    public ShowStreetCalendarAction(ActionGroup ag) {
        super(ag, true, ApplicationMode.FINANCIAL_DATA);
    }

    public static boolean isAvailable() {
        return false;
    }
    
    public static boolean isRseSubscribed() {
        return !getClientApp().getServices().getSubscriptions().isMissing("RSE");
    }

    private static NewsItem getRseItem() {
        return getClientApp().getServices().getSubscriptions().getItem("RSE");
    }

    @Override
    public boolean isFeatureAvailable() {
        return isAvailable();
    }
    
    @Override
    public void perform(final ClientApp app, final Component comp) throws HotkeyException {
        if(isRseSubscribed()) {
            execute(comp, new OpenCalendarTask(this, comp));
        } else {            
            FeaturePopupDialog.show(comp, FeaturePopup.CALENDARS);
        }
    }

    public static void launchSso() {
        NewsItem rseItem =getRseItem();
        String url = null;
        // A URL is built only for an RSE item that exists and is not embedded; in every other case
        // the launcher receives null.
        if(rseItem!=null && !rseItem.isEmbedded()) {
            url = SsoAction.buildUrl(rseItem.getIds());
        }
        SsoAction.LAUNCHER.launch(url);
    }

    @Override
    public boolean isEnabledFor(SelectionContext context) {
        // Both enablement and visibility ignore the selection context and depend only on an RSE
        // item being present.
        return getRseItem()!=null;
    }

    @Override
    public boolean isVisibleFor(SelectionContext context) {
        return getRseItem()!=null;
    }

    // Package-level access to the RSE item.
    static NewsItem rseItem() {
        return getRseItem();
    }
}
