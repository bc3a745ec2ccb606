/*
 * Reacts to a popup animation closing by fetching the panel's table through
 * SpreadBuilderPanel.getTable and telling it the popup has closed. The open and progress steps do
 * nothing.
 */
package feature.spreadbuilder.ui;

class PopupCloseAdapter extends qmor.additionalparams.PopupAnimationHandler {
    final SpreadBuilderPanel panel;

    PopupCloseAdapter(SpreadBuilderPanel panel) {
        this.panel = panel;
    }

    @Override // qmor.additionalparams.PopupAnimationHandler
    protected void onOpen() {
    }

    @Override // qmor.additionalparams.PopupAnimationHandler
    protected void close() {
        SpreadBuilderPanel.getTable(this.panel).onPopupClosed();
    }

    @Override // qmor.additionalparams.PopupAnimationHandler
    public void onProgress(double pct) {
    }
}
