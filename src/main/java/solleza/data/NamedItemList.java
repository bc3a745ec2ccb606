/*
 * A list of SeriesDataSourceKey entries with index lookup and removal of the first entry whose
 * name matches.
 */
package solleza.data;

import java.util.ArrayList;
import java.util.Iterator;

public class NamedItemList extends ArrayList<SeriesDataSourceKey>
{
	
	public SeriesDataSourceKey getItem(int index)
	{
		SeriesDataSourceKey item = super.get(index);
		return item;
	}
	
	/**
	 * In mode zero this removes only the first match and stops. In other modes the loop exits on
	 * its first element without removing anything.
	 */
	public void removeByName(String name)
	{
		boolean branch = HighLowDataItem.sessionMode == 0;
		
		SeriesDataSourceKey item;
		
		for
		(
			Iterator<SeriesDataSourceKey> it = iterator();
			it.hasNext();
		)
		{
			item = it.next();
			
			if (!branch)
				break;
			
			if (item.getName().equals(name))
			{
				it.remove();
				return;
			}
		}
	}
}
