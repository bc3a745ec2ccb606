/*
 * Row handler for a combo order's leg table whose rows are active only while the owning
 * ComboOrderPanel reports itself editable.
 */
package jalrorio;

class ComboRowHandler extends BaseRowHandler {
    final ComboOrderPanel owner;

    ComboRowHandler(ComboOrderPanel owner, LegTable table, ExchangeEntry entry, RowEditor editor) {
        super(table, entry, editor);
        this.owner = owner;
    }

    @Override
    public boolean isActive() {
        return ComboOrderPanel.isEditable(owner);
    }
}
