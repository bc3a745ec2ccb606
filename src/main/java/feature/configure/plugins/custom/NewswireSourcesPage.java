/*
 * Keeps a settings folder with one NewswireSourceNode per workspace newswire source. Pages of
 * enabled sources are tree children after the helper, while pages of disabled sources wait in
 * pendingPages outside the tree. Reloads and capability changes reach both groups. insertSource,
 * removeSource and ensureSource keep the nodes in step with sources added or dropped at run time.
 * They fire a ConfigTreeEvent only while the configuration window is showing. confirmSource is a
 * standalone abort/proceed prompt that reports an abort by throwing ConfigException.
 */
package feature.configure.plugins.custom;

import feature.configure.FrameManager;
import feature.configure.ConfigException;
import feature.configure.TimePeriodFilter;
import feature.configure.plugins.custom.panel.NewswireSourceNode;
import feature.configure.plugins.generic.ConfigTreeEvent;
import feature.configure.plugins.generic.ConfigTreeNode;
import feature.configure.plugins.generic.HelperNode;
import feature.rss.newswire.NewsItem;
import feature.rss.newswire.NewswireSource;
import feature.rss.newswire.SourceCapability;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JTree;

import jclient.ApplicationMode;

import trader.common.IconResources;
import trader.common.ButtonConfig;
import trader.common.tag.LabelKeys;

public class NewswireSourcesPage extends ConfigTreeNode
{
    private final HelperNode helper = new HelperNode(this);
    /**
     * Pages for disabled sources; they are never added to the tree here, but they are still
     * reloaded, searched and updated along with the children.
     */
    private final Collection<NewswireSourceNode> pendingPages = new ArrayList<NewswireSourceNode>();
    @Override
    public ButtonConfig icon(JTree tree, boolean isSelected)
    {
        return IconResources.FOLDER;
    }

    @Override
    public String tagName()
    {
        return newswireTag;
    }

    @Override
    public String description()
    {
        return newsMainDesc;
    }

    @Override
    public boolean isLeaf()
    {
        return false;
    }

    public NewswireSourcesPage(ConfigTreeNode parent)
    {
        super(parent, ApplicationMode.FINANCIAL_DATA);

        addChild(helper);

        // Every source gets a page at construction; only its enabled flag decides whether the page
        // goes in the tree or in pendingPages.
        for (NewswireSource source : getApplication().getWorkspace().getNewswireSources()) {
            NewswireSourceNode page = new NewswireSourceNode(this, source);
            if (source.isEnabled())
                addChild(page);
            else
                pendingPages.add(page);
        }
    }

    @Override
    public void deselect()
    {
        for (Enumeration<?> e=children(); e.hasMoreElements(); ) {
            ConfigTreeNode node = (ConfigTreeNode)e.nextElement();
            node.deselect();
        }
    }

    /**
     * Child pages are applied first, then pending ones; each page's panel is fetched and then
     * applied with the same remote flag. The first ConfigException thrown stops the rest.
     */
    public void reloadPages(boolean remote)
        throws ConfigException
    {
        for (Enumeration<?> e=children(); e.hasMoreElements(); ) {
            NewswireSourceNode page = (NewswireSourceNode)e.nextElement();
            page.getPanel();
            page.applyPanel(remote);
        }
        for (NewswireSourceNode page : pendingPages) {
            page.getPanel();
            page.applyPanel(remote);
        }
    }

    /**
     * Does nothing while the configuration window is hidden, and searches only tree children, not
     * pendingPages.
     */
    public void insertSource(NewswireSource source)
    {
        if (!isTreeShowing())
            return;

        // Unhide the page of this source before it is activated.
        for (Enumeration<?> e=children(); e.hasMoreElements(); ) {
            NewswireSourceNode thisPage = (NewswireSourceNode)e.nextElement();
            if (thisPage.matchesSource(source)) {
                thisPage.setHidden(false);
                break;
            }
        }

        for (Enumeration<?> e=children(); e.hasMoreElements(); ) {
            NewswireSourceNode thisPage = (NewswireSourceNode)e.nextElement();
            if (thisPage.matchesSource(source)) {
                thisPage.activate();
                // The window is checked again after activate, and no event is fired if it is no
                // longer showing.
                if (!isTreeShowing())
                    return;
                fireEvent(new ConfigTreeEvent(this, thisPage, 1003, 0));
                return;
            }
        }
    }

