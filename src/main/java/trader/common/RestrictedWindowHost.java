/*
 * Base for factories of restricted book windows that live in the shared PageCollection of page
 * slots. Subclasses name the saved content type; the host looks up existing windows through filter
 * objects, creates new ones in a free page slot while taking a deep-data slot from the client's
 * market data, and rebuilds windows from saved configurations by requesting their contracts
 * asynchronously. The page collection and the client's deep-slot pool are the state shared across
 * these paths. Showing an existing window is queued with SwingUtilities.invokeLater, so it happens
 * later on the event thread.
 */
package trader.common;

import feature.demo.DemoPopup;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import lannovio.BookWindow;
import lannovio.BookWindowBase;
import lannovio.IRestrictedWindow$Type;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.ManagedWindow;
import trader.order.OrderContext;
import jclient.SelectionModel;

import jalrorio.ConidExchangeComboKey;

import jfix.ConidExchangePair;

import pelbetec.selection.SelectionGroup;

import belvalio.DeepBookContent;
import belvalio.RestrictedWindowContent;
import belvalio.WindowConfiguration;
import belvalio.WindowConfigurationMap;
import belvalio.WindowGroup;

import jutils.ArrayUtils;

import trader.common.data.ContractListener;
import trader.common.factory.AbstractWindowFactory;
import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;

public abstract class RestrictedWindowHost extends AbstractWindowFactory implements trader.configuration.ConfigChangeListener
{

    /**
     * Names the content type used to read saved window settings; applyDepth casts what the
     * configuration returns for it to DeepBookContent and restoreWindow to
     * RestrictedWindowContent.
     */
    public abstract Class<? extends RestrictedWindowContent> getContentClass();
    
    protected PageCollection getWindowManager()
    {
        // The superclass is given PageCollection.getInstance() as its slots in the constructor,
        // which is what this cast relies on.
        return (PageCollection) getSlots();
    }

    @Override
    public void reset()
    {
        getWindowManager().clearAll();
    }

    protected RestrictedWindowHost(ClientApp client, WindowFilter windowOptions)
    {
        super(client, PageCollection.getInstance(), windowOptions);
    }

    @Override
    protected void onRestoreWindow(String s, WindowConfiguration window, WindowSlot slot)
    {
        // Runs when a saved window's slot is already taken: the old key, made from s and the saved
        // slot id, is removed, the slot id is changed, and the configuration is added again so it
        // is stored under the key built from the new slot.
        String s1 = WindowConfigurationMap.makeKey(s, window.getSlotId());
        ArrayUtils.warning((new StringBuilder()).append("restricted slot for ").append(s1).append(" already in use, changing to ").append(WindowConfigurationMap.makeKey(s, slot.getId())).toString());
        getWindowsSettings().removeConfigurationByKey(s1);
        window.setSlotId(slot.getId());
        getWindowsSettings().addConfiguration(window);
    }

    public BookWindowBase openWindow(IRestrictedWindow$Type type, Contract2 contract2)
    {
        // Only looks up an existing window matching this type and contract; nothing is opened, and
        // the lookup result is returned as is.
        return getWindowManager().findRestricted(new TypedWindowFilter(this, type, contract2));
    }

    public List<BookWindow> getWindowsOfType(IRestrictedWindow$Type type)
    {
        ArrayList<BookWindow> windows = new ArrayList<>();
        // Without a page collection the result is an empty list rather than null.
        if(getWindowManager() == null)
            return windows;
        SlotCursor cursor = getWindowManager().iterator();
        while(cursor.hasNext())
        {
            ManagedWindow window = cursor.next().getWindow();
            // Windows that are not BookWindow instances are skipped, and the restricted type is
            // compared by identity.
            if(window instanceof BookWindow)
            {
                BookWindow bookWindow = (BookWindow)window;
                if(bookWindow.getRestrictedType() == type)
                    windows.add(bookWindow);
            }
        }
        return windows;
    }

    public void applyDepth(WindowConfiguration config, Contract2 contract2)
    {
        DeepBookContent content = (DeepBookContent)config.getContent(getContentClass());
        // No saved depth content for this content class leaves the contract untouched.
        if(content == null)
            return;
        // A saved level count of Integer.MAX_VALUE leaves the contract's depth setting as it is;
        // any other value, zero included, is applied.
        if(content.getLevels() != 0x7fffffff)
            contract2.marketDepth().setLevels(content.getLevels());
    }

