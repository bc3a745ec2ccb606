package tordenex;

import belvalio.BasketContent;

/** Creates baskets of one concrete type from stored basket content. */
public interface BasketFactory {

  /**
   * Builds a basket from stored content for the given pool and wrapper ids.
   */
  Basket create(BasketContent bc, String poolId, long wrapperId);

  Class<? extends Basket> type();
}
