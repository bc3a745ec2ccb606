/*
 * Holds the scanner parameters from the client's scan parameter source and answers a sidecar
 * scanner template's questions about them: product types, instruments, scan types, locations,
 * enabled filters, allowed sorts per column, and column sort defaults. The cache field is the only
 * state; getCache loads it on first use, loadCache replaces it, and resetCache swaps in an empty
 * response. Most queries first check isNotValid and return an empty constant, then resolve the
 * template's main instrument with findFirstInstrument and filter by it. applyLayout and
 * buildAdvancedFilter change the template passed in, and getEnabledFilters changes the cached
 * location tree's selection.
 */
package scanner.sidecar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import jclient.ClientApp;

import jcolumn.Layout;

import rallero.DisconnectListener;

import jutils.ArString;
import jutils.ArrayUtils;

import scanner.AdvancedFilter;
import scanner.Column;
import scanner.Columns;
import scanner.DefaultSort;
import scanner.FieldConfiguration;
import scanner.FilterData;
import scanner.Instrument;
import scanner.InstrumentList;
import scanner.Location;
import scanner.LocationList;
import scanner.ScanParameterResponse;
import scanner.ScanType;
import scanner.ScanTypeList;
import scanner.ScannerListItem;
import scanner.ScannerMarketDataScope;
import scanner.ScannerProductType;
import scanner.ScannerProductTypeList;
import scanner.SidecarScannerDefaults;
import scanner.filter.AbstractFilter;
import scanner.filter.FilterList;
import scanner.filter.RangeFilter;
import scanner.filter.SimpleFilter;
import scanner.filter.ui.IFilterUI;
import scanner.permission.PermissionGate;
import scanner.sidecar.vehicle.ScannerSort;
import scanner.sidecar.vehicle.ScannerSortList;
import scanner.sidecar.vehicle.SidecarScannerTemplate;
import scanner.sidecar.vehicle.SortType;

public class SidecarScannerService {

   /**
    * Null until the first getCache or loadCache; after that it is only ever replaced as a whole,
    * by loadCache or resetCache.
    */
   private SidecarScanConfig cache;

   /**
    * Shared by every instance; findInstruments uses it to order its results.
    */
   private static final Comparator<ScannerListItem> INSTRUMENT_ORDER = new RegionComparator();

   public SidecarScannerService(){
   }

   /**
    * returns the cache, creates one if it has not been created
    */
   public SidecarScanConfig getCache(){
      // createCache always returns a config, so after one load this branch is not taken again
      // until something sets the field back to null.
      if (this.cache == null){
         this.loadCache();  
      }
      return cache;
   }
   
   /**
    * The field is assigned before isCacheValid runs, because isCacheValid goes through getCache;
    * with the new config in place, getCache does not call loadCache again. Template locations are
    * filled only when the new response is valid.
    */
   public void loadCache(){
      this.cache = this.createCache();
      if (this.isCacheValid()){
         ScanParameterMapper.fillTemplateLocations(this.cache.getScanResponse());
      }
   }
   
   /** A thread that loads the scanner parameters away from the calling thread (started by the caller). */
   public static Thread backgroundLoader(SidecarScannerService service){
      return new Thread(service::loadCache, "SidecarScannerLoader");
   }

   /** Reads the scanner parameters again (a new response came). */
   static void applyResponse(SidecarScannerService service){
      service.loadCache();
   }

   /** Drops the scanner parameters (the server withdrew them). */
   static void resetResponse(SidecarScannerService service){
      service.resetCache();
   }

   /**
    * Installs a config over the empty response instead of null, so a later getCache keeps it and
    * does not reload from the source.
    */
   private void resetCache(){
      this.cache = new SidecarScanConfig(ScanParameterResponse.EMPTY_RESPONSE);
   }
   
   private SidecarScanConfig createCache(){
      // no parameters came yet: an empty response until they come (SidecarResponseListener reloads then)
      ScanParameterResponse response = ClientApp.getInstance().scanParameterSource().getResponse((DisconnectListener) null);
      return new SidecarScanConfig(response != null ? response : ScanParameterResponse.EMPTY_RESPONSE);
   }
   
