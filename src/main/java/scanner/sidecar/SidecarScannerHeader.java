/*
 * Header for the sidecar scanner table that installs a QuoteMatrixTableHeaderUI on each updateUI,
 * whatever the look and feel.
 */
package scanner.sidecar;

import jclient.BaseTableHeader;

import trader.quotematrix.QuoteMatrixTableHeaderUI;

class SidecarScannerHeader extends jtable.basic.BasicTableHeader {
    final SidecarScannerTable table;

    SidecarScannerHeader(SidecarScannerTable table) {
        super(table);
        this.table = table;
    }

    @Override
    public void updateUI() {
        setUI(new QuoteMatrixTableHeaderUI());
    }
}
