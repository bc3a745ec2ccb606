/*
 * Keeps the flow line editor's layout columns in step with the panel's column data when certain
 * extended-entry events arrive. It reads the panel's state through SpreadBuilderPanel2's static
 * accessors, sorts a copy of the data columns with the shared column comparator, and replaces the
 * editor layout's columns only when they differ, then fires a LAYOUT event on the editor.
 */
package feature.spreadbuilder.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jcolumn.Layout;

import veldaren.wintab.WintabStatus;
import veldaren.wintab.WintabStatusListener;

import jutils.ArrayUtils;

import qmor.additionalparams.AttachedPopup;

import trader.extendedentry.ExtendedEntryEvent;
import trader.permticket.flowline.FlowLineOrderEditorEvent;

class LayoutSyncListener implements WintabStatusListener {

    final SpreadBuilderPanel2 owner;

    LayoutSyncListener(SpreadBuilderPanel2 panel) {
        owner=panel;
    }

    @Override
    public void onStatusChange(WintabStatus status) {
        if(!(status instanceof ExtendedEntryEvent))
            return;
        // Both are set to null by the panel's destroy, so after teardown every event is ignored
        // here.
        if(SpreadBuilderPanel2.getLayoutData(owner) == null || SpreadBuilderPanel2.getFlowLineEditor(owner)
                == null)
            return;
        ExtendedEntryEvent event = (ExtendedEntryEvent)status;
        switch (EditorEventTypeMap.ordinalMap[event.getType().ordinal()]) {
            case 2:
            case 3:
            {
                AttachedPopup popup = AttachedPopup.findAncestor(SpreadBuilderPanel2.getQuoteSubscriber(owner));
                if(popup == null)
                    return;
                // Columns are only reworked while the enclosing popup is showing and has finished
                // its own layout; with no popup ancestor nothing happens.
                if(!popup.isShowing() || !popup.isLayoutDone())
                    return;
                List columns = new ArrayList(SpreadBuilderPanel2.getLayoutData(owner).getColumns());
                Collections.sort(columns, SpreadBuilderPanel2.getColumnOrder());
                Layout layout = SpreadBuilderPanel2.getFlowLineEditor(owner).getLayout();
                boolean columnsObsolete = !ArrayUtils.sameElements(layout.getColumns(), columns);
                if(columnsObsolete) {
                    layout.getColumns().clear();
                    layout.getColumns().addAll(columns);
                    SpreadBuilderPanel2.getFlowLineEditor(owner).fireEvent(FlowLineOrderEditorEvent.Type.LAYOUT);
                }
            }
            break;
        }
    }

}
