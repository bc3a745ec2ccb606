/*
 * Scan parameter response together with what is derived from it: sort list, filter names, fields
 * configuration and filters by id. The constructor first prepares a usable response, applying
 * defaults when the session preferences are not enabled, then normalizing the response and its
 * names, and after that derives each structure through ScanParameterMapper. The static accessors
 * give package code the private filter maps.
 */
package scanner.sidecar;

import java.util.Map;

import scanner.FieldsConfigurationList;
import scanner.ScanParameterResponse;
import scanner.ScanResponseUtils;
import scanner.filter.AbstractFilter;
import scanner.sidecar.vehicle.ScannerSortList;

public class SidecarScanConfig {
	
	private ScanParameterResponse scanResponse;
	private ScannerSortList sortList; 
	private Map<Integer, String> filterNames;
	private FieldsConfigurationList fieldsConfiguration;
	private Map<Integer, AbstractFilter> filters;
	
	public ScannerSortList getSortList() {
		return sortList;
	}
	public ScanParameterResponse getScanResponse() {
		return scanResponse;
	}
	/**
	 * Returns the same response as getScanResponse.
	 */
	public ScanParameterResponse getResponse() {
		return scanResponse;
	}
	private Map<Integer, String> getFilterNames() {
		return filterNames;
	}
	public FieldsConfigurationList getFieldsConfiguration() {
		return fieldsConfiguration;
	}
	private Map<Integer, AbstractFilter> getFilters() {
		return filters;
	}

	public SidecarScanConfig(ScanParameterResponse spResponse) {
		// An unusable response is stored without preparation, but the derivations below still run
		// on it.
		if( !ScanParameterResponse.isUnusable(spResponse)) {
			if( !SidecarContext.session().getPreferences().isEnabled())
				ScanResponseUtils.applyDefaults(spResponse);
			ScanResponseUtils.normalize(spResponse);
			ScanParameterMapper.normalizeNames(spResponse);
		}
		scanResponse = spResponse;
		sortList = ScanParameterMapper.getSortList(scanResponse);
		filterNames = ScanParameterMapper.getFilterNames(scanResponse);
		fieldsConfiguration = ScanParameterMapper.getFieldsConfiguration(scanResponse);
		filters = ScanParameterMapper.getFilters(scanResponse);
	}

	/**
	 * Package access to the private filters map.
	 */
	static Map<Integer, AbstractFilter> getFilters(SidecarScanConfig config) {
		return config.getFilters();
	}

	/**
	 * Package access to the private filter names map.
	 */
	static Map<Integer, String> getFilterNames(SidecarScanConfig config) {
		return config.getFilterNames();
	}

	public boolean isResponseValid() {
		return !ScanParameterResponse.isUnusable( scanResponse);
	}

}
