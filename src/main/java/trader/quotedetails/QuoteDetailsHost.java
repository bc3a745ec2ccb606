/*
 * Base class that a window extends so quote details can follow it. Subclasses must supply the
 * window and its group, and may override the remaining hooks, which are no-ops or permissive by
 * default. canLinkTo delegates to accepts, so narrowing accepts alone also narrows linking.
 */
package trader.quotedetails;

import feature.group.GroupSelection;
import feature.group.LinkGroup;

import java.awt.Window;

import jclient.Contract2;

import belvalio.WindowGroup;

/**
 * The window that quote details follow (an option chain tab, a spread builder tab): the details
 * take the contracts it accepts, show in its window and join its window group. The hooks a host
 * does not need keep their defaults.
 */
public abstract class QuoteDetailsHost
{
  /** The window the details belong to; null while the host has none. */
  public abstract Window getWindow();

  /** The window group of the host's window. */
  public abstract WindowGroup getWindowGroup();

  /** Whether the details show the contract; every contract by default. */
  public boolean accepts(Contract2 contract)
  {
    return true;
  }

  /** Whether the host may be linked to the contract's group; as accepts by default. */
  public boolean canLinkTo(Contract2 contract)
  {
    // Override this on its own to allow linking to contracts the details would not show, or the
    // reverse.
    return accepts(contract);
  }

  /** Links the host to a group; a host without group links ignores it. */
  public void setLinkedGroup(LinkGroup group)
  {
  }

  /** A group of the host's window was selected; nothing by default. */
  public void onGroupSelected(GroupSelection selection)
  {
  }

  /** The details were shown or hidden; nothing by default. */
  public void onVisibilityChanged(boolean visible)
  {
  }

  /** The details stop (true) or resume (false) following the host; nothing by default. */
  public void setPaused(boolean paused)
  {
  }
}