   /**
    * Does not use or change this instance; it builds a separate service and loads it at once.
    */
   public SidecarScannerService createLoaded(){
      SidecarScannerService service = new SidecarScannerService();
      service.loadCache();
      return service;
   }
   
   /**
    * Has three outcomes: EMPTY when the cache is not valid, NOT_CONFIGURED when the defaults or
    * their product types are missing, and otherwise the configured types that have at least one
    * matching instrument. For example, with defaults STK and FUT and only STK instruments present,
    * the result holds only STK.
    */
   public ScannerProductTypeList getProductTypes() {

      if (isNotValid()) {
         return ScannerProductTypeList.EMPTY;
      }

      ScannerProductTypeList matchingProductTypes = null;
      SidecarScannerDefaults defaults = this.getCache().getScanResponse().getSidecarScannerDefaults();
      if (defaults != null && defaults.getProductTypes() != null) {
         matchingProductTypes = new ScannerProductTypeList();
         for (ScannerListItem item : defaults.getProductTypes()) {
            ScannerProductType type = ((ScannerProductType) item);
            InstrumentList list = this.findInstruments(type.getSecType());
            if (list.size() > 0) {
               matchingProductTypes.add(type);
            }
         }
      }
      if (matchingProductTypes == null) {
         matchingProductTypes = ScannerProductTypeList.NOT_CONFIGURED;
      }

      return matchingProductTypes;
   }

   /**
    * Matches on the effective sec type, or on the raw type when that is null, and skips global
    * instruments and any with an empty short name. A null secType matches nothing and gives an
    * empty list. Results are sorted with INSTRUMENT_ORDER.
    */
   public InstrumentList findInstruments(String secType) {

      if (this.isNotValid()) {
         return InstrumentList.EMPTY;
      }
      ScanParameterResponse response = this.getCache().getScanResponse();
      InstrumentList list = new InstrumentList();

      for (ScannerListItem item : response.getInstrumentList()) {
         Instrument instrument = (Instrument) item;
         String type = instrument.getEffectiveSecType() != null ? instrument.getEffectiveSecType() : instrument.getType();
         if (type != null && type.equals(secType) && !instrument.isGlobal() && ArrayUtils.isNotEmpty(instrument.getShortName())) {
            list.add(instrument);
         }
      }
      Collections.sort(list, INSTRUMENT_ORDER);
      return list;
   }

   /**
    * Returns the scan types named in the chosen default sort's scan codes, in code order, and
    * silently skips names the scan type list does not know. For example, if default A has types
    * "STK,ETF" and codes "X,Y", and default B has types "STK" and codes "Z", a STK instrument
    * yields [Z]. Matching uses the instrument's raw getType, not its effective sec type.
    */
   public List<ScanType> getScanTypes(SidecarScannerTemplate template) {
      if (this.isNotValid()) {
         return Collections.emptyList();
      }
      Instrument firstInstrument = this.findFirstInstrument(template.getInstruments());
      if (firstInstrument == null) {
         return Collections.emptyList();
      }
      ScanParameterResponse response = this.getCache().getScanResponse();
      ScanTypeList list = response.getScanTypeList(ScannerMarketDataScope.currentScope(), true);
      List<ScanType> scantypes = new ArrayList<ScanType>();
      if (response.getSidecarScannerDefaults() != null) {
         DefaultSort defaults = null;
         if (this.getCache().getScanResponse().getSidecarScannerDefaults().getDefaultSorts() != null && this.getCache().getScanResponse().getSidecarScannerDefaults().getDefaultSorts().size() > 0) {
            // the last default whose instrument types contain the instrument's type wins
            for (int i = 0; i < this.getCache().getScanResponse().getSidecarScannerDefaults().getDefaultSorts().size(); i++) {
               DefaultSort candidate = this.getCache().getScanResponse().getSidecarScannerDefaults().getDefaultSorts().get(i);
               // Defaults with no instrument types can never be chosen.
               if (ArrayUtils.isEmpty(candidate.getInstrumentTypes())) continue;
               ArString vals = ArString.parse(candidate.getInstrumentTypes());
               if (vals.contains(firstInstrument.getType())) {
                  defaults = candidate;
               }
            }
            if (defaults != null && !ArrayUtils.isEmpty(defaults.getScanCodes())) {
               for (String token : ArString.parse(defaults.getScanCodes())) {
                  ScanType type = list.getByName(token);
                  if (type != null) {
                     scantypes.add(type);
                  }
               }
            }
         }
      }
      return scantypes;
   }

