/*
 * Static helpers that prepare a scan parameter response and derive from it the structures the
 * sidecar scanner uses. normalizeNames fills blank instrument and location short names,
 * getFilterNames and getFilters index filters by positive id, getFieldsConfiguration falls back to
 * FieldsConfigurationList.DEFAULTS, and getSortList collects one sort per column and direction.
 * fillTemplateLocations expands template location lists from the location tree. The class holds no
 * state and cannot be instantiated.
 */
package scanner.sidecar;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jclient.ClientApp;

import jutils.ArString;
import jutils.ArrayUtils;

import scanner.Columns;
import scanner.FieldsConfigurationList;
import scanner.Instrument;
import scanner.Location;
import scanner.LocationList;
import scanner.LocationTree;
import scanner.ScanParameterResponse;
import scanner.ScanType;
import scanner.SortInfo;
import scanner.ScanTypeList;
import scanner.ScannerListItem;
import scanner.SidecarScannerDefaults;
import scanner.filter.AbstractFilter;
import scanner.filter.FilterList;
import scanner.sidecar.vehicle.ScannerSort;
import scanner.sidecar.vehicle.ScannerSortList;
import scanner.sidecar.vehicle.SidecarScannerTemplate;
import scanner.sidecar.vehicle.SidecarScannerTemplateList;

class ScanParameterMapper {
	
	/**
	 * Matches a whole name that ends with a parenthesized part; the greedy prefix picks the last
	 * pair, so "A (B) (C)" captures "C".
	 */
	private final static Pattern ARG_PATTERN = Pattern.compile(".*\\((.*)\\)");
	
	private ScanParameterMapper() { }

	public static void normalizeNames(ScanParameterResponse spResponse) {
		// An unusable response is left unchanged.
		if( ScanParameterResponse.isUnusable(spResponse))
			return;
		for (ScannerListItem item : spResponse.getInstrumentList()) {
			Instrument instrument = (Instrument) item;
			if( ArrayUtils.isBlank(instrument.getShortName()))
				instrument.setShortName( instrumentName( instrument));
		}
		LocationTree locationTree = spResponse.getLocationTree();
		// The tree is normalized before its locations are walked for names.
		locationTree.normalize();
		for (Location location : locationTree.getLocations()) {
			// A blank short name is filled with the text extracted from the name.
			if( ArrayUtils.isBlank( location.getShortName())) {
				location.setShortName( locationName( location));
			}
			if( ArrayUtils.isBlank( location.getFullName())) {
				location.setShortName( location.getName());
			}
		}
	}
	
	public static Map<Integer, String> getFilterNames(ScanParameterResponse spResponse) {
		// Filters with a null name or an id of 0 or less are left out; when two filters share an
		// id, the later one replaces the earlier.
		Map<Integer, String> filters = new HashMap<Integer, String>();
		if( spResponse.getFilterList() == null)
			return filters;
		for (AbstractFilter filter : spResponse.getFilterList()) {
			if( filter.getName() == null)
				continue;
			int id = filter.getId();
			if( id > 0 )
				filters.put(id, filter.getName());
		}
		return filters;
	}
	
	public static Map<Integer, AbstractFilter> getFilters(ScanParameterResponse spResponse) {
		// Unlike getFilterNames this keeps filters with a null name, so it can hold ids that the
		// name map lacks.
		Map<Integer, AbstractFilter> filters = new HashMap<Integer, AbstractFilter>();
		if( spResponse.getFilterList() == null)
			return filters;
		for (AbstractFilter filter : spResponse.getFilterList()) {
			int id = filter.getId();
			if( id > 0)
				filters.put(id, filter);
		}
		return filters;
	}
	
	private static String instrumentName(Instrument instrument) {
		return instrument.getType();
	}

	private static String locationName(Location location) {
		// A name such as "North (N1)" gives "N1"; a name that does not end with ")" is returned
		// unchanged.
		String locationName = location.getName();
		Matcher m = ARG_PATTERN.matcher( locationName);
		if( m.matches() && m.groupCount() == 1) {
			return m.group(1);
		}
		return locationName;
	}

