/*
 * Keeps the saved layout of a client's windows: a map of window configurations keyed by name and
 * slot, plus a version, a z-order string and an anchor flag. Most accessors create the map lazily,
 * so callers can add, find or remove configurations on a fresh instance, and showWindows then
 * shows the content of every stored configuration. adjustAnchorSlots and removeInvalidEntries
 * rewrite the map in place, renumbering slots or dropping frame entries that point at missing or
 * unshowable windows. The two iterators walk a snapshot of the map and yield only visible
 * configurations, and deepCopy duplicates the whole object through an XML round trip.
 */
package belvalio;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import jclient.ClientApp;

import talrenex.ExecTableColumnCollection;

import jutils.ArrayUtils;

import jxmlable.DontObfuscate;
import jxmlable.XmlGenerator;
import jxmlable.XmlParser;

public class WindowsSettings implements DontObfuscate {
    /**
     * Null until first needed; ensureSettingsMap and getSettingsMap create it, while
     * hasConfigurations and removeInvalidEntries treat null as having no configurations.
     */
    private WindowConfigurationMap m_settingsMap;
    private WindowsSettingsVersion m_version;
    /**
     * Stored and returned as given; nothing in this class parses it.
     */
    private java.lang.String m_windowsZOrder;
    private boolean m_useIbisBAnchor;

    public String getWindowsZOrder() {
      return m_windowsZOrder;
    }

    public boolean isUseIbisBAnchor() {
        return m_useIbisBAnchor;
    }

    public WindowsSettings() {}

    public void setVersion(WindowsSettingsVersion version) {
        m_version = version;
    }

    public void setWindowsZOrder(String windowsZOrder) {
      m_windowsZOrder = windowsZOrder;
    }

    public void setUseIbisBAnchor(boolean useIbisBAnchor) {
        m_useIbisBAnchor = useIbisBAnchor;
    }

    private static ClientApp getClientContext() {
        return ClientApp.getInstance();
    }

    /**
     * The Execution Window configuration is created if absent and its ExecutionContent is marked
     * as the main window before anything is shown. So that window is shown even when no
     * configurations were stored, and the map is never null by the loop below.
     */
    public void showWindows() {
// Put the execution content into the main window
        ExecutionContent ec =
                (ExecutionContent)getOrCreateConfiguration(
                        "Execution Window").getContent(ExecutionContent.class);
        ec.setWinType(ExecTableColumnCollection.WinType.MAIN_WIN);

// Show the windows whose configurations we have
        if (m_settingsMap != null) {
            for (Enumeration e = m_settingsMap.keys(); e.hasMoreElements(); ) {
                String name = (String)e.nextElement();
                WindowConfiguration wc = m_settingsMap.get(name);
                // i holds the content count and ii the index, so every content of each
                // configuration is shown in index order.
                for (int i = wc.getContentCount(), ii = 0; ii < i; ii++) {
                    wc.getContentAt(ii).show();
                }
            }
        }
    }

