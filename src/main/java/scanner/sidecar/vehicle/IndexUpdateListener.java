/*
 * Listens for index membership changes and schedules a RefreshTask through ArrayUtils.invokeLater;
 * the index id passed in is ignored, so any change triggers the same full refresh.
 */
package scanner.sidecar.vehicle;

import index.IndexListener;

import jutils.ArrayUtils;

/**
 * Rebuilds the index selector on the UI thread when an index's members change.
 */
class IndexUpdateListener extends IndexSelectionHandler implements IndexListener {
    IndexUpdateListener(IndexSelectionPanel panel) {
        super(panel);
    }

    @Override
    public void onMembersChanged(String indexConid) {
        ArrayUtils.invokeLater(new RefreshTask(this));
    }
}
