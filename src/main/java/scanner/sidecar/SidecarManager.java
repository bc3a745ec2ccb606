package scanner.sidecar;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jclient.ClientApp;

import rallero.DisconnectListener;

import belvalio.ScannerContent;

import veldaren.ClickHandler;

import jutils.ArString;
import jutils.ArrayUtils;

import scanner.Column;
import scanner.Instrument;
import scanner.Location;
import scanner.LocationList;
import scanner.LocationTree;
import scanner.MetricReqList;
import scanner.ScanParameterResponse;
import scanner.ScanType;
import scanner.ScannerHandler;
import scanner.sidecar.gradient.GradientFactory;
import scanner.sidecar.vehicle.SidecarScannerDialog;
import scanner.sidecar.vehicle.SidecarScannerTemplate;
import scanner.sidecar.vehicle.ZippyType;

import trader.tab.TabModel;
import trader.tab.TabPanel;

/**
 * Owns the sidecar record store, scanner state, response listeners and gradient factory, and
 * registers its scanner handler with the client under "SidecarMgr".
 */
public class SidecarManager {

	public static final String STK_TYPE_KEY = "STK",
		STK_SECURITY_TYPE = "STK",
		ALL_TYPES = "ALL",
		TYPE_KEY = "STKTYPE",
		INDEX_COMPARISON_KEY = "INDEX_COMPARISON",
		SIC_TYPE = "SIC";

	private final SidecarTemplateManager recordStore = new SidecarTemplateManager();
	private final SidecarScannerService scannerState = new SidecarScannerService();
	private final Set<TimeFlags> responseListeners = new HashSet<TimeFlags>();
	private final GradientFactory gradientFactory = new GradientFactory();
	private final ScannerHandler listener = new SidecarResponseListener(this);
	private final SidecarFilterModel filterModel = new SidecarFilterModel();
	private final ScanValueRequests valueRequests = new ScanValueRequests();
	private final ScanResponseHandler responseHandler = new ScanResponseHandler();
	private final ScanParameterRequests parameterRequests = new ScanParameterRequests();

	/**
	 * When set, the checks in this package are skipped.
	 */
	public static boolean bypassChecks;
	/** Flag read by the sort menus; their usual code path runs while it is false. */
	public static boolean interrupted;

	/** Hands the server's scan results to the scanners that asked for them. */
	public ScanResponseHandler getResponseHandler() {
		return responseHandler;
	}

	/** The filter value (histogram) requests: sends them and hands each answer to its handler. */
	public ScanValueRequests getHistogramHandler() {
		return valueRequests;
	}

	/** The filters switched on in the scanner's column panels. */
	public SidecarFilterModel getFilterModel() {
		return filterModel;
	}

	public SidecarScannerService getScannerState() {
		return scannerState;
	}
	
	public SidecarTemplateManager getRecordStore() {
		return recordStore;
	}

	private final SidecarWindowRegistry windowRegistry = new SidecarWindowRegistry();

	/** The open scanner windows of the session. */
	public SidecarWindowRegistry getWindowRegistry() {
		return windowRegistry;
	}

	/** The filters of the server's scanner parameters, by id. */
	public SidecarScannerService getFilterRegistry() {
		return scannerState;
	}

	public SidecarTemplateManager getTemplates() {
		return recordStore;
	}

	public SidecarTemplateManager getTemplateManager() {
		return recordStore;
	}

	public GradientFactory getGradientFactory() {
		return gradientFactory;
	}

	private static ClientApp getClientInstance() {
		return ClientApp.getInstance();
	}

	public static LayoutMgr getLayoutMgr() {
		return getClientInstance().getUserSettings().getLayouts().getSidecarLayoutMgr();
	}

	public SidecarManager() {
		// The client instance must exist before a manager is constructed, since the handler is
		// registered here.
		getClientInstance().getScannerHandlers().put("SidecarMgr", listener);
		// the scanner's parameters come from the server: asked for when none came yet
		if (getClientInstance().getScannerHandlers().getResponse(null) == null) {
			parameterRequests.request();
		}
	}

	public void addListener(TimeFlags listener) {
		responseListeners.add(listener);
		// A listener added while the scanner state is pending also triggers a dispatch on the
		// client's scanner handlers.
		if (getScannerState().isPending()) {
			ClientApp.getInstance().getScannerHandlers().dispatch((DisconnectListener) null);
			// still no parameters (e.g. the manager was made before the session connected): asked for again
			if (ClientApp.getInstance().getScannerHandlers().getResponse(null) == null) {
				parameterRequests.request();
			}
		}
	}

	public void removeListener(TimeFlags listener) {
		responseListeners.remove(listener);
	}