    /**
     * Does nothing unless the map exists, permissions allow a trading action, and the map contains
     * "Anchor Window" with "0". Otherwise each visible configuration whose name starts with one of
     * sitePrefixes, except excludedPrefix, is renumbered. Anchor Window gets slot 1 and the others
     * take 2, 3, and so on, in ascending order of their old slot.
     */
    public void adjustAnchorSlots(String[] sitePrefixes, String excludedPrefix) {
        if (m_settingsMap != null) {
            boolean needAdjustment = getClientContext().getPermissions().allowsTradingAction();
            if (!needAdjustment) {
                return;
            }
            needAdjustment = m_settingsMap.contains("Anchor Window", "0");

            if (needAdjustment) {
                ArrayUtils.logInfo("Found anchor window with slot 0, will adjust all associated frames up");

                // configurations grouped by their numeric slot, in slot order
                TreeMap tm = new TreeMap();
                for (String currentSitePrefix : sitePrefixes) {
                    if (ArrayUtils.areEqual(excludedPrefix, currentSitePrefix))
                        continue;

                    // namedIterator walks a copy of the map values, so removing cnf inside this
                    // loop does not disturb iteration. Nothing is re-added until all prefixes are
                    // done, so a configuration matched by two overlapping prefixes is collected
                    // only once.
                    for(Iterator it = namedIterator(currentSitePrefix);
                        it.hasNext(); ) {
                        final WindowConfiguration cnf = (WindowConfiguration)it.next();
                        // Removed under its old key before its slot changes, because the key is
                        // built from name and slot; addConfiguration below stores it again under
                        // the new slot.
                        removeConfiguration(cnf);

                        final int slotkey = ArrayUtils.parseInt(cnf.getSlot());

                        // Configurations that share a slot value are kept together in the order
                        // they were found.
                        ArrayList l= (ArrayList)tm.get(slotkey);
                        if (l == null) {
                            l= new ArrayList();
                            tm.put(slotkey, l);
                        }
                        l.add(cnf);
                    }
                }

                // Example: old slots 0 for Anchor Window, 3 and 3 for two frames, and 5 for
                // another. The anchor becomes 1, the two frames at 3 become 2 and 3, and the one
                // at 5 becomes 4; the anchor does not use up a number.
                int firstUnusedSlot = 2;
                for(Iterator it = tm.keySet().iterator(); it.hasNext(); ) {
                    int slot = (Integer)it.next();
                    ArrayList l = (ArrayList)tm.get(slot);
                    for(Iterator ii = l.iterator(); ii.hasNext();) {
                        WindowConfiguration cnf = (WindowConfiguration)ii.next();

                        if (ArrayUtils.areEqual("Anchor Window", cnf.getName())) {
                            cnf.setSlot("1");
                        } else {
                            cnf.setSlot(String.valueOf(firstUnusedSlot++));
                        }
                        addConfiguration(cnf);
                    }
                }
            }
        }
    }

//
// Remove values for various windows considered invalid
//
    public void removeInvalidEntries() {
        WindowConfigurationMap map = m_settingsMap;
        if (map == null) return;

        Iterator it = map.entrySet().iterator();
        for (Map.Entry entry; it.hasNext(); ) {
            entry = (Map.Entry)it.next();
            WindowConfiguration c = (WindowConfiguration)entry.getValue();
            ExtendedConfigurationMap em = c.getExtendedConfigurations();
            if (em == null) continue;

            // Keys are collected and removed after the loop, so em is not changed while its entry
            // iterator is still open.
            Set<Object> keysToRemove = new HashSet<Object>();
            Iterator i2 = em.entrySet().iterator();
            for (Map.Entry windowValue; i2.hasNext(); ) {
                windowValue = (Map.Entry)i2.next();
                final Object value = windowValue.getValue();
                // Only entries holding an InternalFrameConfiguration are checked; other extended
                // values are kept as they are.
                if (!(value instanceof InternalFrameConfiguration)) continue;
                // The extended entry's key is looked up as a key of the settings map itself. If no
                // configuration has that key, the frame entry is dropped.
                WindowConfiguration wc = m_settingsMap.get(windowValue.getKey());
                if (wc == null) {
                    keysToRemove.add(windowValue.getKey());
                } else {
                    if ("Anchor Window".equals(wc.getName())) {
                        continue;
                    } else if ("Main Window".equals(wc.getName())) {
                        continue;
                    } else {
                        // A visible window counts as showable if it is showing or restorable, and
                        // a hidden one only if it is restorable. A window that is not showable
                        // loses its entry and is also marked not visible.
                        boolean isShowable = wc.isVisible()
                                ? wc.isShowing() || wc.isRestorable()
                                : wc.isRestorable();
                        if (!isShowable) {
                            keysToRemove.add(windowValue.getKey());
                            wc.setVisible(false);
                        }
                    }
                }
            }

            for (Object keyToRemove : keysToRemove) {
                em.remove((String) keyToRemove);
            }
        }
    }

    public WindowsSettingsVersion getVersion() {
        // A missing version becomes 0.0, so callers never receive null.
        if (m_version == null) {
            m_version = new WindowsSettingsVersion();
        }
        return m_version;
    }

    public void mergeFrom(WindowsSettings other) {
        mergeFrom(other, false);
    }

    /**
     * With bypassChecks true, the collision logging is skipped. Collisions are only logged, never
     * prevented: putAll lets a configuration from other replace one stored under the same key.
     */
    public void mergeFrom(WindowsSettings other, boolean bypassChecks) {
        if (other.m_settingsMap == null) {
            return;
        }
        if (!bypassChecks) {
            checkNameCollisions(other);
        }

        m_settingsMap.putAll(other.m_settingsMap);
    }

    /** The window configurations by key (name and slot); an empty map before any was stored. */
    public WindowConfigurationMap getSettingsMap() {
        // Returns the live map, so changes made through it change these settings.
        if (m_settingsMap == null) m_settingsMap = new WindowConfigurationMap();
        return m_settingsMap;
    }