   /**
    * Looks only at instruments named by the default templates, compares types without regard to
    * case, and adds each instrument once. Order follows the templates and then their instrument
    * names, and the result is not sorted. secType must not be null, since equalsIgnoreCase is
    * called on it.
    */
   public InstrumentList findInstrumentsIgnoreCase(String secType) {

      ScanParameterResponse response = this.getCache().getScanResponse();
      if (ScanParameterResponse.isUnusable(response)) {
         return InstrumentList.EMPTY;
      }
      InstrumentList list = new InstrumentList();
      for (SidecarScannerTemplate template : response.getSidecarScannerDefaults().getTemplates()) {
         for (String id : template.getInstruments()) {
            Instrument instrument = response.getInstrumentList().findByName(id);
            if (instrument == null || list.contains(instrument)) continue;
            String type = instrument.getEffectiveSecType() != null ? instrument.getEffectiveSecType() : instrument.getType();
            boolean equals = secType.equalsIgnoreCase(type);
            if (equals) {
               list.add(instrument);
            }
         }
      }
      return list;
   }

   /**
    * Keeps, in getProductTypes order, each product type that at least one template names as its
    * product, ignoring case. The break stops a type from being added twice when several templates
    * share it.
    */
   public ScannerProductTypeList getTemplateProductTypes() {
      ScanParameterResponse response = this.getCache().getScanResponse();
      if (ScanParameterResponse.isUnusable(response)) {
         return ScannerProductTypeList.EMPTY;
      }
      ScannerProductTypeList templateProductTypes = new ScannerProductTypeList();
      for (ScannerListItem item : this.getProductTypes()) {
         ScannerProductType productType = (ScannerProductType) item;
         for (SidecarScannerTemplate template : response.getSidecarScannerDefaults().getTemplates()) {
            if (productType.getSecType().equalsIgnoreCase(template.getProduct())) {
               templateProductTypes.add(productType);
               break;
            }
         }
      }
      return templateProductTypes;
   }

   /**
    * With exactly one named instrument found, that instrument is the answer. With several, the
    * answer is the global instrument of the first match's type, which can be null. For example,
    * names "A,B" that are both STK give the global STK instrument. With none found, it returns
    * null.
    */
   public Instrument findFirstInstrument(ArString instrumentNames) {
      if (this.isNotValid()) {
         return null;
      }
      InstrumentList filtered = this.getCache().getScanResponse().getInstrumentList().filterByNames(instrumentNames);
      if (filtered.size() == 1) {
         return (Instrument) filtered.get(0);
      }
      if (filtered.size() > 1) {
         Instrument firstInstrument = (Instrument) filtered.get(0);
         String type = firstInstrument.getEffectiveSecType() != null ? firstInstrument.getEffectiveSecType() : firstInstrument.getType();
         return this.findInstrumentBySymbol(type);
      }
      return null;
   }

   /**
    * Despite the parameter name, it is compared against each instrument's effective or raw sec
    * type. It returns the first global instrument in response order whose type is equal, or null.
    */
   private Instrument findInstrumentBySymbol(String symbol) {
      if (this.isNotValid()) {
         return null;
      }

      for (ScannerListItem item : this.getCache().getScanResponse().getInstrumentList()) {
         Instrument instrument = (Instrument) item;
         String type = instrument.getEffectiveSecType() != null ? instrument.getEffectiveSecType() : instrument.getType();
         if (instrument.isGlobal() && symbol.equals(type)) {
            return instrument;
         }
      }
      return null;
   }

   /**
    * A linear search of getProductTypes by exact sec type; it returns the first match or null.
    */
   public ScannerProductType findProductType(String productTypeId) {
      ScannerProductType productType = null;
      for (ScannerListItem item : this.getProductTypes()) {
         ScannerProductType pt = (ScannerProductType) item;
         if (pt.getSecType().equals(productTypeId)) {
            productType = pt;
            break;
         }
      }
      return productType;
   }

