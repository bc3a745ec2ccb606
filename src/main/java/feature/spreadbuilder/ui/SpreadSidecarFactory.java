/*
 * Sidecar controller that opens a SpreadBuilderSidecar2 for the stored SpreadBuilder; the panel
 * argument is not passed on, so each sidecar is built only from the tab model and the builder.
 */
package feature.spreadbuilder.ui;

import feature.spreadbuilder.SpreadBuilder;

import veldaren.sidecar.SidecarController;
import veldaren.sidecar.SidecarWindow2;

import trader.tab.TabModel;
import trader.tab.TabPanel;

final class SpreadSidecarFactory extends SidecarController {
    
    final SpreadBuilder builder;

    SpreadSidecarFactory(SpreadBuilder spreadBuilder) {
        builder=spreadBuilder;
    }

    @Override
    public SidecarWindow2 createSidecarFrame(TabModel model, TabPanel panel) {
        return new SpreadBuilderSidecar2(model, builder);
    }
}
