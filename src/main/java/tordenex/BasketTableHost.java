/*
 * Adds a Reload button to the basket panel; reload goes through the panel's controller, as
 * resetOwner does.
 */
package tordenex;

/** A basket panel of a basket read from a file: it can read the file again. */
class BasketTableHost extends BasketPanel {
  BasketTableHost(Basket basket) {
    super(basket);
    addButton("Reload", new ReloadListener(this));
  }

  static void reload(BasketTableHost host) {
    controller(host).reload();
  }
}
