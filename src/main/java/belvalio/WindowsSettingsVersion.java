/*
 * Holds a two-part layout version and orders versions by folding major and minor into one integer,
 * major times 10000 plus minor. The no-argument constructor gives 0.0, which isZero detects, and
 * getCurrentVersion builds the version from shared constants.
 */
package belvalio;

import jfix.VersionConstants;

import jxmlable.DontObfuscate;

public class WindowsSettingsVersion implements DontObfuscate, Comparable<WindowsSettingsVersion> {
   /**
    * Example: 2.5 folds to 20005 and 1.9999 to 19999, so 2.5 sorts after it. The order follows
    * (major, minor) only while minor stays within 0 to 9999.
    */
   private static final int MULTIPLIER = 10000;
   private int m_majorVersion;
   private int m_minorVersion;

   public int getMajorVersion() {
      return this.m_majorVersion;
   }

   public WindowsSettingsVersion() {
      this(0, 0);
   }

   public WindowsSettingsVersion(int major, int minor) {
      this.m_majorVersion = major;
      this.m_minorVersion = minor;
   }

   public static WindowsSettingsVersion getCurrentVersion() {
      return new WindowsSettingsVersion(VersionConstants.WINDOWS_SETTINGS_MAJOR_VERSION, VersionConstants.WINDOWS_SETTINGS_MINOR_VERSION);
   }

   private Integer getCombinedValue() {
      return new Integer(this.m_majorVersion * MULTIPLIER + this.m_minorVersion);
   }

   public boolean isZero() {
      return this.m_majorVersion == 0 && this.m_minorVersion == 0;
   }

   public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append(this.getTypeName() + ": ");
      sb.append("m_majorVersion [" + this.m_majorVersion + "] ");
      sb.append("m_minorVersion [" + this.m_minorVersion + "]");
      return sb.toString();
   }

   /**
    * Both bounds are inclusive; for example, 1.5 is in range for 1.5 to 2.0.
    */
   public boolean isInRange(int min_majorVersion, int min_minorVersion, int max_majorVersion, int max_minorVersion) {
      return this.compareTo(new WindowsSettingsVersion(min_majorVersion, min_minorVersion)) >= 0
              && this.compareTo(new WindowsSettingsVersion(max_majorVersion, max_minorVersion)) <= 0;
   }

   public int compareTo(WindowsSettingsVersion that) {
      return this.getCombinedValue().compareTo(that.getCombinedValue());
   }

   public String getTypeName() {
      return "WindowsSettingsVersion";
   }
}
