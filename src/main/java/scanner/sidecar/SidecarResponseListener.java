/*
 * Forwards scan-parameter events to the sidecar manager. A usable response or a reset is applied
 * to the manager's scanner state, and then the manager fires its response event. Unusable
 * responses are dropped without any notification.
 */
package scanner.sidecar;

import scanner.ScanParameterResponse;
import scanner.ScanParameterResponseAdapter;

class SidecarResponseListener extends ScanParameterResponseAdapter {
    final SidecarManager owner;

    SidecarResponseListener(SidecarManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onScanParameterResponse(ScanParameterResponse response) {
        if (ScanParameterResponse.isUnusable(response)) {
            return;
        }
        SidecarScannerService.applyResponse(SidecarManager.scannerStateOf(owner));
        SidecarManager.fireResponse(owner);
    }

    @Override
    public void onScanParameterResponseReset() {
        SidecarScannerService.resetResponse(SidecarManager.scannerStateOf(owner));
        SidecarManager.fireResponse(owner);
    }
}
