/*
 * Rewrites the cached decimal-format symbol data of each locale from
 * LocaleUtil.getAvailableLocales so the decimal separator starts with '.' and the grouping
 * separator with ','. With debug flags off it reads the private static cachedLocaleData map of
 * DecimalFormatSymbols through reflection. With them on it fetches each locale's data array
 * through reflected provider calls in getNonUsFormatData. Either way the first element of that
 * array is taken as a String array, and the first character of its first two entries is
 * overwritten in place. Failures are printed to stderr through buildErrorMessage rather than
 * thrown.
 */
package obtator.ji18n;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormatSymbols;
import java.text.spi.DecimalFormatSymbolsProvider;
import java.util.Locale;
import java.util.Map;

import obtator.jutils.DebugFlags;

public class LocaleFormatPatcher 
{	
    private static final char DECIMAL_POINT = '.';
	private static final char GROUPING_COMMA = ',';

	/** Forces non-US locales to use a decimal point as decimal separator and comma as grouping separator. */
	public static void applyDecimalSeparatorFix() {
		try {    
			Field lcdField = null;
			try {
				if (!DebugFlags.isEnabled()) {
					lcdField = DecimalFormatSymbols.class.getDeclaredField("cachedLocaleData");	
					lcdField.setAccessible(true);
				}
			} catch (Exception e) {
				System.err.println(buildErrorMessage(e));
				// Without the cache field there is nothing to patch, so the method stops after
				// reporting.
				return;
			}

			@SuppressWarnings("unchecked")
			Map<Locale, Object[]> lcdMap = lcdField != null ? (Map<Locale, Object[]>) lcdField.get(null) : null;

			// The exception goes to the outer catch, which only prints the message, so no locale
			// is patched.
			if (!DebugFlags.isEnabled() && lcdMap == null) {
				throw new Exception("cacheLocalData is null and it should not be");
			}

			// force all available locales to use the decimal separator we want
			for (Locale loc : LocaleUtil.getAvailableLocales()) {					
				DecimalFormatSymbols dfs = new DecimalFormatSymbols(loc);
				char decimalSep = dfs.getDecimalSeparator();
				// A locale is patched if its decimal separator is not '.' or, failing that, if its
				// grouping separator is not ','; with '.' and ' ' the second test selects it.
				boolean needPatch = decimalSep != DECIMAL_POINT;
				if (!needPatch) {
				  decimalSep = dfs.getGroupingSeparator();   // overloads variable
				  needPatch = decimalSep != GROUPING_COMMA; 
				}
				// The data is null when no patch is needed or the locale has no entry, and the
				// locale is then skipped.
				Object[] locData = needPatch ? (DebugFlags.isEnabled() ? getNonUsFormatData(loc) : lcdMap.get(loc)) : null;
				if (locData == null) 
					continue;
				String[] tmpNames = (String[]) locData[0];
				// Only the leading character is replaced, and any characters after it are kept.
				if (tmpNames[0].charAt(0) != DECIMAL_POINT) {
					StringBuilder sb = new StringBuilder(tmpNames[0]);
					sb.setCharAt(0, DECIMAL_POINT);
					// In the cache path this array is the one held by the map, so later lookups
					// for the locale see the new separators.
					tmpNames[0] = sb.toString();										
				}
				if (tmpNames[1].charAt(0) != GROUPING_COMMA) {
					StringBuilder sb = new StringBuilder(tmpNames[1]);
					sb.setCharAt(0, GROUPING_COMMA);
					tmpNames[1] = sb.toString();
				}
			}
		} catch(Throwable e) {
			System.err.println(buildErrorMessage(e));
		}
	}

	/**
	 * Returns the locale's symbol data array, or null if the adapter or resources cannot be
	 * reached or any reflective call fails.
	 */
	private static Object[] getNonUsFormatData(Locale loc) 
	{
		try {
			Class<?> LocaleProviderAdapterClass = Class.forName("sun.util.locale.provider.LocaleProviderAdapter");
			Class<?> ResourceBundleBasedAdapterClass = Class.forName("sun.util.locale.provider.ResourceBundleBasedAdapter");
			Class<?> LocaleResourcesClass = Class.forName("sun.util.locale.provider.LocaleResources");
			if (LocaleProviderAdapterClass == null || ResourceBundleBasedAdapterClass == null || LocaleResourcesClass == null)
				return null;
			// Replacement code equiv to: LocaleProviderAdapter adapter = LocaleProviderAdapter.getAdapter(DecimalFormatSymbolsProvider.class, loc);  
			Method getAdapterMethod = LocaleProviderAdapterClass.getMethod("getAdapter", Class.class, Locale.class);
			// Replacement code equiv to: if (!(adapter instanceof ResourceBundleBasedAdapter)) {       
			// 										         adapter = LocaleProviderAdapter.getResourceBundleBased();  
			Method getResourceBundleAdapterMethod = LocaleProviderAdapterClass.getMethod("getResourceBundleBased");
			// Replacement code equiv to: LocaleResources resource = ((ResourceBundleBasedAdapter)adapter).getLocaleResources(loc); 
			Method getLocaleResourcesMethod = LocaleProviderAdapterClass.getMethod("getLocaleResources", Locale.class);
			// Replacement code equiv to: Object[] data = resource.getDecimalFormatSymbolsData(); 
			Method getDecimalFormatSymbolsDataMethod = LocaleResourcesClass.getMethod("getDecimalFormatSymbolsData"); 

			Object adapter = null;
			if (getAdapterMethod != null)
				adapter = getAdapterMethod.invoke(null, DecimalFormatSymbolsProvider.class, loc);
			// Adapters that are not resource-bundle based are replaced by the resource-bundle
			// based one.
			if (!ResourceBundleBasedAdapterClass.isInstance(adapter)) {
				if (getResourceBundleAdapterMethod != null)
					adapter = getResourceBundleAdapterMethod.invoke(null);
			}
			if (adapter == null)
				return null;
			Object lcdObject = getLocaleResourcesMethod.invoke(adapter, loc);
					return lcdObject!= null 
							? (Object[]) getDecimalFormatSymbolsDataMethod.invoke(lcdObject)
									: null;

		} catch (Throwable e) {
			System.err.println(buildErrorMessage(e));
		}

		return null;
	}

	protected static String buildErrorMessage(Throwable e) {
		return "ERROR: Failed to override non-us locale formatting:" + e.getMessage();
	}

}