   public boolean isSimpleOrRangeFilter(AbstractFilter filter) {
      if (filter == null) {
         return false;
      }
      if (filter instanceof SimpleFilter) {
         return true;
      }
      if (filter instanceof RangeFilter) {
         return true;
      }
      return false;
   }

   /**
    * For names "A,B" with A resolved as main, the result is (main ∩ A) merged with (main ∩ B).
    * Locations without a name are then dropped. If no main instrument resolves, the result is
    * EMPTY.
    */
   public LocationList getLocationsFor(ArString args) {
      if (this.isNotValid()) {
         return LocationList.EMPTY;
      }
      ScanParameterResponse response = this.getCache().getScanResponse();
      Instrument firstInstrument = this.findFirstInstrument(args);
      if (firstInstrument != null) {
         InstrumentList finalList = response.getInstrumentList().filterByNames(args);
         LocationList result = SidecarScannerService.collectLocations(response, firstInstrument, finalList);
         return SidecarScannerService.removeEmptyLocations(result);
      }
      return LocationList.EMPTY;
   }

   /**
    * Every location kept must belong to the main instrument's node. Each instrument's node is
    * looked up with its own global flag.
    */
   private static LocationList collectLocations(final ScanParameterResponse response, Instrument mainInstrument, InstrumentList finalList) {

      LocationList result = new LocationList();
      LocationList mainLocations = response.getLocationTree().getNode(mainInstrument, mainInstrument.isGlobal()).getLocations();

      for (ScannerListItem item : finalList) {
         LocationList childLocations = response.getLocationTree().getNode(((Instrument) item), ((Instrument) item).isGlobal()).getLocations();
         result.merge(mainLocations.intersect(childLocations));
      }
      return result;
   }

   /**
    * The loop reads list and removes from retList, so entries are never removed from the list
    * being iterated.
    */
   private static LocationList removeEmptyLocations(LocationList list) {
      LocationList retList = new LocationList(list);
      for (Location loc : list) {
         if (ArrayUtils.isEmpty(loc.getName())) {
            retList.remove(loc);
         }
      }
      return retList;
   }

   /**
    * Without a cache sort list or template sorts, it falls back to the top percent gain and lose
    * scan types, taken from the unfiltered list. Otherwise it maps each template sort, in order,
    * to a code through findSortName. It keeps only the scan types valid for the main instrument
    * and its location tree.
    */
   public List<ScanType> getTopScanTypes(SidecarScannerTemplate template){
      List<ScanType> result = new ArrayList<ScanType>();
      if (isNotValid()){
         return result;
      }
      ScanParameterResponse response = this.getCache().getScanResponse();
      Instrument instrument = this.findFirstInstrument(template.getInstruments());
      if (instrument == null){
         return result;
      }
      List<ScannerSort> cacheList = getCache().getSortList();
      ScanTypeList list = response.getScanTypeList(ScannerMarketDataScope.currentScope(), true);
      ScanTypeList scanTypes = list.filterFor(instrument, response.getLocationTree());

      ScannerSortList sortList = template.getSorts();
      if (cacheList == null || sortList == null || sortList.isEmpty()){
         ScanType percGain = list.getByName("TOP_PERC_GAIN");
         result.add(percGain);
         ScanType percLose = list.getByName("TOP_PERC_LOSE");
         result.add(percLose);
         return result;
      }

      for (ScannerSort sort : sortList){
         String sortName = this.findSortName(sort);
         if (sortName != null){
            ScanType scanType = scanTypes.getByName(sortName);
            if (scanType != null){
               result.add(scanType);
            }
         }
      }
      return result;
   }
   
   /**
    * Changes shared state: the cached response's location tree is first cleared and then set to
    * the template's locations, so the permission request sees exactly that selection. The
    * selection stays set afterwards, so it reflects the last template checked.
    */
   private PermissionGate createPermission(final SidecarScannerTemplate template){
      ScanParameterResponse response = this.getCache().getScanResponse();
      response.getLocationTree().setAllSelected(false);
      response.getLocationTree().setSelected(template.getLocations());
      ScannerResultRequest request = new ScannerResultRequest(this, response, template);
      return PermissionGate.create(request);
   }
   
