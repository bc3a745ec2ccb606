package scanner.sidecar.vehicle.fields.selector;

/**
 * The key identifies an item across groups. Several instances may share one key.
 */
public class SelectorItem
{
	/** Flag read by the selector panels; their usual code path runs while it is false. */
	public static boolean disabled;

	private String key;
	private String label;
	private SelectorGroup group;

	public String getKey()
	{
		return key;
	}

	/** The id of the column the item stands for: the selector's items are keyed by their column's id. */
	public int getId()
	{
		return Integer.parseInt(key);
	}

	public String getLabel()
	{
		return label;
	}

	public SelectorGroup getGroup()
	{
		return group;
	}

	public void setKey(String key)
	{
		this.key = key;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public void setGroup(SelectorGroup group)
	{
		this.group = group;
	}

	public SelectorItem(SelectorGroup group, String key, String label)
	{
		this.key = key;
		this.label = label;
		this.group = group;
	}
}
