/*
 * Tracks which service region the client works against and turns region settings into web URLs.
 * One shared instance holds several pieces of state: the login session, the region in use, the
 * region read from the stored settings, a fixed list of known regions and a map of URL settings
 * trimmed on put. loadRegion runs after login and picks a region from the stored code, then the
 * passed code, then the login's host, falling back to CUSTOM. saveRegion and setCurrentRegion
 * write the region code back to the settings store. buildWebUrl and getUrl build addresses from
 * the region's web host or a configured webserver setting, while getUserScope separately
 * classifies a connection by host and port.
 */
package obtator.trader.common.url;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import obtator.jclient.context.IApplicationContext;
import obtator.jclient.login.LoginSession;
import obtator.jclient.login.LoginUtils;
import obtator.jconnection.ConnectionConfig;
import obtator.belvalio.SettingsStore;
import obtator.jutils.AppLogger;
import obtator.jutils.DebugFlags;
import obtator.jutils.UrlUtils;

public class RegionManager {
	
	/**
	 * When set, this value replaces the placeholder in getUrl and, for selectable regions,
	 * overrides the region's web host in buildWebUrl.
	 */
	public static final String WEBSERVER_KEY = "region_webserver";

	private static final String WEBSERVER_PLACEHOLDER = "%WEBSERVER%";

	/**
	 * Created eagerly, but the constructor stays public, so other instances with their own state
	 * can still exist.
	 */
	private static final RegionManager INSTANCE = new RegionManager();
	
	public static RegionManager getInstance() {
		return INSTANCE;
	}
	
	private LoginSession login;
	/**
	 * Stays US until loadRegion or setRegion changes it.
	 */
	private Region region = Region.US;
	/**
	 * Only loadRegion sets this; null means neither the stored code nor the passed code named a
	 * known region.
	 */
	private Region storedRegion;
	/**
	 * Order matters because findRegionById and findRegionByHost return the first match in this
	 * list.
	 */
	private final List<Region> regions;
	/**
	 * Normalization happens on put only, so a null key or value is stored as "", but get uses the
	 * key exactly as passed.
	 */
	private final Map<String, String> settings = new NormalizingSettingsMap(this);
	
	private static String toTrimmedString(String s) {
	    return DebugFlags.nullToEmpty(s).trim();
	}
	
	/**
	 * Package-private so NormalizingSettingsMap applies the same trimming to both keys and values.
	 */
	static String normalizeKey(String s) {
	    return toTrimmedString(s);
	}

	public RegionManager() {
	    this.regions = new ArrayList<Region>();
	    this.regions.add(Region.US);
	    this.regions.add(Region.CH);
	    this.regions.add(Region.HK);
	    this.regions.add(Region.INTERNAL);
	    this.regions.add(Region.INTERNAL_ASIA);
	    this.regions.add(Region.SATELLITE);
	}
	
	public LoginSession getLogin() {
		return this.login;
	}
	
	/**
	 * The first session wins: later calls only log a warning, so loadRegion cannot replace a
	 * session already set.
	 */
	public void setLogin(LoginSession loginSession) {
		if (this.getLogin() != null) {
			AppLogger.warn("Region is already set");
		} else {
			this.login = loginSession;
		}
	}
	
	public Region getRegion() {
		return this.region;
	}
	
	public void setRegion(Region region) {
		this.region = region;
	}

	/** The region in use (the settings' region page shows it). */
	public Region getCurrentRegion() {
		return getRegion();
	}

	/** The regions the user may choose from (see getAvailableRegions). */
	public List<Region> getRegions() {
		return getAvailableRegions();
	}

	/** Takes the region chosen on the settings' region page and stores it for the next start. */
	public void setCurrentRegion(Region region) {
		setRegion(region);
		saveRegion(region);
	}
	
	/**
	 * A CUSTOM region never requires login; any other region requires it only while nobody is
	 * logged in.
	 */
	public boolean isLoginRequired() {
	    boolean required = !LoginUtils.isLoggedIn()
	                && this.region != Region.CUSTOM;
		return required;
	}
	