   /**
    * A cached sort matches when both its column id and its sort type are equal; the code of the
    * first match is returned, or null when none matches.
    */
   private String findSortName(ScannerSort sort){
      if (this.isNotValid()){
         return null;
      }
      for (ScannerSort nextSort : this.getCache().getSortList()){
         if (nextSort.getColumnId() == sort.getColumnId() && nextSort.getSortType() == sort.getSortType()){
            return nextSort.getCode();
         }
      }
      return null;
   }
   
   public AbstractFilter getFilterByName(SidecarScannerTemplate template, String name) {
      if (this.isNotValid()){
         return null;
      }
      return this.getEnabledFilters(template).getByName(name);
   }

   /**
    * Builds a registry for the single column id and reads that column's filter back out of it.
    */
   public AbstractFilter getFilter(final SidecarScannerTemplate template, final Column column) {
      return this.getFiltersForIndexes(template, column.getId()).getFilter(column.getId());
   }

   public SidecarConfigRegistry getFiltersForColumns(final SidecarScannerTemplate template, final Columns columns) {
      int[] columnIds = SidecarScannerService.getColumnIds(columns);
      return this.getFiltersForIndexes(template, columnIds);
   }

   /**
    * Each enabled simple or range filter is registered under every requested index its column set
    * contains. Filters without a column set are skipped.
    */
   public SidecarConfigRegistry getFiltersForIndexes(final SidecarScannerTemplate template, final int ... indexes) {
      SidecarConfigRegistry registry = new SidecarConfigRegistry();
      for (AbstractFilter filter : this.getEnabledFilters(template)) {
         if (filter.getColumnSet() == null) continue;
         for (int index : indexes) {
            if (!filter.getColumnSet().contains(index) || !this.isSimpleOrRangeFilter(filter)) continue;
            registry.putFilter(index, filter);
         }
      }
      return registry;
   }

   /**
    * Narrows the enabled filters by the template's advanced filter against the cached response.
    */
   public FilterList getFilterList(SidecarScannerTemplate template) {
      return this.getEnabledFilters(template).selectAdvanced(template.getAdvancedFilter(), this.getCache().getScanResponse());
   }


   /**
    * Steps: resolve the main instrument, collect its locations, build search terms, select the
    * standard-view filters for those terms, then drop any filter the permission gate disables.
    * Building the gate resets the cached location selection to this template's. Removal goes
    * through the iterator so the list can shrink during the walk.
    */
   public FilterList getEnabledFilters(final SidecarScannerTemplate template) {
      if (this.isNotValid()) {
         return FilterList.EMPTY;
      }

      Instrument firstInstrument = this.findFirstInstrument(template.getInstruments());
      if (firstInstrument == null) {
         return FilterList.EMPTY;
      }
      ScanParameterResponse response = this.getCache().getScanResponse();
      LocationList locations = this.getLocationsFor(template.getInstruments());
      ArString symbols = SidecarScannerService.getSearchTerms(template, locations, firstInstrument);
      // True when the template has no locations or names one that is not available. For example,
      // template {A,B} with available {A} gives true, and template {A} gives false.
      boolean showEnableFilters = template.getLocations() == null || !locations.getCodeSet().containsAll(template.getLocations());
      
      FilterList filterList = response.getFilterList(true).select(symbols, showEnableFilters, IFilterUI.FilterView.STANDARD);

      ListIterator<AbstractFilter> i = filterList.listIterator();
      PermissionGate gate = this.createPermission(template);
      while (i.hasNext()){
         AbstractFilter filter = i.next();
         if (!gate.isFilterEnabled(filter)){
            i.remove();
         }
      }
      return filterList;
   }
   
   /**
    * Indexes straight into the cached config's filter list.
    */
   public AbstractFilter getFilterAt(final int index){
      if (this.isNotValid()){
         return null;
      }
      return SidecarScanConfig.getFilters(this.getCache()).get(index);   
   }

