/*
 * Swaps placeholder tokens in UI text for fixed product and company names, and reports whether a
 * text holds any such token.
 */
package obtator.ji18n;

import obtator.jutils.DebugFlags;

final class ProductNameReplacer implements ProductTextFilter 
{
	@Override
	public String replaceProductNames(String text)
	{
		if (!DebugFlags.isBlank(text)) {
			// The tokens contain no regex metacharacters, and "%PRODNAME%" never matches inside
			// "%SHORT_PRODNAME%", so the order is safe.
			text = text.replaceAll("%PRODNAME%",  "Trader Workstation");
			text = text.replaceAll("%COMPNAME%",  "Interactive Brokers");
			text = text.replaceAll("%SHORT_PRODNAME%", "TWS");
			text = text.replaceAll("%SHORT_COMPNAME%", "IB");
		}
		return text;
	}

	@Override
	public boolean hasProductPlaceholder(String text) 
	{
		if (DebugFlags.isBlank(text))
			return false;
		return text.contains("%PRODNAME%") || text.contains("%COMPNAME%") || text.contains("%SHORT_PRODNAME%") || text.contains("%SHORT_COMPNAME%");
	}
}
