/*
 * Builds a folder node in the settings tree whose children are a helper node followed by one
 * ConfigPageNode for each workspace page that is open and not read-only. buildPages collects page
 * indices in a TreeMap keyed by page title, so children come out in title order, with equal titles
 * kept in page order. refreshInstance finds the live node under the key "ConfigPages" and rebuilds
 * its children. It passes whether the configuration window is showing, which becomes the flag
 * buildPages hands to clearChildren.
 */
package feature.configure.plugins.custom;

import feature.configure.ConfigContainer;
import feature.configure.TimePeriodFilter;
import feature.configure.plugins.custom.panel.ConfigPageNode;
import feature.configure.plugins.generic.ConfigTreeNode;
import feature.configure.plugins.generic.HelperNode;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeMap;

import javax.swing.JTree;

import jclient.ApplicationMode;
import jclient.PageTableModel;
import jclient.ClientApp;

import trader.common.IconResources;
import trader.common.ButtonConfig;

public class ConfigPagesPlugin extends ConfigTreeNode
{
    /**
     * One helper instance lives for the node's lifetime and is re-added as the first child on
     * every rebuild.
     */
    private final HelperNode helper = new HelperNode(this);

    public ConfigPagesPlugin(ConfigTreeNode parent)
    {
        super(parent, ApplicationMode.FINANCIAL_DATA);
        // The constructor builds with removeOld false; only refreshInstance can pass true, and
        // only while the configuration window is showing.
        buildPages(false);
    }

    @Override
    public ButtonConfig icon(JTree tree, boolean isSelected)
    {
        return IconResources.FOLDER;
    }

    @Override
    public String tagName()
    {
        return "ConfigPages";
    }

    @Override
    public String description()
    {
        return pagesDesc;
    }

    @Override
    public void deselect()
    {
        // Only ConfigPageNode children are deselected, so the helper and any other child are
        // skipped.
        for (Enumeration<?> e=children(); e.hasMoreElements(); ) {
            Object node = e.nextElement();
            if (node instanceof ConfigPageNode)
                ((ConfigPageNode)node).deselect();
        }
    }

    @Override
    public boolean isLeaf()
    {
        // Always reports a non-leaf, so the node shows as a folder even when no page qualifies.
        return false;
    }

    private void buildPages(boolean removeOld)
    {
        // Children are cleared first so a repeated build does not append a second set of nodes.
        clearChildren(removeOld);

        addChild(helper);

        // Page indices 0 to count-1 are what each ConfigPageNode receives, so a node refers to its
        // page by position.
        int count = getApplication().getWorkspace().getPageCount();
        // Sorted by page title.
        TreeMap<String, List<Integer>> mp = new TreeMap<String, List<Integer>>();
        for (int i=0; i<count; i++) {
            PageTableModel ptm = getApplication().getWorkspace().getPage(i);
            if (ptm == null || ptm.isReadOnly()) // a closed page (null) or, guess, one the user cannot edit gets no settings node
                continue;
            // Pages with equal titles share one entry holding every index in page order. For example,
            // pages 2 and 5 both titled "A" give two nodes, for page 2 then page 5.
            List<Integer> indices = mp.get(ptm.getTitle());
            // A list is created only the first time a title appears; later pages with that title
            // reuse it.
            if (indices == null)
                mp.put(ptm.getTitle(), indices = new ArrayList<Integer>());
            indices.add(i);
        }
        // values walks titles in ascending order, so the children follow title order.
        for (List<Integer> indices : mp.values())
            for (Integer index : indices)
                addChild(new ConfigPageNode(this, index));
    }

    /**
     * Returns null when no node is registered under "ConfigPages" or the node found has another
     * type; otherwise returns that same node after rebuilding it.
     */
    public static ConfigPagesPlugin refreshInstance()
    {
        TimePeriodFilter contentPanel = ClientApp.getInstance().getConfigurationManager().getFrameManager().getWindow();
        // A missing window counts as not showing, so the rebuild then passes false to
        // clearChildren.
        boolean isConfigPanelShowing = null == contentPanel ? false : ClientApp.getInstance().getConfigurationManager().getFrameManager().getWindow().isShowing();
        ConfigContainer cc = ClientApp.getInstance().getConfigurationManager().findNodeForKey("ConfigPages");
        if (!(cc instanceof ConfigPagesPlugin))
            return null;
        ConfigPagesPlugin cp = (ConfigPagesPlugin)cc;
        cp.buildPages(isConfigPanelShowing);
        return cp;
    }
}
