/*
 * Runnable that resyncs a column popup's filter check box with whether its filter is active in the
 * template's advanced filter.
 */
package scanner.sidecar.vehicle;

    // Updates the filter check box from the current filter state
    class FilterStateRefresher implements Runnable {
        final OutsideClickListener owner;

        FilterStateRefresher(OutsideClickListener listener) {
            this.owner = listener;
        }

        @Override
        public void run() {
            // With no filter panel the box is cleared; otherwise it reflects isActiveIn for the
            // template's current advanced filter.
            ScannerColumnPanel.filterBoxOf(owner.popup).setSelected(
                ScannerColumnPanel.filterPanelOf(owner.popup) == null ? false
                    : ScannerColumnPanel.filterOf(owner.popup).isActiveIn(ScannerColumnPanel.hostOf(owner.popup).getTemplate().getAdvancedFilter()));
            // Only the inactive case is pushed back, always with false.
            if (!ScannerColumnPanel.filterBoxOf(owner.popup).isSelected()) {
                ScannerColumnPanel.applyFilterActive(owner.popup, ScannerColumnPanel.filterBoxOf(owner.popup).isSelected());
            }
        }
    }
