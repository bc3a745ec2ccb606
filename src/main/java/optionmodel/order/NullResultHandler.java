/*
 * ResultCallback that ignores both results and failure reasons.
 */
package optionmodel.order;

import java.util.List;

/*package-local*/final class NullResultHandler implements ResultCallback
{
	@Override
	public void onResult(List<OptionEntry> entries)
	{
	}

	@Override
	public void onFailure(String reason)
	{
	}
}
