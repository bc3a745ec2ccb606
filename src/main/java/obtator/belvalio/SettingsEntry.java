package obtator.belvalio;

/**
 * A class that represents a single ini file record: the settings store,
 * the section and key of the record and a default value for it.
 */
public class SettingsEntry {
  // This is the Settings object for the ini file we are working on
  private SettingsStore settings = null;

  // The section in the ini file that contains this record
  private String section = null;

  // The name of the record in the ini file
  private String key = null;

  // The default values for this record
  private String defaultString;
  /**
   * Shared by the int and boolean constructors; a boolean default is kept as 1 for true and 0 for
   * false.
   */
  private int defaultInt;

  /**
   * Creates a new SettingsEntry object with a String default value.
   */
  public SettingsEntry(SettingsStore settings, String aSection, String aKey, 
                        String aDefaultValue) {
    // Only the String default is set here. defaultInt stays 0, so getInt and getBoolean on this
    // entry default to 0 and false.
    defaultString = aDefaultValue;
    section = aSection;
    this.settings = settings;
    key = aKey;
  }

  /**
   * Creates a new SettingsEntry object with an int default value.
   */
  public SettingsEntry(SettingsStore settings, String aSection, String aKey, 
                        int aDefaultValue) {
    // defaultString stays null, so getString on this entry falls back to null.
    defaultInt = aDefaultValue;
    section = aSection;
    this.settings = settings;
    key = aKey;
  }

  /**
   * Creates a new SettingsEntry object with a boolean default value.
   */
  public SettingsEntry(SettingsStore settings, String aSection, String aKey, 
                        boolean aDefaultValue) {
    defaultInt = (aDefaultValue == true ? 1 : 0);
    section = aSection;
    this.settings = settings;
    key = aKey;
  }

  /**
   * @return the value of the entry as String, read with the String default
   */
  public String getString() {
    return settings.getString(section, key, defaultString);
  }

  /**
   * @return the value of the entry as int, read with the int default
   */
  public int getInt() {
    return settings.getInt(section, key, defaultInt);
  }

  /**
   * @return the value of the entry as boolean, read with the boolean default
   */
  public boolean getBoolean() {
    // Only a default of exactly 1 means true, and the boolean constructor stores only 1 or 0.
    return settings.getBoolean(section, key, (defaultInt == 1 ? true : false));
  }

  /**
   * Store a new value for the entry
   */
  public void setString(String aValue) {
    settings.setString(section, key, aValue);
  }

  /**
   * Stores a new value for the entry
   */
  public void setInt(int aValue) {
    // Ints are stored as their decimal string, so 42 becomes "42".
    settings.setString(section, key, String.valueOf(aValue));
  }

  /**
   * Sets a new value for the entry
   */
  public void setBoolean(boolean aValue) {
    boolean val = aValue;
    if (!SettingsHolder.dryRun) {
        val = (aValue == true ? true : false);
    }
    // Booleans go through setInt, so they are stored as "1" or "0", not "true" or "false".
    setInt(val ? 1 : 0);
  }

  /**
   * @return The key for this entry
   */
  public String getKey() {
    return key;
  }
}