	/**
	 * With no login, internalUser is false, so only non-internal regions are listed, plus the
	 * current region.
	 */
	public List<Region> getAvailableRegions() {
		List<Region> list = new ArrayList<Region>();
		Iterator<Region> iterator = this.regions.iterator();
		while (iterator.hasNext()) {
			Region region = iterator.next();
			// internal users get the internal regions, everyone else the public ones
			boolean internalUser = this.getLogin() != null
					&& (this.getLogin().isInternalUser() || this.getLogin().isInternalMode());
			// Internal users, or sessions in internal mode, get internal regions and everyone else
			// the rest; a public user whose current region is INTERNAL still sees it through the
			// check below.
			if (internalUser ? region.isInternal() : !region.isInternal()) {
				list.add(region);
			}
		}
		if (this.region != null && !list.contains(this.region)) {
			list.add(this.region);
		}
		// The region matching the login's host is appended if filtering dropped it, so the
		// account's own region stays selectable.
		Region accountRegion = this.getLogin() != null
				? findRegionByHost(this.getLogin().getActiveConfig().getHost()) : null;
		if (accountRegion != null && !list.contains(accountRegion)) {
			list.add(accountRegion);
		}
		return list;
	}
	
	public boolean matchesStoredRegion(String region) {
		return this.storedRegion != null && this.storedRegion.matchesHost(region);
	}
	
	public boolean hasStoredRegion() {
		return this.storedRegion != null;
	}
	
	/**
	 * The login must be non-null whenever no code resolves, because the fallback reads its active
	 * config host.
	 */
	public void loadRegion(LoginSession login, String regionCode) {
		setLogin(login);
		// A known code in the settings store wins over regionCode; regionCode is tried only when
		// the stored code is missing or unknown.
		Region loadedStoredRegion = this.findRegionById(this.readStoredRegionCode());
		if (loadedStoredRegion == null) {
			loadedStoredRegion = this.findRegionById(regionCode);
		}
		if (loadedStoredRegion != null) {
			this.storedRegion = loadedStoredRegion;
			this.region = this.storedRegion;
		} else {
			// With no known code, the stored region is cleared and the region is inferred from the
			// login's host, becoming CUSTOM if no region matches.
			this.storedRegion = null;
			Region hostRegion = findRegionByHost(login.getActiveConfig().getHost());
			
			if (hostRegion != null)
				this.region = hostRegion;
			else
				this.region = Region.CUSTOM;
		}
		AppLogger.info(new StringBuilder("Region:").append(this.region).toString());
	}
	
	/**
	 * Unlike loadRegion, this reads the store on every call, changes no field and falls back to
	 * the current region.
	 */
	public Region resolveRegion() {
		Region resolved = this.findRegionById(this.readStoredRegionCode());
		if (resolved == null) {
			resolved = this.region;
		}
		return resolved;
	}
	
	/**
	 * Any exception from the settings store is logged and treated like a missing key, returning
	 * null.
	 */
	private String readStoredRegionCode() {
		try {
			SettingsStore settingsStore = new SettingsStore();
			if (!settingsStore.contains(SettingsStore.getRegionKey())) {
				return null;
			}
			return settingsStore.getValue(SettingsStore.getRegionKey());
		} catch(Exception e) {
			AppLogger.error(e);
		}
		return null;
	}
	
	/**
	 * A null or empty code returns null; CUSTOM is checked last because it is not in the known
	 * list.
	 */
	private Region findRegionById(String region) {
		if (DebugFlags.isEmpty(region)) {
			return null;
		}
		Iterator<Region> iterator = this.regions.iterator();
		boolean matches = false;
		Region next;
		while(iterator.hasNext()) {
			next = iterator.next();
			matches = DebugFlags.areEqual(region, next.getCode());
			if(matches) {
				return next;
			}
		}
		matches = DebugFlags.areEqual(region, Region.CUSTOM.getCode());
		return matches ? Region.CUSTOM : null;
	}
	
	private Region findRegionByHost(String host) {
		if (DebugFlags.isEmpty(host)) {
			return null;
		}
		// The host is lowercased and trimmed first, so matchesHost always sees the normalized
		// form.
		host = host.toLowerCase().trim();
		Region next;
		for(Iterator<Region> iterator = this.regions.iterator(); iterator.hasNext();) {
			next = iterator.next();
			if(next.matchesHost(host)) {
				return next;
			}
		}
		return null;
	}