    public boolean hasWindowInGroup(IRestrictedWindow$Type type, WindowGroup group)
    {
        return ((PageCollection)getSlots()).findRestricted(new GroupWindowFilter(this, type, group)) != null;
    }

    protected void showWindow(IRestrictedWindow$Type type, Contract2 contract2, SelectionModel order, OrderContext context, ActionGroup tag, SelectionGroup group)
    {
        // Starts from the current window; when it has the requested type and its contract has no
        // deep slot available, a task carrying the tag and the window's label is queued, otherwise
        // a plain show task is queued.
        BookWindowBase window = getWindowManager().getCurrent();
        if(window.getWindow().getRestrictedType() == type && !getClient().getMarketData().getDeepSlots().isAvailable(window.getContract()))
        {
            Contract2 contract2_1 = window.getWindow().getContract();
            // Label example: an empty contract or one with a blank display name gives the
            // empty-window text; a contract with a display name gives that name.
            String s = Contract2.isEmpty(contract2_1) ? LabelKeys.EMPTY_WINDOW.text() : !ArrayUtils.isNotEmpty(contract2_1.getDisplayName()) ? LabelKeys.EMPTY_WINDOW.text() : contract2_1.getDisplayName();
            SwingUtilities.invokeLater(new ShowWithTagTask(this, tag, s, type, window, contract2, order, context));
        } else
        {
            SwingUtilities.invokeLater(new ShowWindowTask(this, window, contract2, order, type, group, context));
        }
    }

    protected void showOrCreateWindow(IRestrictedWindow$Type type, ActionGroup tag, Contract2 contract2, WindowSlot slot, SelectionModel order, OrderContext context, SelectionGroup group, boolean flag)
    {
        // An existing window matching type, contract and selection group is reused; only when none
        // matches is a new one created, and a failed creation ends the call with nothing shown.
        BookWindowBase bookWindow = ((PageCollection)getSlots()).findRestricted(new SelectionWindowFilter(this, type, contract2, group));
        if(bookWindow == null)
        {
            bookWindow = createWindow(type, tag, contract2, slot, order, context, group, flag);
            if(bookWindow == null)
                return;
        }
        // The contract is replaced only when it differs, and the second argument is passed as
        // null.
        if(!Contract2.isSame(bookWindow.getContract(), contract2))
            bookWindow.setContract(contract2, null);
        // The frame is shown and raised before the order is applied to the window.
        bookWindow.getWindow().getFrame().setVisible(true);
        bookWindow.getWindow().getFrame().toFront();
        type.setOrder(bookWindow, order, context);
        // When the caller passed a slot, its deep slot is cleared once the window is shown.
        if(slot != null)
            ((PageSlot)slot).setDeepSlot(null);
    }

    private BookWindowBase createWindow(IRestrictedWindow$Type type, ActionGroup tag, Contract2 contract2, WindowSlot slot, SelectionModel order, OrderContext context, SelectionGroup group, boolean flag)
    {
        PageSlot pageSlot;
        // Without a given slot the page collection's first slot is used, which may be null.
        if(slot == null)
        {
            pageSlot = getWindowManager().getFirst();
        } else
        {
            pageSlot = (PageSlot)slot;
        }
        if(pageSlot != null)
        {
            // When flag is set no deep slot is acquired for the contract before the controller is
            // created.
            if(!flag)
                pageSlot.setDeepSlot(getWindowManager().acquireDeepSlot(contract2));
            BookWindowBase bookWindow = type.createNewController(contract2, order, context, pageSlot, group, flag);
            if(bookWindow != null)
                pageSlot.setWindow((jclient.ClientWindow)bookWindow.getWindow()); // held until the window closes (BookWindowBase.close)
            // The demo popup shows for MARKET_DEPTH_WINDOW and AGG_BOOK_WINDOW only in demo mode,
            // without flag, and when a window was created.
            if(bookWindow != null && !flag && getClient().isDemoMode() && (type == IRestrictedWindow$Type.MARKET_DEPTH_WINDOW || type == IRestrictedWindow$Type.AGG_BOOK_WINDOW))
                getClient().getDemoManager().getPopups().show(DemoPopup.MARKET_DEPTH, bookWindow.getWindow().getFrame(), Object.class);
            return bookWindow;
        } else
        {
            // With no page slot the request falls back to showWindow with a null order context and
            // returns null, so showOrCreateWindow stops without raising any frame.
            showWindow(type, contract2, order, null, tag, group);
            return null;
        }
    }