   /**
    * For a global instrument, the terms come from the instruments of the available locations the
    * template selects, falling back to the template's own instrument names when those give
    * nothing. The collected symbols are merged into the instrument's filters. A non-global
    * instrument uses its own filters unchanged.
    */
   private static ArString getSearchTerms(SidecarScannerTemplate template, LocationList locations, Instrument instrument) {

      if (instrument.isGlobal()) {
         Set<String> symbols = new HashSet<String>();
         for (Location location : locations) {
            boolean mainLocation = template.getLocations() != null && template.getLocations().contains(location.getCode());
            if (mainLocation) {
               symbols.addAll(location.getInstruments());
            }
         }
         if (symbols.isEmpty()) {
            symbols.addAll(template.getInstruments());
         }
         return ArString.parse(instrument.mergeFilters(symbols, false));
      }
      return ArString.parse(instrument.getFilters());
   }
   
   /**
    * The same lookup as getSortsByColumn, for a jcolumn.Column.
    */
   public ScannerSortList getSortsForColumn(final SidecarScannerTemplate template, final jcolumn.Column column) {
      return this.getSortsForIndexes(template, column.getId()).getSortList(column.getId());
   }

   /** The accounts an account-filtered template may scan: "ALL" and those of the session. */
   public ArString getAccounts(SidecarScannerTemplate template) {
      // "ALL" comes first, followed by the session's account codes in the order they are returned.
      ArString accounts = new ArString("ALL");
      accounts.addAll(ClientApp.instance().accounts().getAccountCodes());
      return accounts;
   }

   public ScannerSortList getSortsByColumn(final SidecarScannerTemplate template, final Column column) {
      return this.getSortsForIndexes(template, column.getId()).getSortList(column.getId());
   }

   /**
    * Allowed sorts are the cached sort list narrowed to the scan types valid for the main
    * instrument and its location tree, then split per requested column. When the cache is not
    * valid or no instrument resolves, the registry comes back empty.
    */
   private SidecarConfigRegistry getSortsForIndexes(final SidecarScannerTemplate template, final int ... indexes) {
      SidecarConfigRegistry registry = new SidecarConfigRegistry();
      if (this.isNotValid()) {
         return registry;
      }

      Instrument firstInstrument = this.findFirstInstrument(template.getInstruments());
      if (firstInstrument == null) {
         return registry;
      }
      ScanParameterResponse response = this.getCache().getScanResponse();
      ScanTypeList all = response.getScanTypeList(ScannerMarketDataScope.currentScope(), true);
      all = all.filterFor(firstInstrument, response.getLocationTree());
      ScannerSortList allAllowed = this.getCache().getSortList();
      allAllowed = allAllowed.filterAllowed(all);

      for (int index : indexes) {
         ScannerSortList sortList = allAllowed.getForColumn(index);
         registry.putSortList(index, sortList);
      }
      return registry;
   }
   
   /**
    * Arrays.binarySearch needs indexes sorted ascending; getColumnIds and getColumnIdsOf sort
    * them. Null indexes register every field configuration.
    */
   private SidecarConfigRegistry getConfigsForIndexes(final int ... indexes){
      SidecarConfigRegistry registry = new SidecarConfigRegistry();
      if (this.isNotValid()){
         return registry;
      }
      for (FieldConfiguration config : this.getCache().getFieldsConfiguration()){
         if (indexes == null || (Arrays.binarySearch(indexes, config.getId())) >= 0){
            registry.putFieldConfiguration(config.getId(), config);
         }
      }
      return registry;
   }

   /**
    * Does not check validity first; it looks the name up in the current market data scope's scan
    * type list.
    */
   public ScanType findScanType(String name) {
      return this.getCache().getScanResponse().getScanTypeList(ScannerMarketDataScope.currentScope(), true).getByName(name);
   }

   /**
    * Merges sorts, filters and field configurations for the same sorted column ids into one
    * registry.
    */
   private SidecarConfigRegistry getSortsForColumns(final SidecarScannerTemplate template, final Columns columns) {
      int[] columnIds = SidecarScannerService.getColumnIds(columns);
      return this.getSortsForIndexes(template, columnIds).merge(this.getFiltersForIndexes(template, columnIds)).merge(getConfigsForIndexes(columnIds));
   }
   