	public void saveCurrentRegion() {
		this.saveRegion(this.region);
	}
	
	/**
	 * If the store reports it needs a rewrite after the first write, the same code is written once
	 * more.
	 */
	public void saveRegion(Region region) {
		SettingsStore.write(SettingsStore.getRegionKey(), region.getCode());
		if (!SettingsStore.needsRewrite()) {
			return;
		}
		SettingsStore.write(SettingsStore.getRegionKey(), region.getCode());
	}

	public String buildWebUrl(String path) {
		// Only selectable regions may use the webserver setting; otherwise, or when that setting
		// is absent, the region's web host is lowercased and used.
		String webserver = this.region.isSelectable() ? this.getWebserver() : null;
		if (webserver == null) {
			webserver = this.region.getWebHost().toLowerCase();
		}
		if (DebugFlags.isEmpty(webserver)) {
			AppLogger.warn(new StringBuilder("No website identified for region:")
			        .append(this.region).toString());
			return null;
		} else {
		    if (!webserver.endsWith("/")
		            && !path.startsWith("/")) {
		        webserver = new StringBuilder(webserver).append("/").toString();
		    }
		    if (!UrlUtils.hasProtocol(webserver)) {
		        webserver = new StringBuilder("http://").append(webserver).toString();
		    }
		    AppLogger.info(new StringBuilder("WebRegionURL")
		            .append(" Path:").append(path)
		            .append(" URL:").append(webserver).append(path).toString());
		    return new StringBuilder(webserver).append(path).toString();
		}
	}
	
	/**
	 * An unknown key yields null, and without a webserver setting the stored URL comes back
	 * unchanged.
	 */
	public String getUrl(String key) {
		return replaceWebserver(this.settings.get(key), this.getWebserver());
	}
	
	public void putSetting(String key, String value) {
		this.settings.put(key, value);
	}
	
	private String getWebserver() {
		return this.settings.get(WEBSERVER_KEY);
	}
	
	public static String replaceWebserver(String url, String webserver) {
		String result = url;
		// Replacement needs both values non-empty and changes only the first placeholder
		// occurrence.
		if (DebugFlags.isNotEmpty(webserver) && DebugFlags.isNotEmpty(url)) {
			result = url.replaceFirst("%WEBSERVER%", webserver);
		}
		return result;
	}
	
	// picks the user scope from the gateway host and port
	public static IApplicationContext.UserScope getUserScope(ConnectionConfig connectionConfig) {
		// A null config counts as PUBLIC, and a null host becomes empty, which matches none of the
		// host groups.
		if (connectionConfig == null) {
			return IApplicationContext.UserScope.PUBLIC;
		} else {
			String host = connectionConfig.getHost() != null ? connectionConfig.getHost().toLowerCase() : "";
			int port = connectionConfig.getPort();
			final boolean isInternalHost = host.equals("qa-gateway1.example")
					|| host.equals("203.0.113.11");
			final boolean isBeta = host.equals("gateway2.example")
					|| host.equals("203.0.113.12");
			final boolean isInternalServer = host.equals("internal-a.example")
					|| host.equals("203.0.113.21")
					|| host.equals("internal-b.example")
					|| host.equals("203.0.113.22")
					|| host.equals("internal-c.example")
					|| host.equals("203.0.113.23")
					|| host.equals("internal-d.example")
					|| host.equals("203.0.113.24");
			final boolean isRemoteGateway = host.equals("remote-a.example")
					|| host.equals("192.168.250.10")
					|| host.equals("remote-b.example")
					|| host.equals("192.168.79.10");
			// QA is tested before INTERNAL and the port decides between them: a host in the first
			// group is QA on port 4040, INTERNAL on 4000 and PUBLIC on any other port.
			if ((isInternalHost && port == 4040)
					|| (isBeta && port == 15000)
					|| (isRemoteGateway && port == 4040)) {
				return IApplicationContext.UserScope.QA;
			}
			if ((isInternalHost && port == 4000)
					|| (isInternalServer && port == 4000)
					|| (isRemoteGateway && port == 4080)) {
				return IApplicationContext.UserScope.INTERNAL;
			}
			return IApplicationContext.UserScope.PUBLIC;
		}
	}
}
