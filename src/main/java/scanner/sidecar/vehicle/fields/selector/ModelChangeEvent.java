/*
 * Carries a change type and the item it concerns. The model passes the group itself for expand and
 * collapse, and null for FILTER. isOneOf tests the type against any of the given types.
 */
package scanner.sidecar.vehicle.fields.selector;

public class ModelChangeEvent
{
	private final SelectorItem item;
	private final ListSelectorModelChangeEvent$Type type;

	public SelectorItem getItem()
	{
		return item;
	}

	public ListSelectorModelChangeEvent$Type getType()
	{
		return type;
	}

	public ModelChangeEvent(SelectorItem item, ListSelectorModelChangeEvent$Type type)
	{
		this.item = item;
		this.type = type;
	}

	public boolean isOneOf(ListSelectorModelChangeEvent$Type...types)
	{
		for (ListSelectorModelChangeEvent$Type type : types) {
			if (this.type == type) {
				return true;
			}
		}

		return false;
	}
}
