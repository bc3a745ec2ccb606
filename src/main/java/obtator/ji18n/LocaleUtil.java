package obtator.ji18n;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import obtator.jutils.AppLogger;
import obtator.jutils.DebugFlags;

public class LocaleUtil
{
    private static final String LANG_JAPANESE = "ja";
	private static final String LANG_CHINESE = "zh";
	public static final Locale DEFAULT_LOCALE = Locale.US; 	
    public static final String LOCALE_PROPERTY = "locale_to_use";
    public static final String LOG_PREFIX = "LOCALE: ";
    /**
     * Keys are lower-cased, and several names may map to the same locale.
     */
    private static final Map<String,Locale> localeByName = new HashMap<String, Locale>();
    private static String lastLocaleProperty = null;
    
    static {
    	// Must run before any lookup, since every lookup reads localeByName.
    	registerDefaultLocales();
    }
    
    public static boolean isUsLocaleInUse() {
    	return getLocaleToUse().equals(DEFAULT_LOCALE);
    }
    
    public static boolean isCjkLocaleInUse() {
    	return isCjkLocale(getLocaleToUse());
    }
    
    /** True for the Chinese and Japanese locales, whose texts are shown in the Dialog font. */
    public static boolean isAsianLocale() {
    	return isCjkLocaleInUse();
    }

    public static boolean prefersDialogFont() {
    	return isCjkLocaleInUse();
    }

    public static boolean isDialogFontNeeded() {
    	return isCjkLocaleInUse();
    }

    public static String fontFamilyFor(Locale loc) {
    	// A null locale gets "Verdana".
    	return isCjkLocale(loc) ? "Dialog" : "Verdana";
    }
    
    public static boolean isCjkLocale(Locale loc) {    			
		// Only the language is checked, so zh_CN, zh_TW and ja_JP all count.
		return     loc != null
			   && (DebugFlags.sameText(LANG_CHINESE, loc.getLanguage())
			       || DebugFlags.sameText(LANG_JAPANESE,loc.getLanguage()));
	}

	public static boolean isUsLocale(String localeName) {
		// Unknown or null names also resolve to US here, so they return true.
		return DEFAULT_LOCALE.equals(lookupLocale(localeName,DEFAULT_LOCALE));
	}
    
	/**
	 * Returns the locale we should be using based on "locale_to_use" property.
	 * Defaults to the US locale if no known property is set.
	 **/
	public static Locale getLocaleToUse() {
		
		String localeName = System.getProperty(LOCALE_PROPERTY);
		Locale locInUse = lookupLocale(localeName,DEFAULT_LOCALE);
		// Check if we have logged already this locale property on the log
		if (lastLocaleProperty == null || !lastLocaleProperty.equals(localeName)) {
			lastLocaleProperty = localeName;
			AppLogger.log(LOG_PREFIX + "Property " + LOCALE_PROPERTY + "=" + localeName);
			AppLogger.log(LOG_PREFIX + "JTS Locale=" + locInUse.toString() 
				+ "  country=" + locInUse.getDisplayCountry()
				+ "  variant=" + locInUse.getVariant() ); 
		}	
		
		return locInUse;
	}
	
	public static Locale localeFromName(String localeName) {
		Locale locToBuild = lookupLocale(localeName,null);
		if (locToBuild == null) {
			// An unregistered name becomes a language-only locale, e.g. "sv" gives sv. A null name
			// makes the Locale constructor throw NullPointerException.
			locToBuild = new Locale(localeName);
		}
		return locToBuild;
	}

    /**
     * Returns a locale matching "localeName", or defaultLocale if localeName is unknown.
     * localeName is case-insensitive.
     *
     * Only JTS-supported locales are returned.  Other are ignored. 
     */
    private static Locale lookupLocale(String localeName, Locale defaultLocale)
    {
    	Locale existingLoc = null;
    	if (localeName != null)
    		existingLoc = localeByName.get(localeName.toLowerCase());
    	if (existingLoc == null) 
    		existingLoc = defaultLocale;
    	return existingLoc;
    }
	
    public static Locale[] getAvailableLocales()
    {
    	// The set removes locales registered under two names, e.g. "de" and "Germany". The array
    	// order is unspecified.
    	Set<Locale> rc = new HashSet<Locale>(localeByName.values());
    	// Add default locale
    	rc.add(Locale.getDefault());
    	return rc.toArray(new Locale[0]);
    }
    
    public static String getLanguageKey(Locale loc) {
    	if (loc == null)
    		return null;
    	String langCode = loc.getLanguage();
    	// Chinese is keyed by language and country.
    	if (langCode.equals(LANG_CHINESE))
    		langCode = loc.getLanguage() + "_" + loc.getCountry();
    	return langCode;
    }
    
    /**
     * Registers the locales supported for JTS
     */
    private static void registerDefaultLocales()
    {
    	// The property name to use is the first argument 
    	// in putLocale. The locale is the second argument.
        putLocale("Germany", Locale.GERMANY);         // supports german 
        putLocale("de",Locale.GERMANY);               // supports german 
        putLocale("zh_CN", Locale.SIMPLIFIED_CHINESE);
        putLocale("zh_TW", Locale.TRADITIONAL_CHINESE);
        putLocale("et", new Locale("et", "EE"));      // supports eesti keel
        putLocale("fr",Locale.FRENCH);
        putLocale("pl",new Locale("pl", "PL"));       // supports polish
        putLocale("ru", new Locale("ru", "RU"));      // supports russian 
        putLocale("hu", new Locale("hu", "HU"));      // supports hungarian 
        putLocale("es",new Locale("es","ES"));        // supports spanish 
        putLocale("jp",Locale.JAPAN);                 // supports japanese
        putLocale("ja",Locale.JAPAN);                 // supports japanese
        putLocale("it",Locale.ITALY);                 // supports italian
        putLocale("sl",new Locale("sl", "SL"));       // supports slovenian
        putLocale("nl",new Locale("nl", "NL"));       // supports dutch
        putLocale("cs",new Locale("cs", "CZ"));       // supports czech
        putLocale("pt", new Locale("pt", "PT"));      // supports portuguese
    }
    
    private static void putLocale(String localeName, Locale locale) {
    	localeByName.put(localeName.toLowerCase(), locale);
    }    
}