	/**
	 * Builds the scanner content for the template, one entry per top scan type.
	 */
	public SidecarScannerContent buildContent(SidecarScannerTemplate record) {
		// bypassChecks is read once, so the whole build sees one value even if the flag changes
		// meanwhile.
		final boolean ai = bypassChecks;
		if (!isSidecarReady()) {
			return SidecarScannerContent.DEFAULT;
		}

		final Instrument instrument = getScannerState().findFirstInstrument(record.getInstrumentId());

		final List<ScanType> sl = getScannerState().getTopScanTypes(record);
		if (sl.isEmpty()) {
			return SidecarScannerContent.DEFAULT;
		}

		final ScannerContentList list = new ScannerContentList();

		final ScanParameterResponse ssr = getScannerState().getCache().getResponse();
		// The response is checked before its location tree is read; with bypassChecks set it is
		// used as is.
		if (!ai && ScanParameterResponse.isUnusable(ssr)) {
			return SidecarScannerContent.DEFAULT;
		}

		final LocationTree subTree = ssr.getLocationTree().subTree(instrument, instrument.isGlobal());
		// Selections are cleared first so the selection string holds only the template's own
		// locations.
		subTree.setAllSelected(false);
		subTree.selectLocations((List) record.getLocations(), (Location) null);

		final String location = subTree.getSelectionString((String) null);

		//
		// Collects the metric names of the gradient columns and of the template's sort column
		//
		final MetricReqList metrics;
		{
			metrics = new MetricReqList();
			// With bypassChecks set, the break leaves both the column and the sort metrics out, so
			// the metrics list stays empty.
			collect: {
				for (final Column c : record.getColumns()) {
					boolean gradientSupported = c.getType().isGradientSupported();
					if (ai) {
						break collect;
					}
					if (gradientSupported) {
						String s = getScannerState().getNameAt(c.getId());
						// Gradient columns whose id has no name are skipped.
						if (s != null) {
							metrics.add(s);
						}
					}
				}
				if (record.getSortColumn() != null) {
					metrics.add(getScannerState().getNameAt(record.getSortColumn().getId()));
				}
			}
		}
		
		// Both entries share the instrument, location, filter and the same metrics list; only the
		// scan type and label differ.
		final ScannerContent r1 = createContent(instrument, location);
		r1.setScanType(sl.get(0));
		r1.setFilter(record.getFilter());
		r1.setMetrics(metrics);
		r1.setLabel(record.getPrimaryLabel() != null ? record.getPrimaryLabel() : sl.get(0).getName()); // guess: unlabelled: the scan's name
		list.add(r1);
		
		if (!ai && sl.size() > 1) {
			final ScannerContent r2 = createContent(instrument, location);
			r2.setScanType(sl.get(1));
			r2.setFilter(record.getFilter());
			r2.setMetrics(metrics);
			r2.setLabel(record.getSecondaryLabel() != null ? record.getSecondaryLabel() : sl.get(1).getName());
			list.add(r2);
		}
		// Reversing puts the secondary scan type first; it changes nothing when there is only one
		// entry.
		if (!ai && record.isReversed()) {
			Collections.reverse(list);
		}
		return (ai || list.size() > 0) ? new SidecarScannerContent(record, list) : SidecarScannerContent.DEFAULT;
	}
	
	/**
	 * Installs the row factory for the tab and loads the template into the tab's dialog.
	 */
	public void bindTemplate(TabModel layout, SidecarScannerTab sst, SidecarScannerTemplate record) {
		if (record == null) {
			return;
		}
		// The row factory is installed before the dialog loads the template.
		new SidecarRowFactory(this, sst).attachToTab(layout, (TabPanel) sst.getPanel());
		// a new scanner (no scans yet) has no template: its dialog stays on the templates to choose from
		if (sst.hasContent()) {
			((SidecarScannerDialog) layout.<veldaren.sidecar.SidecarController>getSidecarController((TabPanel) sst.getPanel()).getSidecar()).applyTemplate(record, ZippyType.FIELDS);
		}
	}

	/**
	 * Saves a copy of the template under the name the user gives (offered: a free one) and shows
	 * the copy in the host's tab; nothing is saved when the user cancels.
	 */
	public void saveAsTemplate(java.awt.Component parent, SidecarScannerTab host, SidecarScannerTemplate template) {
		SidecarScannerTemplate copy = recordStore.copyTemplate(template);
		String name = javax.swing.JOptionPane.showInputDialog(parent, null, copy.getName());
		if (name == null || name.trim().isEmpty()) {
			return;
		}
		copy.setName(name.trim());
		recordStore.saveTemplate(copy, host);
		host.setContent(buildContent(copy));
	}

	public static ClickHandler createLinkHandler(String s) {
		return new LinkClickHandler(s);
	}

	private static ScannerContent createContent(Instrument ii, String location) {
		ScannerContent r = new ScannerContent();
		r.setInstrument(ii);
		r.setLocation(location);
		return r;
	}

	/**
	 * Looks up the metric in the location tree of the given instrument.
	 */
	public LocationList findMetricValue(ArString iid, ArString metricName) {
		final boolean ai = bypassChecks;
		// While the scanner state is pending the cache is not read and an empty list is returned.
		if (!ai && getScannerState().isPending()) {
			return LocationList.EMPTY;
		}
		final Instrument i1 = getScannerState().findFirstInstrument(iid);
		if (i1 == null) {
			return LocationList.EMPTY;
		}
		return getScannerState().getCache().getResponse().getLocationTree().subTree(i1, i1.isGlobal())
				.getLocations().getAllLocations().find(metricName);
	}

	private void notifyListeners() {
		// Listeners are notified later through runLater, not on the caller's stack.
		ArrayUtils.runLater(new ResponseNotifier(this));
	}

	/**
	 * False when there is no client instance, no manager or no scanner state; otherwise the
	 * scanner state decides.
	 */
	public static boolean isSidecarReady() {
		final boolean ai = bypassChecks;
		final ClientApp i1 = ClientApp.getInstance();
		if (!ai && i1 == null) {
			return false;
		}
		final SidecarManager sidecarLoader = i1.getSidecarManager();
		if (!ai && sidecarLoader == null) {
			return false;
		}
		final SidecarScannerService stateMachine = sidecarLoader.getScannerState();
		if (!ai && stateMachine == null) {
			return false;
		}
		return stateMachine.isReady();
	}

	// Accessors for the helper classes of this package

	static SidecarScannerService scannerStateOf(SidecarManager manager) {
		return manager.scannerState;
	}

	static void fireResponse(SidecarManager manager) {
		manager.notifyListeners();
	}

	static Set getListeners(SidecarManager manager) {
		return manager.responseListeners;
	}

	static ClientApp clientInstance() {
		return getClientInstance();
	}

	static LayoutMgr layoutMgr() {
		return getLayoutMgr();
	}
}
