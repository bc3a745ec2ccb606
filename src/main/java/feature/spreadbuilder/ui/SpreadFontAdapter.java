/*
 * Relays font changes and shown or hidden notifications to the owning SpreadBuilderPanel3, and
 * reports the view as active exactly when the client application's settings say enabled.
 */
package feature.spreadbuilder.ui;

import java.awt.Font;

import jclient.ClientApp;

import veldaren.wintab.WintabEmptyView;

class SpreadFontAdapter extends WintabEmptyView {

    final SpreadBuilderPanel3 owner;

    SpreadFontAdapter(SpreadBuilderPanel3 panel) {
        owner=panel;
    }
    @Override
    public void onFontChanged(Font font) {
        owner.applyFont(font);
    }
    @Override
    public void onShown() {
        owner.onShown();
    }
    @Override
    public void onHidden() {
        owner.onHidden();
    }
    @Override
    public boolean isActive() {
        return ClientApp.getInstance().getSettings().isEnabled();
    }
}
