/*
 * The list itself holds the live pairs that the settings page edits, and the transient m_committed
 * holds a snapshot of the last kept state. init builds the root node once and takes the snapshot,
 * commit takes it again, and revert replaces the list's contents with it.
 */
package feature.fx;

import java.util.ArrayList;
import java.util.List;

import feature.configure.plugins.generic.ConfigTreeNode;

/**
 * The FX price display settings: the currency pairs (such as EUR.USD) whose prices the FX price
 * display shows, in order. The settings tree edits them under the FX price node (the nodes of
 * getRootNode); commit keeps the edited pairs, revert goes back to the pairs last kept.
 */
public class ArPriceDisplayConfig extends ArrayList<String> {
  private static final long serialVersionUID = 1L;

  /**
   * Transient fields are not serialized, so after deserialization both the root and the snapshot
   * are null until init runs. setConfigNode needs init first, and revert needs the snapshot it
   * sets.
   */
  private transient FxPriceNode m_rootNode;
  private transient List<String> m_committed = new ArrayList<String>();

  /** The settings of a display that shows no pairs yet. */
  public static ArPriceDisplayConfig createDefault() {
    return new ArPriceDisplayConfig();
  }

  /** Builds the nodes of the settings tree (once) and keeps the pairs as they are now. */
  public void init() {
    if (m_rootNode == null) {
      m_rootNode = new FxPriceNode(this);
    }
    // A copy, so later edits to this list leave the snapshot unchanged.
    m_committed = new ArrayList<String>(this);
  }

  public FxPriceNode getRootNode() {
    return m_rootNode;
  }

  /** Puts the root's nodes under the node of the settings tree that shows them. */
  public void setConfigNode(ConfigTreeNode node) {
    m_rootNode.setConfigNode(node);
  }

  /** Keeps the pairs the page wrote as the settings' pairs. */
  public void commit() {
    m_committed = new ArrayList<String>(this);
  }

  /** Drops the pairs written since the last commit. */
  public void revert() {
    // Example: kept [EUR.USD], the page adds GBP.USD, and revert leaves [EUR.USD].
    clear();
    addAll(m_committed);
  }
}
