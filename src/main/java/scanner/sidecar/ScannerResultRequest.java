/*
 * Pairs a scan's parameter response with its sidecar template so that the scan source reports a
 * location code limited to the template's exchanges.
 */
package scanner.sidecar;

import scanner.LocationTree;
import scanner.ScanParameterResponse;
import scanner.ScanSource;
import scanner.ScanType;
import scanner.sidecar.vehicle.SidecarScannerTemplate;

class ScannerResultRequest implements ScanSource {
    final ScanParameterResponse response;
    final SidecarScannerTemplate template;
    final SidecarScannerService owner;

    ScannerResultRequest(SidecarScannerService service,
                         ScanParameterResponse scanParameterResponse, SidecarScannerTemplate sidecarScannerTemplate) {
        owner = service;
        response = scanParameterResponse;
        template = sidecarScannerTemplate;
    }

	@Override
	public ScanParameterResponse getResponse() {
		return response;
	}

	@Override
	public String getLocationCode(ScanType scanType) {
		// Selects the template's exchanges from the response's location tree and turns that
		// selection into a query string.
		return LocationTree.toQueryString(response.getLocationTree().select(template.getExchanges()));
	}
}
