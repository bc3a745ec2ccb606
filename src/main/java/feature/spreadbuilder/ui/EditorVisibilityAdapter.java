/*
 * Forwards the view's shown and hidden notifications to the owning SpreadBuilderPanel2, which
 * passes them on to its flow line view when it has one.
 */
package feature.spreadbuilder.ui;

import veldaren.wintab.WintabEmptyView;

class EditorVisibilityAdapter extends WintabEmptyView {

    final SpreadBuilderPanel2 owner;

    EditorVisibilityAdapter(SpreadBuilderPanel2 panel) {
        owner=panel;
    }

    @Override
    public void onShown() {
        SpreadBuilderPanel2.callEditorShown(owner);
    }

    @Override
    public void onHidden() {
        SpreadBuilderPanel2.callEditorHidden(owner);
    }

}