    protected void restoreWindow(WindowConfiguration config, WindowSlot slot, ContractListener listener, boolean flag)
    {
        // Configurations marked not to restore, or whose content was cleared, are skipped with an
        // info log; a null pair or an invalid pair is skipped without one.
        if(!config.shouldRestore())
        {
            ArrayUtils.info((new StringBuilder()).append("Not restoring ").append(getName()).toString());
            return;
        }
        RestrictedWindowContent content = (RestrictedWindowContent)config.getContent(getContentClass());
        if(content.isCleared())
        {
            ArrayUtils.info((new StringBuilder()).append("Content was cleared for ").append(getName()).toString());
            return;
        }
        ConidExchangePair pair = content.getPair();
        if(pair == null)
        {
            return;
        } else
        {
            if(pair.isValid())
            {
                // Starts at the NONE sentinel so a non-deep window, or a failed acquire, stores
                // NONE on the page slot.
                Object obj = feature.subscription.SubscriptionSlot.NONE;
                jfix.ComboSpec comboSpec = pair instanceof ConidExchangeComboKey ? ((ConidExchangeComboKey) (pair)).getComboSpec() : null;
                ContractListener requestListener = listener;
                if(content.isDeep())
                {
                    // When acquire returns NONE the window opens without deep data and the
                    // caller's listener is used unchanged; otherwise the listener is wrapped in
                    // DeepDataCallback together with the acquired slot and pair.
                    obj = getClient().getMarketData().getDeepSlots().acquire(pair.getConid(), comboSpec, obj);
                    if(obj == feature.subscription.SubscriptionSlot.NONE)
                    {
                        ArrayUtils.info((new StringBuilder()).append("No deep slot available to open ").append(getName()).append(", opening without deep data access").toString());
                    } else
                    {
                        requestListener = new DeepDataCallback(this, listener, obj, pair);
                    }
                }
                ((PageSlot)slot).setDeepSlot(obj);
                // Combo keys go to the combo resolver only when flag is set; every other case,
                // combo keys included, goes through the contract resolver with the client's
                // request context and this factory's name.
                if(flag && pair instanceof ConidExchangeComboKey)
                    getClient().getComboResolver().requestCombo((ConidExchangeComboKey)content.getPair(), requestListener);
                else
                    getClient().getContractResolver().requestContract(pair, getClient().getRequestContext(), getName(), requestListener);
            }
            return;
        }
    }

    protected RestrictedWindowContent getContentOf(WindowConfiguration config, Class<? extends RestrictedWindowContent> class1)
    {
        // Unlike restoreWindow this reads content for the given class instead of getContentClass.
        RestrictedWindowContent content = (RestrictedWindowContent)config.getContent(class1);
        return content;
    }

    protected BookWindowBase reuseWindow(BookWindowBase window, Contract2 contract2, SelectionModel order, IRestrictedWindow$Type type, SelectionGroup group)
    {
        Contract2 contract2_1 = window.getWindow().getContract();
        // Unlike showWindow, a non-empty current contract uses its display name here even when
        // that name is blank.
        String s = Contract2.isEmpty(contract2_1) ? LabelKeys.EMPTY_WINDOW.text() : contract2_1.getDisplayName();
        String s1 = contract2.getDisplayName();
        // A blank display name for the new contract is replaced by the empty-contract text.
        if(ArrayUtils.isNotEmpty(s1))
            s1 = contract2.getDisplayName();
        else
            s1 = LabelKeys.EMPTY_CONTRACT.text();
        // The deep-slot limit is turned into text by appending it to an empty string and shown in
        // the replace prompt with both labels; declining returns null and changes nothing.
        if(!feature.messages.prompts.SlotPrompts.confirmReplace((new StringBuilder()).append("").append(getClient().getMarketData().getDeepSlots().getLimit()).toString(), s, s1))
        {
            return null;
        } else
        {
            // Released before getFirst (the first free slot) so that the freed slot can be handed to the new
            // controller.
            getWindowManager().releaseSlot(contract2_1.getId());
            // The new controller gets a null order context and flag false, and is not returned;
            // this branch also returns null.
            type.createNewController(contract2, order, null, getWindowManager().getFirst(), group, false);
            return null;
        }
    }

    public void registerWindow(BookWindow window)
    {
        // Adds the window to the page collection's tracking.
        getWindowManager().register(window);
    }
}