    /**
     * Sources whose provider is internal are never removed here.
     */
    public void removeSource(NewswireSource source)
    {
        if (source.getProvider().isInternal())
            return;

        // Every matching pending page is dropped, not just the first.
        for (Iterator<NewswireSourceNode> it = pendingPages.iterator(); it.hasNext(); ) {
            if (it.next().matchesSource(source))
                it.remove();
        }

        // ndx tracks the enumeration position so remove(ndx) drops exactly the matched child; the
        // loop breaks straight after, so the changed child list is not enumerated further.
        int ndx = 0;
        for (Enumeration<?> e=children(); e.hasMoreElements(); ndx++) {
            NewswireSourceNode page = (NewswireSourceNode)e.nextElement();
            if (page.matchesSource(source)) {
                page.clearChildren(isTreeShowing());
                remove(ndx);
                if (isTreeShowing())
                    fireEvent(new ConfigTreeEvent(this, this, 1003, ndx));
                // If the removed page was selected and its panel is the one on screen, the editor
                // shows this folder instead and the loop exits without calling refreshTree; in
                // every other case refreshTree runs.
                if (page.isSelected()) {
                    FrameManager editor = getApplication().getConfigurationManager().getFrameManager();
                    if (editor.getCurrentPanel() == page.getPanel()) {
                        getApplication().getConfigurationManager().getFrameManager().showNode(this);
                        break;
                    }
                }
                getApplication().getConfigurationManager().getFrameManager().refreshTree();
                break;
            }
        }
    }

    /**
     * Adds a page only when neither the children nor pendingPages already match the source. For
     * example, a source already pending stays pending even if it has since been enabled.
     */
    public void ensureSource(NewswireSource source)
    {
        boolean exists = false;
        for (Enumeration<?> e=children(); e.hasMoreElements(); ) {
            NewswireSourceNode page = (NewswireSourceNode)e.nextElement();
            if (page.matchesSource(source)) {
                exists = true;
                break;
            }
        }

        for (NewswireSourceNode page : pendingPages) {
            if (page.matchesSource(source)) {
                exists = true;
                break;
            }
        }

        if (!exists) {
            NewswireSourceNode page = new NewswireSourceNode(this, source);
            if (source.isEnabled()) {
                addChild(page);
                if (isTreeShowing())
                    fireEvent(new ConfigTreeEvent(this, this, 1003, 0));
            } else {
                pendingPages.add(page);
            }
        }
    }

    public void applyCapability(NewsItem newsItem, SourceCapability capability, boolean enable)
    {
        for (Enumeration<?> e=children(); e.hasMoreElements(); ) {
            NewswireSourceNode page = (NewswireSourceNode)e.nextElement();
            page.applyCapability(newsItem, capability, enable);
        }

        // Pending pages get the same capability change so they are current if their source is
        // later shown.
        for (NewswireSourceNode page : pendingPages)
            page.applyCapability(newsItem, capability, enable);
    }

    private boolean isTreeShowing()
    {
        // A missing window means the tree is treated as hidden.
        TimePeriodFilter contentPanel = getApplication().getConfigurationManager().getFrameManager().getWindow();
        if (null == contentPanel)
            return false;
        return contentPanel.isShowing();
    }

    /**
     * Choices are Abort at index 0 and Proceed at index 1, with Abort preselected. Only a return
     * of 0 throws. Proceed returns 1 and closing the dialog returns -1, so neither throws. The
     * market-signals title is used only for MARKET_SIGNALS, and every other type gets the newswire
     * title.
     */
    public static void confirmSource(Component base, SourceCapability sourceType)
        throws ConfigException
    {
        String[] choices = new String[] {
                LabelKeys.ABORT_CHOICE.getText(), LabelKeys.PROCEED_CHOICE.getText()
        };
        String message = LabelKeys.SOURCE_CONFIRM_MESSAGE.getText();
        String title = SourceCapability.MARKET_SIGNALS == sourceType ? LabelKeys.MARKET_SIGNALS_TITLE.getText() : LabelKeys.NEWSWIRE_TITLE.getText();
        int rc = JOptionPane.showOptionDialog(base, message, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null, choices, choices[0]);
        if (0 == rc)
            throw new ConfigException(null, base, null, false);
    }
}
