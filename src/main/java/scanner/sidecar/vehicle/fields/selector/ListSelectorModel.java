/*
 * Holds the selector's groups, its listeners and an optional text filter, and sends listeners a
 * typed event when a group expands or collapses, an item is removed or the filter text changes.
 * create builds one group per ticker type from the columns that are neither required nor excluded
 * by the app's cutoff filter. refreshFilter reruns the stored text against the current groups but
 * fires no event.
 */
package scanner.sidecar.vehicle.fields.selector;

import feature.selector.ExcludedColumns;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import jclient.ClientApp;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.TickerType;

import ji18n.Language;

import jutils.ArrayUtils;

public class ListSelectorModel
{
	private static final Comparator<SelectorItem> ITEM_COMPARATOR = new ItemComparator ();
	private List<SelectorGroup> groups = new ArrayList<> ();
	private Set<ModelListener> listeners = new LinkedHashSet<> ();
	/**
	 * Null means no filter is active; hasFilter, matchesGroup and matchesItem all branch on it.
	 */
	private FilterResult filter;

	private static ExcludedColumns getFilterModel()
	{
		if (ClientApp.getInstance().getCutoffFilter() == null) {
			return null;
		}

		return ClientApp.getInstance().getCutoffFilter().getExcludedColumns();
	}

	public ListSelectorModel(List<SelectorGroup> groups)
	{
		this.groups = groups;
	}

	public List<SelectorGroup> getGroups()
	{
		return groups;
	}

	public void addListener(ModelListener listener)
	{
		listeners.add(listener);
	}

	public void removeListener(ModelListener listener)
	{
		listeners.remove(listener);
	}

	public void setGroupExpanded(SelectorGroup group)
	{
		// setExpanded reports whether the state changed, so expanding an already expanded group
		// fires no event.
		if (group.setExpanded(true )) {
			fireEvent(new ModelChangeEvent(group, ListSelectorModelChangeEvent$Type.GROUP_EXPAND));
		}
	}

	public void setGroupCollapsed(SelectorGroup group)
	{
		if (group.setExpanded(false)) {
			fireEvent(new ModelChangeEvent(group, ListSelectorModelChangeEvent$Type.GROUP_COLLAPSE));
		}
	}

	/**
	 * Drops every item in every group whose key equals the given item's key, since one column can
	 * sit in several ticker groups. ITEM_REMOVE fires once, with the passed item, only if
	 * something was removed.
	 */
	public void removeItem(SelectorItem item)
	{
		boolean removed = false;
		for (SelectorGroup group : groups) {
			List<SelectorItem> toRemove = new ArrayList<> ();
			for (SelectorItem sel : group.getItems()) {
				if (sel.getKey().equals(item.getKey())) {
					toRemove.add(sel);
					removed = true;
				}
			}

			group.getItems().removeAll(toRemove);
		}

		if (removed) {
			fireEvent(new ModelChangeEvent(item, ListSelectorModelChangeEvent$Type.ITEM_REMOVE));
		}
	}

	/**
	 * Text that ArrayUtils.isEmpty treats as empty clears the filter. Otherwise a new result is
	 * built, and the FILTER event, with no item, fires either way.
	 */
	public void setFilterText(String filter)
	{
		if (!ArrayUtils.isEmpty(filter)) {
			this.filter = buildFilter(filter);
		} else {
			this.filter = null;
		}

		fireEvent(new ModelChangeEvent(null, ListSelectorModelChangeEvent$Type.FILTER));
	}

	public boolean matchesGroup(SelectorGroup group)
	{
		if (filter == null) {
			return true;
		}

		return filter.matchesGroup(group);
	}

	/**
	 * Without a filter, items in collapsed groups never match. With a filter, group expansion is
	 * ignored.
	 */
	public boolean matchesItem(SelectorItem item)
	{
		if (filter == null) {
			return item.getGroup().isExpanded();
		}

		return filter.contains(item);
	}

	public boolean hasFilter()
	{
		return filter != null;
	}

	/**
	 * Requires hasFilter to be true, since the filter's items are read directly.
	 */
	public List<SelectorItem> getFilteredItems()
	{
		return filter.items;
	}

	public void refreshFilter()
	{
		if (filter == null) {
			return;
		}

		filter = buildFilter(filter.filterText);
	}

	/**
	 * Matches on a case-insensitive substring: for the text "vol", the labels "Volume" and "Avg
	 * Vol" both match (indexOf gives 0 and 4). A key already matched in an earlier group is
	 * skipped, so each key appears once before the sort.
	 */
	private FilterResult buildFilter(String filterText)
	{
		FilterResult result = new FilterResult();
		result.filterText = filterText;

		Set<String> matchedKeys = new HashSet<> ();
		for (Iterator<SelectorGroup> it = groups.iterator(); it.hasNext();) {
			SelectorGroup group = it.next();

			for (SelectorItem item : group.getItems()) {
				int index = item.getLabel().toLowerCase().indexOf(filterText.toLowerCase());
				if (index == -1 || matchedKeys.contains(item.getKey())) {
					continue;
				}

				result.items.add(item);
				matchedKeys.add(item.getKey());
			}
		}

		Collections.sort(result.items, ITEM_COMPARATOR);

		return result;
	}

	private void fireEvent(ModelChangeEvent event)
	{
		for (Iterator<ModelListener> it = listeners.iterator(); it.hasNext();) {
			ModelListener listener = it.next();
			listener.onModelChanged(event);
		}
	}

	public static ListSelectorModel create(Columns columns)
	{
		Map<TickerType, List<Column>> keyTable = groupColumns(columns);

		List<SelectorGroup> groups = new ArrayList<> ();

		for (Iterator<Map.Entry<TickerType, List<Column>>> it = keyTable.entrySet().iterator(); it.hasNext();) {
			Map.Entry<TickerType, List<Column>> entry = it.next();

			SelectorGroup group = new SelectorGroup(entry.getKey().getName(), Language.get(entry.getKey().getName()));
			groups.add(group);

			List<SelectorItem> items = new ArrayList<> ();

			for (Iterator<Column> cit = entry.getValue().iterator(); cit.hasNext();) {
				Column column = cit.next();

				SelectorItem item = new SelectorItem(group, String.valueOf(column.getId()), column.getHeaderText());
				items.add(item);
			}

			Collections.sort(items, new GroupItemComparator());
			group.setItems(items);
		}

		return new ListSelectorModel(groups);
	}

	/**
	 * Skips required and excluded columns. A column with several ticker types is added under each
	 * one. The TreeMap orders the groups by the natural ordering of ticker types.
	 */
	private static Map<TickerType, List<Column>> groupColumns(Columns columns)
	{
		Map<TickerType, List<Column>> keyTable = new TreeMap<> ();

		for (int i = 0; i < columns.size(); i++) {
			Column column = columns.getColumn(i);
			if (column.isRequired()) {
				continue;
			}

			if (isExcluded(column)) {
				continue;
			}

			for (Iterator<TickerType> it = column.getTickerTypes().iterator();it.hasNext();) {
				TickerType ticker = it.next();
				if (!keyTable.containsKey(ticker)) {
					keyTable.put(ticker, new ArrayList<Column> ());
				}

				keyTable.get(ticker).add(column);
			}

		}

		return keyTable;
	}

	private static boolean isExcluded(Column column)
	{
		if (getFilterModel() == null) {
			return false;
		}

		return getFilterModel().contains(column);
	}
}