    /**
     * Logs one warning for each key present in both maps and changes nothing.
     */
    public void checkNameCollisions(WindowsSettings other) {
        for (Iterator i=m_settingsMap.keySet().iterator(); i.hasNext(); ) {
            String key = (String)i.next();
            if (other.m_settingsMap.containsKey(key)) {
                ArrayUtils.logWarning("name collide [" + key + ", map [" + m_settingsMap + "], other [" + other.m_settingsMap + "]");
            }
        }
    }

    public WindowConfiguration getOrCreateConfiguration(String windowName) {
        return getOrCreateConfiguration(windowName, null);
    }

// Returns an existing WindowConfiguration or a new WindowConfiguration if
// none matched the provided windowName and suffix.
    public WindowConfiguration getOrCreateConfiguration(String windowName, String suffix) {
        // When find yields no WindowConfiguration, a new one built from windowName and suffix is
        // stored through addConfiguration and returned.
        ensureSettingsMap();
        WindowConfiguration cfg = null;
        Object o = m_settingsMap.find(windowName, suffix);
        if (o instanceof WindowConfiguration) {
            cfg = (WindowConfiguration)o;
        } else {
            cfg = new WindowConfiguration(windowName, suffix);
            addConfiguration(cfg);
        }
        return cfg;
    }

    public WindowConfiguration findConfiguration(String windowName, String suffix) {
        ensureSettingsMap();
        final Object o = m_settingsMap.find(windowName, suffix);
        // Null when nothing matches or the stored object is not a WindowConfiguration.
        return (o instanceof WindowConfiguration)
                ? (WindowConfiguration)o
                : null;
    }

    public boolean hasConfiguration(String windowName) {
        return hasConfiguration(windowName, null);
    }

    public boolean hasConfiguration(String windowName, String suffix) {
        ensureSettingsMap();
        return m_settingsMap.contains(windowName, suffix);
    }

    /**
     * Null or nameless configurations are only logged and give a null result. Otherwise the
     * configuration is stored under its name and slot, and whatever putConfiguration returns is
     * passed back.
     */
    public WindowConfiguration addConfiguration(WindowConfiguration wc) {
        WindowConfiguration result = null;
        ensureSettingsMap();
        if (null != wc && ArrayUtils.isNotEmpty(wc.getName())) {
            result = m_settingsMap.putConfiguration(wc.getName(), wc.getSlot(), wc);
        } else {
            ArrayUtils.logInfo("incorrect windowConfiguration [" + wc + "]");
        }
        return result;
    }

    public WindowConfiguration removeConfiguration(WindowConfiguration wc) {
        WindowConfiguration result = null;
        ensureSettingsMap();
        if (null != wc && ArrayUtils.isNotEmpty(wc.getName())) {
            // The key comes from the configuration's current name and slot, so this must run
            // before the slot is changed, as adjustAnchorSlots does.
            String key = WindowConfigurationMap.makeKey(wc.getName(), wc.getSlot());
            result = m_settingsMap.remove(key);
        } else {
            ArrayUtils.logInfo("failed to remove incorrect windowConfiguration [" + wc + "]");
        }
        return result;
    }

    /**
     * Takes a ready-made key and, unlike the other accessors, does not create the map first.
     */
    public WindowConfiguration removeConfigurationByKey(String key) {
        return m_settingsMap.remove(key);
    }

    /**
     * "Anchor Window" becomes "anchor_window"; null or an empty name gives "".
     */
    static String normalizeName(String name) {
        String normalized = "";
        if (null != name && name.length() > 0) {
            normalized = name.toLowerCase().replace(' ', '_');
        }
        return normalized;
    }

    private void ensureSettingsMap() {
        if (null == m_settingsMap) {
            m_settingsMap = new WindowConfigurationMap();
        }
    }


    public Iterator<WindowConfiguration> visibleIterator() {
        return new VisibleIter();
    }

    /**
     * Each call returns a fresh iterator that serves as its own Iterable, so the result can be
     * looped over only once.
     */
    public Iterable<WindowConfiguration> visibleConfigurations() {
        return new VisibleIter();
    }

