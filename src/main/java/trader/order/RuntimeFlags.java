package trader.order;

import jclient.SelectionModel;

/**
 * What is done with an attached order made for a parent order (the container): DEFAULT attaches
 * it to the parent; a wrapper of an order group collects it in the group.
 */
public interface RuntimeFlags
{
  /** Attaches the order to the container as its child order. */
  RuntimeFlags DEFAULT = (container, target) -> {
    // Skipped when there is no container, when the target is the container itself (so an order
    // never becomes its own parent), or when the target is already attached to it.
    if (container != null && target != container && target.getParent() != container) {
      target.setParent(container);
    }
  };

  void apply(SelectionModel container, SelectionModel target);
}