   /**
    * Same merge as getSortsForColumns, for jcolumn.Columns.
    */
   public SidecarConfigRegistry getFiltersForColumnSet(final SidecarScannerTemplate template, final jcolumn.Columns columns){
      int[] columnIds = SidecarScannerService.getColumnIdsOf(columns);
      return this.getSortsForIndexes(template, columnIds).merge(this.getFiltersForIndexes(template, columnIds)).merge(getConfigsForIndexes(columnIds));
   }

   /** The scanner parameters came and can be used. */
   public boolean isReady(){
      return isCacheValid();
   }

   public boolean isAvailable(){
      return isCacheValid();
   }

   /** No usable scanner parameters came yet. */
   public boolean isPending(){
      return cache == null || !cache.isResponseValid();
   }

   /** Whether the filter gets a panel of its own in the template editor: simple and range filters do. */
   public boolean accepts(AbstractFilter filter){
      return isSimpleOrRangeFilter(filter);
   }

   /**
    * Goes through getCache, so the first call loads the parameters.
    */
   public boolean isCacheValid(){
      return this.getCache().isResponseValid();
   }
   
   public boolean isNotValid(){
      return !this.isCacheValid();
   }

   /**
    * Sorted ascending so getConfigsForIndexes can binary-search the ids; duplicate ids are kept.
    */
   private static int[] getColumnIdsOf(final jcolumn.Columns columns) {
      int[] columnIds = new int[columns.size()];
      int i = 0;
      for (jcolumn.Column column : columns) {
         columnIds[i++] = column.getId();
      }
      Arrays.sort(columnIds);
      return columnIds;
   }

   /**
    * Sorted ascending for the same reason as getColumnIdsOf.
    */
   private static int[] getColumnIds(final Columns columns) {
      int[] columnIds = new int[columns.size()];
      int i = 0;
      for (Column column : columns) {
         columnIds[i++] = column.getId();
      }
      Arrays.sort(columnIds);
      return columnIds;
   }

   /**
    * Changes the template in place: it drops sorts not allowed for their column, rebuilds the
    * advanced filter, and then syncs columns with the matching layout. When a template has columns
    * and layout enabled, getSorts must not return null, because isEmpty is called on it.
    */
   public void applyLayout(final SidecarScannerTemplate template) {
      if (!this.isCacheValid()){
         return;
      }
      if (template.getColumns() == null || !template.isLayoutEnabled()) {
         return;
      }
      SidecarConfigRegistry allColumns = this.getSortsForColumns(template, template.getColumns());
      ScannerSortList sortList = template.getSorts();
      if (sortList.isEmpty() == false) {
         ScannerSortList removeableSorts = new ScannerSortList();
         for (ScannerSort sort : sortList) {

            ScannerSortList allowedSorts = allColumns.getSortList(sort.getColumnId());
            // A sort survives only if the registry's allowed list for its column contains it.
            // Removals are collected first and applied after the loop, so the loop never edits the
            // list it walks.
            if (allowedSorts.contains(sort)) continue;
            removeableSorts.add(sort);
         }
         sortList.removeAll(removeableSorts);
      }
      template.setAdvancedFilter(this.buildAdvancedFilter(template));
      LayoutMgr layouts = SidecarManager.layoutMgr();
      int currentLayout = template.getLayoutId();
      boolean datatype = template.isAlternateLayout();
      // When no layout matches, the sort and filter changes above have already been applied.
      if (!layouts.hasLayout(currentLayout, datatype)) {
         return;
      }
      Layout newLayout = layouts.getLayout(currentLayout, datatype);
      SidecarColumnSync.syncLayoutColumns(template.getColumns(), newLayout);
   }

