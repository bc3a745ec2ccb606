/*
 * Stores each DataEvent it receives through FillTarget.dataRef for the owner's target.
 */
package solleza.update;

import cybezo.data.DataCallback;
import cybezo.data.DataEvent;

class DataListener extends DataCallback
{
	final DataOwner owner;

	DataListener(final DataOwner owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void onData(final DataEvent d)
	{
		FillTarget.dataRef(owner.target).set(d);
	}
}
