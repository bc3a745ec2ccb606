/*
 * A group is itself an item with no parent group, and it holds its child items and an expanded
 * flag. setExpanded returns whether the flag actually changed, so the model can skip redundant
 * events.
 */
package scanner.sidecar.vehicle.fields.selector;

import java.util.List;

public class SelectorGroup extends SelectorItem
{
	private List<SelectorItem> items;
	public boolean expanded;

	public SelectorGroup(String key, String label)
	{
		super(null, key, label);
	}

	public List<SelectorItem> getItems()
	{
		return items;
	}

	public void setItems(List<SelectorItem> items)
	{
		this.items = items;
	}

	public boolean isExpanded()
	{
		return expanded;
	}

	public boolean setExpanded(boolean expanded)
	{
		boolean change = this.expanded != expanded;

		this.expanded = expanded;

		return change;
	}

	public boolean isEmpty()
	{
		return items.isEmpty();
	}
}