   /**
    * Returns the template's own advanced filter after removing every key that no enabled filter
    * uses. The industryLike and stkTypes keys are always kept. Keys are gathered first and removed
    * afterwards, so getFilterData is not modified while it is iterated.
    */
   public AdvancedFilter buildAdvancedFilter(SidecarScannerTemplate template) {

      AdvancedFilter advancedFilter = template.getAdvancedFilter();
      FilterList filterList = this.getEnabledFilters(template);
      Set<String> usedFields = new HashSet<String>();
      for (AbstractFilter filter : filterList) {
         usedFields.addAll(filter.getFieldNames((ScanParameterResponse) null));
      }
      usedFields.add("industryLike");
      usedFields.add("stkTypes");

      List<String> toRemove = new ArrayList<String>();
      for (FilterData data : advancedFilter.getFilterData()) {
         if (usedFields.contains(data.getKey())) continue;
         toRemove.add(data.getKey());
      }
      Iterator<String> removeIterator = toRemove.iterator();
      while (removeIterator.hasNext()) {
         String key = removeIterator.next();
         advancedFilter.removeField(key);
      }

      return advancedFilter;
   }

   /**
    * Same as buildAdvancedFilter, so it also removes keys from the template's advanced filter.
    */
   public AdvancedFilter getAdvancedFilter(SidecarScannerTemplate template){
      return this.buildAdvancedFilter(template);
   }
   
   
   /**
    * Returns location codes, not instrument symbols: those among all available locations that the
    * template also selects.
    */
   public ArString getMatchingSymbols(SidecarScannerTemplate template){
      ArString list = new ArString();
      for (Location loc : this.getLocationsFor(template.getInstruments()).getAllLocations()){
         if (template.getLocations() != null && template.getLocations().contains(loc.getCode())){
            list.add(loc.getCode());
         }
      }
      return list;
   }
   
   /**
    * When the cache is not valid or the template is not editable, it returns the template's
    * columns as they are. Otherwise it works on a copy, adds each default scan type's sort to its
    * column, and gives column 99 its ascending default sort.
    */
   public Columns getVisibleColumns(final SidecarScannerTemplate template){
      Columns columns = template.getScanColumns();
      if (this.isNotValid() || !template.isEditable()){
         return columns;
      }
      Columns copy = columns.copy();
      for (ScanType scanType : this.getScanTypes(template)) {
         Column column = copy.getColumn(scanType.getSortInfo().getColumnId());
         Column column2 = column;
         // Scan types whose column is missing from the copy are skipped.
         if (column2 == null) continue;
         ScannerSortList sortList = column2.getSorts();
         if (sortList == null) {
            sortList = new ScannerSortList();
         }
         sortList.add(new ScannerSort(scanType.getSortInfo().getColumnId(), scanType.getSortInfo().getSortType(), scanType.getCode()));
         column.setSorts(sortList);
      }
      // column 99 gets the ascending default sort
      if (template.isEditable() && columns.hasColumn(99)) {
         // hasColumn is checked on the original columns, while the sort is set on the copy's
         // column 99. That column's sorts are replaced by the single ascending sort, and left
         // unchanged if there is none.
         ScannerSort loc = this.getCache().getSortList().getForColumn(99).findBySortType(SortType.ASC);
         if (loc != null) {
            Column locationColumn = copy.getColumn(99);
            ScannerSortList sl = new ScannerSortList();
            sl.add(loc);
            locationColumn.setSorts(sl);
         }
      }
      return copy;
   }
   
   /**
    * Like getVisibleColumns without the scan type sorts: only column 99 of the copy gets the
    * ascending default sort.
    */
   public Columns getDefaultColumns(final SidecarScannerTemplate template){
      Columns columns = template.getScanColumns();
      if (this.isNotValid() || !template.isEditable()){
         return columns;
      }
      columns = columns.copy();
      // column 99 gets the ascending default sort
      if (columns.hasColumn(99)) {
         ScannerSort loc = this.getCache().getSortList().getForColumn(99).findBySortType(SortType.ASC);
         if (loc != null) {
            Column locationColumn = columns.getColumn(99);
            ScannerSortList sl = new ScannerSortList();
            sl.add(loc);
            locationColumn.setSorts(sl);
         }
      }
      return columns;
   }
   
   /**
    * Indexes into the cached config's filter names without a validity check; getCache loads the
    * parameters if needed.
    */
   public String getNameAt(final int i){
      return SidecarScanConfig.getFilterNames(this.getCache()).get(i);
   }
   
   /**
    * i is passed to getById, so it is a configuration id, not a position.
    */
   public FieldConfiguration getConfigurationAt(int i){
      return this.getCache().getFieldsConfiguration().getById(i);
   }
   
}
