/*
 * An in-memory copy of an ini file, kept as ordered sections of key to value, loaded by the
 * constructor or load and written by the static save. Sections are found ignoring case, while keys
 * match exactly. Instance methods lock the store and save locks it too, so one store may be shared
 * by threads; current() hands out one such session store. The static helpers near the end each
 * build a fresh store that rereads the default file, so their writes reach current() only after it
 * reloads.
 */
package obtator.belvalio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import obtator.jconnection.ConnectionConfig;

/**
 * The ini settings file: sections of key=value lines ([Logon], [Communication], [IBGateway], ...).
 *
 * A new store holds the default file's content; load(file) replaces it with another file's. The
 * default file lies in the folder named by the system property "trader.settings.dir" (default:
 * ".trader" in the user's home) and is named by "trader.settings.file" (default "settings.ini").
 */
public class SettingsStore {

    /**
     * Kept in section/key form for contains and getValue, which split it at the slash.
     */
    private static final String REGION_KEY = "Communication/Region";

    /**
     * Insertion order is kept, so save writes sections and keys in the order they were read or
     * first set.
     */
    private final Map<String, Map<String, String>> m_sections = new LinkedHashMap<String, Map<String, String>>();

    public SettingsStore() {
        load(getDefaultFile());
    }

    private static SettingsStore s_current;

    /** The settings of the session: the default settings file, read on first use. */
    public static synchronized SettingsStore current() {
        // Created on the first call only; the class lock keeps two racing callers from each
        // reading the file.
        if (s_current == null) {
            s_current = new SettingsStore();
        }
        return s_current;
    }

    /** The colour theme the settings name (Display/Theme); "Light" when they name none. */
    public static String themeOf(SettingsStore store) {
        // A Theme removed by putWithDefault with the default "Light" reads back as "Light" here.
        return store.getString("Display", "Theme", "Light");
    }

    public static String getDefaultFile() {
        // With neither property set this is <home>/.trader/settings.ini; the file property names
        // only the file, not its folder.
        String dir = System.getProperty("trader.settings.dir",
                System.getProperty("user.home") + File.separator + ".trader");
        return dir + File.separator + System.getProperty("trader.settings.file", "settings.ini");
    }

