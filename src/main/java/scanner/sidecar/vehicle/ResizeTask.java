/*
 * Runnable that matches the filter panel's expanded state to the selector's visible item count. An
 * expanded panel with nothing visible collapses, and a collapsed one with visible items expands;
 * each change refreshes the owner and repacks its window. An expanded panel that still has visible
 * items only gets the selector's model set on its content view.
 */
package scanner.sidecar.vehicle;

import veldaren.switchcomponent.SwitchModel;
import veldaren.switchcomponent.SwitchPanel;

class ResizeTask implements Runnable {
    final FilterPanelModel owner;

    ResizeTask(FilterPanelModel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SwitchModel sm = FilterPanelModel.getSelector(owner).getModel();
        int numVisible;

        if (FilterPanelModel.isExpanded(owner)) {
            numVisible = sm.getVisibleCount();

            if (numVisible == 0) {
                FilterPanelModel.setExpanded(owner, false);
                owner.refresh();
                // Pack, then revalidate, so the window takes the size of the refreshed content.
                FilterPanelModel.getWindow(owner).pack();
                FilterPanelModel.getWindow(owner).getRootPane().revalidate();
                return;
            }
            numVisible = sm.getVisibleCount();
        } else {
            numVisible = sm.getVisibleCount();
        }

        if (numVisible > 0) {
            // an expanded panel only needs the new model
            if (FilterPanelModel.isExpanded(owner)) {
                ((SwitchPanel) FilterPanelModel.getContentHolder(owner).getView()).setModel(sm);
                return;
            }
            FilterPanelModel.setExpanded(owner, true);
            owner.refresh();
            FilterPanelModel.getWindow(owner).pack();
            FilterPanelModel.getWindow(owner).getRootPane().revalidate();
        }
    }
}
