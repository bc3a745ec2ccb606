/*
 * Holds the result of one filter pass: the text it was built from and the matching items. A group
 * matches when at least one of its items is in that list.
 */
package scanner.sidecar.vehicle.fields.selector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class FilterResult
{
	String filterText;
	List<SelectorItem> items = new ArrayList<> ();

	public boolean matchesGroup(SelectorGroup group)
	{
		boolean matches = false;

		for (Iterator<SelectorItem> it = group.getItems().iterator(); it.hasNext();) {
			SelectorItem item = it.next();

			matches |= contains(item);
		}

		return matches;
	}

	public boolean contains(SelectorItem item)
	{
		return items.contains(item);
	}
}
