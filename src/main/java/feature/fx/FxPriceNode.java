/*
 * Builds the FX price settings as a two-node tree: the root owns the page that edits the display's
 * currency pairs, and its pairs child shows that same page. Both nodes share one
 * ArPriceDisplayConfig and refer to the root, so getPanel on the child goes to the root and the
 * page is built there. The page loads the config into a pair list and marks itself modified on
 * each add or remove. On save it replaces the config's contents with that list.
 */
package feature.fx;

import feature.configure.data_holders.StringListHolder;
import feature.configure.panels.generic.BaseFormPanel;
import feature.configure.panels.generic.ConfigPanelBase;
import feature.configure.plugins.generic.ConfigTreeNode;

import jclient.ApplicationMode;

/**
 * A node of the FX price display settings. The root holds the page that edits the display's
 * currency pairs; its child, the pairs node, shows that page in the settings tree.
 */
public class FxPriceNode extends ConfigTreeNode {
  private static final long serialVersionUID = 1L;

  private final ArPriceDisplayConfig m_config;
  private final FxPriceNode m_root;
  private boolean m_hasPanel;

  /** The root node, with its pairs node. */
  FxPriceNode(ArPriceDisplayConfig config) {
    super(null, fxPrice, ApplicationMode.FINANCIAL_DATA);
    m_config = config;
    m_root = this;
    add(new FxPriceNode(this, "FX_Price_Pairs"));
  }

  private FxPriceNode(FxPriceNode root, String label) {
    super(root, label, ApplicationMode.FINANCIAL_DATA);
    m_config = root.m_config;
    m_root = root;
  }

  /** The root's nodes are shown under node: it becomes their parent in the tree. */
  void setConfigNode(ConfigTreeNode node) {
    for (int i = 0; i < getChildCount(); i++) {
      FxPriceNode child = (FxPriceNode) getChildAt(i);
      child.setParent(node);
      child.setParentNode(node);
    }
  }

  /** Whether the page has been built (it is built when a node first shows it). */
  public boolean hasPanel() {
    // The flag is read from the root, because the child's getPanel always builds through the root.
    return m_root.m_hasPanel;
  }

  @Override
  public ConfigPanelBase getPanel() {
    return m_root == this ? super.getPanel() : m_root.getPanel();
  }

  /** The root's page: the display's pairs, with Add and Remove; written into the settings on OK. */
  @Override
  protected BaseFormPanel createGraphicNodePanel() {
    m_hasPanel = true;
    return new BaseFormPanel() {
      private StringListHolder m_pairs;

      @Override
      protected void load() {
        m_pairs = new StringListHolder(m_config) {
          @Override
          protected void onAdded(String name) {
            setModified(true);
          }

          @Override
          protected void onRemoved(String name) {
            setModified(true);
          }
        };
        removeAll();
        setPanel(m_pairs);
      }

      @Override
      protected void save(boolean isOk) {
        // Nothing is written when load never ran, so a page that was never opened leaves the
        // config as it was.
        if (m_pairs != null) {
          // Clearing first makes the stored pairs exactly the list, so removed pairs do not
          // survive.
          m_config.clear();
          m_config.addAll(m_pairs.getItems());
        }
      }
    };
  }
}