    /**
     * Walks a copy of the map values taken at construction, so later changes to the map are not
     * seen. The next visible configuration is looked up one step ahead.
     */
    private class VisibleIter implements Iterator<WindowConfiguration>,
            Iterable<WindowConfiguration> {
        private WindowConfiguration m_next;
        private final java.util.Iterator<WindowConfiguration> m_i;

        VisibleIter() {
            m_next = null;
            ensureSettingsMap();
            final Collection<WindowConfiguration> col =
                    new ArrayList<WindowConfiguration>(m_settingsMap.values());
            m_i = col.iterator();
            // Fetching ahead lets hasNext be a plain null check.
            m_next = findNextVisible();
        }

        public Iterator<WindowConfiguration> iterator() {
            return this;
        }

        private WindowConfiguration findNextVisible() {
            WindowConfiguration r = null;
            while(m_i.hasNext()) {
                final WindowConfiguration wc = m_i.next();
                if (wc.isVisible()) {
                    r = wc;
                    break;
                }
            }

            return r;
        }

        public boolean hasNext() {
            return m_next != null;
        }

        /**
         * Returns the prefetched configuration and then fetches the next one in the finally block.
         * Past the end it returns null instead of throwing.
         */
        public WindowConfiguration next() {
            try {
                return m_next;
            } finally {
                m_next = findNextVisible();
            }
        }

        /**
         * Removal is not supported here; the call only logs and nothing is removed.
         */
        public void remove() {
            ArrayUtils.logWarning("Collection is read-only");
        }

    } // end class VisibleIter

    public Iterator<WindowConfiguration> namedIterator(String windowName) {
        return new VisibleNamedIter(windowName);
    }

    /**
     * Works like VisibleIter but skips names that do not start with m_windowName. The match is
     * case-sensitive, so "Anchor" matches "Anchor Window" but "anchor" does not.
     */
    private class VisibleNamedIter implements Iterator<WindowConfiguration>,
            Iterable<WindowConfiguration> {
        private WindowConfiguration m_next;
        private final java.util.Iterator<WindowConfiguration> m_i;
        private String m_windowName;

        VisibleNamedIter(String windowName) {
            m_next = null;
            m_windowName = windowName;
            ensureSettingsMap();
            final Collection<WindowConfiguration> col =
                    new ArrayList<WindowConfiguration>(m_settingsMap.values());
            m_i = col.iterator();
            m_next = findNextVisible();
        }

        public Iterator<WindowConfiguration> iterator() {
            return this;
        }

        private WindowConfiguration findNextVisible() {
            WindowConfiguration r = null;
            while(m_i.hasNext()) {
                final WindowConfiguration wc = m_i.next();
                if (wc.isVisible()) {
                    if (!wc.getName().startsWith(m_windowName)) {
                        continue;
                    }
                    r = wc;
                    break;
                }
            }

            return r;
        }

        public boolean hasNext() {
            return m_next != null;
        }

        public WindowConfiguration next() {
            try {
                return m_next;
            } finally {
                m_next = findNextVisible();
            }
        }

        public void remove() {
            ArrayUtils.logWarning("Collection is read-only");
        }

    } // end class VisibleNamedIter

    /**
     * Returns a copy, so adding to or removing from the list leaves the map unchanged.
     */
    public Collection<WindowConfiguration> getAllConfigurations() {
        ensureSettingsMap();
        return new ArrayList<WindowConfiguration>(m_settingsMap.values());
    }

    /**
     * Copies through an XML round trip. On an exception, or when the parse yields something other
     * than WindowsSettings, the result is an empty WindowsSettings that shares this object's
     * version instance.
     */
    public WindowsSettings deepCopy() {
        WindowsSettings result = null;

        try {
                    Object copy = copyViaXml(this, new WindowsSettings());
                    if (copy instanceof WindowsSettings) {
                        result = (WindowsSettings)copy;
                    }
        } catch (Exception ex) {
            ArrayUtils.logError("Error performing a deepcopy of WindowsSettings", ex);
        }

        if (null == result) {
            result = new WindowsSettings();
            result.setVersion(m_version);
        }
        return result;
    }

    /**
     * Writes o as XML with the new header and parses it back with parent as the target. The caller
     * must check the type of the result.
     */
    public static Object copyViaXml(Object o, Object parent) {
        return XmlParser.parse(XmlGenerator.getXml(o, XmlGenerator.NEW_HEADER), parent);
    }

    /**
     * Copies through Java serialization in memory, so o and everything it references must be
     * Serializable. Any failure is logged and gives null.
     */
    public static Object serializedCopy(Object o) {
        Object copy = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(o);
            ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bis);
            copy = ois.readObject();
        } catch (Exception ex) {
            ArrayUtils.logException(ex);
        }
        return copy;
    }

    public String toString() {
        return "WindowsSettings: " +
                "m_version [" + m_version + "] " +
                "m_settingsMap [" + m_settingsMap + "]";
    }

    /**
     * False when the map was never created or is empty; the map is not created here.
     */
    public boolean hasConfigurations() {
        return null != m_settingsMap && m_settingsMap.size() > 0;
    }

} // ~WindowsSettings
