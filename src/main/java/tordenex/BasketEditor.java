package tordenex;

/** A basket panel for writing a new basket: empty rows are added for new orders. */
class BasketEditor extends BasketPanel {
  BasketEditor(Basket basket) {
    super(basket);
    addButton("Insert_empty_row", new InsertEmptyRowListener(this));
  }
}