	/**
	 * A null scan type list gives an empty sort list. Otherwise all scan types are walked,
	 * skipping column id 0 or a blank column name. The first entry for a column and direction wins,
	 * and later duplicates are only logged.
	 */
	private static ScannerSortList buildSortList(ScanParameterResponse spResponse) {
		 ScannerSortList sortList = new ScannerSortList();
		 ScanTypeList scanTypeList = spResponse.getScanTypeList();
		 if( scanTypeList== null)
			 return sortList;
		 scanTypeList = spResponse.getAllScanTypeList();
		 for( ScannerListItem item: scanTypeList) {
			 ScanType scanType = (ScanType)item;
			 SortInfo column = scanType.getSortInfo();
			 if( column == null)
				 continue;
			 if( column.getColumnId() != 0 && ArrayUtils.isNotBlank(column.getColumnName())) {
				 if( sortList.isSortedBy(column.getColumnId(), column.getSortType()))
					 ArrayUtils.logWarning( column.getColumnId() + " colId is duplicated in " + scanType.getName());
				 else
					 sortList.add(new ScannerSort(column.getColumnId(), column.getSortType(), scanType.getCode()));
			 }
		 }
		 return sortList;
	}

	public static FieldsConfigurationList getFieldsConfiguration(ScanParameterResponse spResponse) {
		// DEFAULTS is returned when the response has no sidecar defaults or those defaults have no
		// fields configuration.
		SidecarScannerDefaults defaultValues = spResponse.getSidecarScannerDefaults();
		if( defaultValues == null)
			return FieldsConfigurationList.DEFAULTS;
		defaultValues = spResponse.getSidecarScannerDefaults();
		FieldsConfigurationList fieldsConfiguration = defaultValues.getFieldsConfiguration();
		if( fieldsConfiguration == null)
			return FieldsConfigurationList.DEFAULTS;
		fieldsConfiguration = spResponse.getSidecarScannerDefaults().getFieldsConfiguration();
		return fieldsConfiguration;
	}

	/** The locations under the region of the key in the response's location tree; none for an unknown region. */
	private static LocationList regionLocations(ScanParameterResponse spResponse, String regionKey) {
		if (regionKey == null || spResponse.getLocationTree() == null) {
			return LocationList.EMPTY;
		}
		LocationList regions = spResponse.getLocationTree().getLocations().getAllLocations().find(new ArString(regionKey));
		return regions.isEmpty() ? LocationList.EMPTY : regions.get(0).getLocations();
	}

	public static void fillTemplateLocations(ScanParameterResponse spResponse) {
		SidecarScannerDefaults defaultValues = spResponse.getSidecarScannerDefaults();
		if( defaultValues == null)
			return;
		defaultValues = spResponse.getSidecarScannerDefaults();
		SidecarScannerTemplateList templates = defaultValues.getTemplates();
		if (templates == null)
			return;
		templates = spResponse.getSidecarScannerDefaults().getTemplates();
		for (SidecarScannerTemplate template : templates) {
			ArString templateLocations = template.getLocations();
			// A template whose locations are missing, empty or include "ALL" gets a list built
			// from "ALL" with the name of each location of its region added, e.g. "ALL", "X", "Y"
			// for a region holding X and Y.
			if (templateLocations == null || templateLocations.isEmpty() || templateLocations.contains("ALL")) {
				LocationList locationList = regionLocations(spResponse, template.getRegionKey());
				// With an unknown region or no locations, the template keeps its locations as they
				// were.
				if( locationList.isEmpty())
					continue;
				ArString locations = new ArString("ALL");
				for (Object loc : locationList) {
					locations.add(((Location) loc).getName());
				}
				template.setLocations(locations);
			}
		}
	}

	/**
	 * Package-level access to buildSortList.
	 */
	static ScannerSortList getSortList(ScanParameterResponse spResponse) {
		return buildSortList(spResponse);
	}
	
}