    /** Reads the file into this store; false (and an empty store) when it cannot be read. */
    public synchronized boolean load(String file) {
        // Cleared first, so a missing or unreadable file leaves an empty store rather than the old
        // content.
        m_sections.clear();
        File f = new File(file);
        if (!f.isFile()) {
            return false;
        }
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8))) {
            Map<String, String> section = null;
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith(";") || line.startsWith("#")) {
                    continue;
                }
                if (line.startsWith("[") && line.endsWith("]")) {
                    // A repeated header, even in other case, reuses the existing section, so its
                    // keys merge into it.
                    section = getSection(line.substring(1, line.length() - 1));
                } else if (section != null) {
                    // Keys before the first header are dropped because section is still null; only
                    // the first '=' splits, so "a=b=c" stores key "a" with value "b=c".
                    int eq = line.indexOf('=');
                    // A line without '=', or one that starts with it, has no key and is skipped.
                    if (eq > 0) {
                        // A repeated key overwrites, so the last line in the file wins.
                        section.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                    }
                }
            }
            return true;
        } catch (IOException e) {
            // Drops whatever was read before the error, keeping the empty-on-failure rule.
            m_sections.clear();
            return false;
        }
    }

    /** Writes the store to the file, making its folder when needed. */
    public static void save(SettingsStore settings, String file) {
        File f = new File(file);
        if (f.getParentFile() != null) {
            // The mkdirs result is not checked; a folder that cannot be made shows up as the open
            // failing below.
            f.getParentFile().mkdirs();
        }
        // Locks the same monitor as the synchronized instance methods, so no thread changes the
        // store mid-write.
        synchronized (settings) {
            try (PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(f), StandardCharsets.UTF_8))) {
                for (Map.Entry<String, Map<String, String>> section : settings.m_sections.entrySet()) {
                    out.println("[" + section.getKey() + "]");
                    for (Map.Entry<String, String> entry : section.getValue().entrySet()) {
                        out.println(entry.getKey() + "=" + entry.getValue());
                    }
                    out.println();
                }
            } catch (IOException e) {
                // Only opening the file can throw here, as PrintWriter records write errors
                // instead of throwing.
                obtator.jutils.AppLogger.error("Cannot save settings to " + file, e);
            }
        }
    }

    public synchronized Map<String, String> getSection(String section) {
        // Creates and registers an empty section when it is missing, so a section that was only
        // asked for still appears in a later save.
        Map<String, String> values = findSection(section);
        if (values == null) {
            values = new LinkedHashMap<String, String>();
            m_sections.put(section, values);
        }
        return values;
    }

    // ---- reading

    /** The section of that name in any case: [Communication] is read as "communication" too (ServerConnection.readPingInterval). */
    private Map<String, String> findSection(String section) {
        // Takes the first case-insensitive match in order; since only getSection adds sections and
        // it reuses any match, no two names differ only in case.
        for (Map.Entry<String, Map<String, String>> entry : m_sections.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(section)) {
                return entry.getValue();
            }
        }
        return null;
    }

    public synchronized String getString(String section, String key) {
        Map<String, String> values = findSection(section);
        return values == null ? null : values.get(key);
    }

    public String getString(String section, String key, String defaultValue) {
        String value = getString(section, key);
        return value != null ? value : defaultValue;
    }

    public int getInt(String section, String key, int defaultValue) {
        String value = getString(section, key);
        if (value == null) {
            return defaultValue;
        }
        try {
            // Surrounding spaces are allowed: " 42 " gives 42, while "4.2" or an empty value gives
            // the default.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean getBoolean(String section, String key, boolean defaultValue) {
        // "1" and "true" in any case read as true, and every other stored text as false;
        // setBoolean below writes "true" or "false".
        String value = getString(section, key);
        // SettingsEntry.setBoolean stores "1" or "0"
        return value == null ? defaultValue : "1".equals(value.trim()) || Boolean.parseBoolean(value.trim());
    }

    /** A "section/key" path. */
    public boolean contains(String path) {
        int slash = path.indexOf('/');
        // A path without '/' makes indexOf return -1 and substring throw
        // StringIndexOutOfBoundsException; only the first slash splits.
        return getString(path.substring(0, slash), path.substring(slash + 1)) != null;
    }

    public String getValue(String path) {
        int slash = path.indexOf('/');
        return getString(path.substring(0, slash), path.substring(slash + 1));
    }

    // ---- writing

    public synchronized void setString(String section, String key, String value) {
        getSection(section).put(key, value);
    }

    public void setInt(String section, String key, int value) {
        setString(section, key, String.valueOf(value));
    }

    public void setBoolean(String section, String key, boolean value) {
        setString(section, key, String.valueOf(value));
    }

    /** Stores the value, or drops the key when the value is the default. */
    public void putWithDefault(String section, String key, String value, String defaultValue) {
        // For example, the default theme "Light" is removed rather than stored, and a null value
        // also removes the key; the section is created either way.
        if (value == null || value.equals(defaultValue)) {
            getSection(section).remove(key);
        } else {
            setString(section, key, value);
        }
    }

    public void putWithDefault(String section, String key, int value, int defaultValue) {
        // Both ints are compared as text, so putWithDefault(s, k, 0, 0) removes k.
        putWithDefault(section, key, String.valueOf(value), String.valueOf(defaultValue));
    }

    public void putWithDefault(String section, String key, boolean value, boolean defaultValue) {
        putWithDefault(section, key, String.valueOf(value), String.valueOf(defaultValue));
    }

    // ---- the default file, read and written in one call

    public static String getValue(String section, String key, String defaultValue) {
        // Rereads the default file on every call instead of using current().
        return new SettingsStore().getString(section, key, defaultValue);
    }

    /** Writes one "section/key" value into the default file. */
    public static void write(String path, String value) {
        int slash = path.indexOf('/');
        SettingsStore settings = new SettingsStore();
        settings.setString(path.substring(0, slash), path.substring(slash + 1), value);
        // Rewrites the whole file from the store just read; when the file did not exist yet, it
        // holds only this value.
        save(settings, getDefaultFile());
    }

    /** True while the default file does not exist yet, so a value written now must be written again once it does. */
    public static boolean needsRewrite() {
        return !new File(getDefaultFile()).isFile();
    }

    public static String getRegionKey() {
        return REGION_KEY;
    }

    /** The key under which a setting is stored; the keys are stored under their own names. */
    public static String resolveKey(String key) {
        return key;
    }

    // ---- what the session stores in the default file (the writers of this package)

    /**
     * After a logon: the peer it used (Communication/Peer), the peer's SSL record
     * (Logon/SupportsSSL, once it is known whether the peer offers SSL) and the SSL choice
     * (Logon/UseSSL, read back by getSecureOverride).
     */
    public static void saveLogon(ConnectionConfig peer) {
        new PeerSaver(peer).run();
        if (peer.getSslAvailable() != null) {
            new SslSupportUpdater(peer).run();
        }
        new SslEnabledWriter(peer.isSsl()).run();
    }

    /** The folder of the user's XML settings (Communication/SettingsDir). */
    public static void saveSettingsDir(String dir) {
        new SettingsDirWriter(getDefaultFile(), dir).run();
    }

    /** The main window's size (IBGateway/MainWindow.Width and Height). */
    public static void saveWindowSize(java.awt.Dimension size) {
        new WindowSizeWriter(new SettingsStore(), getDefaultFile(), size).run();
    }

    /** The main window's size stored by saveWindowSize, or null when none is stored. */
    public static java.awt.Dimension getWindowSize() {
        SettingsStore settings = new SettingsStore();
        int width = settings.getInt("IBGateway", "MainWindow.Width", 0);
        int height = settings.getInt("IBGateway", "MainWindow.Height", 0);
        // Unset, unparsable or non-positive sizes read as 0 or less, so a stored width of 800 with
        // no height yields null.
        return width > 0 && height > 0 ? new java.awt.Dimension(width, height) : null;
    }

    /** The SSL choice stored for the host of this config in Logon/UseSSL, or null when none is stored. */
    public static Boolean getSecureOverride(ConnectionConfig config) {
        String value = new SettingsStore().getString("Logon", "UseSSL");
        // Boolean.valueOf reads "true" in any case as true and any other text, including "1", as
        // false.
        return value == null ? null : Boolean.valueOf(value.trim());
    }
}
