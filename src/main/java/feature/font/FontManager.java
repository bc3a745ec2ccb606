/*
 * Keeps the client's font sizes per FontType in the settings and pushes changes to registered
 * components. setFont and rescaleFonts save sizes through saveFont, which writes the settings;
 * propagateFont then calls each SettingsListener for the type and resets locked child types to
 * their default size, recursing down the parent chain. Table views are refreshed afterwards.
 * Scaling requests accumulate in scale through addScale and are applied when RefreshTask runs
 * rescaleFonts, which first tells FontListeners the width and height ratio between the old and new
 * font, with sizes clamped to 7–24.
 */
package feature.font;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jclient.ClientApp;
import jclient.SettingsListener;

import belvalio.Settings;

import veldaren.FontChooserDialog;

import jutils.AngularDirectionMap;
import jutils.ArrayUtils;
import jutils.ListenerRegistry;

import obtator.jutils.DebugFlags;
import obtator.jutils.thread.TaskQueue;

public class FontManager implements ListenerRegistry<SettingsListener> {

  public static final int SCALE_STEP_SMALL = 1;
  public static final int SCALE_STEP_LARGE = 2;
  /**
   * Inclusive bounds for scaled font sizes; adjustFontSize keeps the same 7 and 24 as literals.
   */
  public static final int MIN_FONT_SIZE = 7;
  public static final int MAX_FONT_SIZE = 24;
  private static final String SAMPLE_TEXT = "QWERTYUIOPASDFGHJKLZXCVBNMqwertyuiopasdfghjklzxxcvbnm1234567890_[],.!@#$%^&*()_+";
  private static final AffineTransform IDENTITY_TRANSFORM = new AffineTransform();
  /**
   * Identity transform with anti-aliasing and fractional metrics turned on, so the string bounds
   * measured in computeScale do not depend on any screen's transform.
   */
  private static final FontRenderContext FONT_RENDER_CONTEXT = new FontRenderContext(FontManager.IDENTITY_TRANSFORM, true, true);
  /**
   * Per-type components that receive applyFont when that type's font is saved; each set is created
   * on first registration.
   */
  private final Map<FontType, Set<SettingsListener>> typeToListeners = new HashMap<FontType, Set<SettingsListener>>();
  /**
   * Per-type receivers of FontAdjustment ratios during rescaling; applyScale skips any type with
   * no entry.
   */
  private final Map<FontType, Set<FontListener>> typeToAdjustmentListeners = new HashMap<FontType, Set<FontListener>>();
  /**
   * Sum of scale deltas not yet applied; RefreshTask reads it, rescales, then sets it back to 0.
   */
  private float scale;
  private final TaskQueue refreshTimer;

  private ClientApp getClient() {
    return ClientApp.getInstance();
  }

  private Settings getSettings() {
    return this.getClient().getSettings();
  }

  public FontManager() {
    // Each schedule() call on this queue leads to RefreshTask applying the accumulated scale; 250
    // is passed to TaskQueue.create together with the task.
    this.refreshTimer = TaskQueue.create(250, new RefreshTask(this));
  }

  /**
   * Builds a plain font from the saved family name and the type's saved size; any exception is
   * logged and null is returned, so callers must handle null.
   */
  Font createFont(FontType fontType) {
    Font font = null;

    try {
      String name = this.getSettings().getFontName();
      int fontSize = ClientApp.getInstance().getSettings().getFontSize(fontType);
      font = new Font(name, Font.PLAIN, fontSize);
    } catch (Exception exception) {
      ArrayUtils.logException(exception);
    }

    return font;
  }

  FontTypeData getFontData(FontType fontType) {
    return ClientApp.getInstance().getSettings().getFontData(fontType);
  }

  public boolean isFontLocked(FontType fontType) {
    return this.getSettings().getFontSettings().isFontLocked(fontType);
  }

  public void setFontLocked(FontType fontType, boolean locked) {
    this.getSettings().setFontLocked(fontType, locked);
  }

  /** The chooser's preview (FontPanel's preview box): the type's size follows its parent's, as a locked type does. */
  public boolean isPreviewEnabled(FontType fontType) {
    return isFontLocked(fontType);
  }

  public void setPreviewEnabled(FontType fontType, boolean enabled) {
    setFontLocked(fontType, enabled);
  }

  /**
   * Reapplies each type's current font through setFont, which saves the font, notifies listeners
   * and refreshes tables once per type.
   */
  public void onFontStyleChanged() {
    boolean debug = FontType.debugMode;
    FontType[] fontTypes = FontType.values();

    for (FontType type : fontTypes) {
      this.setFont(type, type.font());

      if (debug) {
        return;
      }
    }
  }

  /**
   * Notifies a type's adjustment listeners before its rescaled size is saved. The current font is
   * compared with the scaled and clamped one, and if they differ, each listener gets the width and
   * height ratios with GLOBAL scope; for example, going from 12 pt to 14 pt yields ratios a little
   * above 1.
   */
  private void applyScale(FontType fontType, float delta) {
    boolean debug = FontType.debugMode;
    Set<FontListener> hashSet = this.typeToAdjustmentListeners.get(fontType);

    if (hashSet != null) {
      Font font = fontType.font();
      Font font2 = this.adjustFontSize(fontType, fontType.adjustFont(delta), delta);

      if (!debug) {
        if (font.equals(font2)) {
          return;
        }
      }

      AngularDirectionMap awtAffineTransformMap = FontManager.computeScale(font, font2);
      Iterator<FontListener> iterator = hashSet.iterator();

      while (iterator.hasNext()) {
        FontListener fontListener = iterator.next();
        fontListener.onFontAdjusted(new FontAdjustment(fontType, awtAffineTransformMap, FontAdjustmentScope.GLOBAL));

        if (debug) {
          break;
        }
      }
    }
  }

  /**
   * Saves and propagates the font, then refreshes every table; propagation to locked children
   * calls this again for each child, so tables may refresh several times.
   */
  public void setFont(FontType fontType, Font font) {
    this.saveFont(fontType, font);
    jtable.basic.TableRefresher.refreshAll();
  }

  private void propagateFont(FontType fontType, Font font) {
    boolean debug = FontType.debugMode;
    Set<SettingsListener> hashSet = this.typeToListeners.get(fontType);

    if (hashSet != null) {
      // Iterates over a copy, so a listener that adds or removes listeners inside applyFont does
      // not break the loop; each failure is logged and the remaining listeners still run.
      HashSet<SettingsListener> hashSet2 = new HashSet<>(hashSet);
      Iterator<SettingsListener> iterator = hashSet2.iterator();

      while (iterator.hasNext()) {
        SettingsListener settingsListener = iterator.next();

        try {
          settingsListener.applyFont(font);
        } catch (Exception exception) {
          ArrayUtils.logError("Error while updating font", exception);
        }

        if (debug) {
          break;
        }
      }
    }

    FontType[] fontTypes = FontType.values();

    for (FontType childType : fontTypes) {
      if (debug) {
        return;
      }

      if (childType.getParentFont() != fontType) {
        continue;
      }

      FontTypeData fontData = childType.fontData();

      // Only children locked to their parent follow its font.
      if (!fontData.isLocked()) {
        continue;
      }

      // A locked child returns to its default size while keeping its current font's other
      // attributes; setFont recurses, so grandchildren locked to it follow as well.
      fontData = childType.getDefaultFontData();
      Font font2 = childType.font().deriveFont((float) fontData.getFontSize());
      this.setFont(childType, font2);

      if (debug) {
        return;
      }
    }
  }

  /**
   * Deltas are summed until the refresh task runs, so several quick steps become one rescale.
   */
  public void addScale(float delta) {
    scale += delta;
    refreshTimer.schedule();
  }

  /**
   * When scaling is enabled, adjustment listeners hear about each type before any size is saved.
   * Then root types and unlocked types get their adjusted, clamped size saved, while locked
   * children are left to their parent's propagateFont. Tables refresh once at the end.
   */
  public void rescaleFonts(float delta) {
    boolean debug = FontType.debugMode;

    if (!debug) {
      for (FontType fontType : FontType.values()) {
        if (getClient().getSettings().getFontSettings().isFontScalingEnabled()) {
          applyScale(fontType, delta);
        }
      }

      for (FontType fontType : FontType.values()) {
        if (fontType.getParentFont() == null || !fontType.fontData().isLocked()) {
          this.saveFont(fontType, adjustFontSize(fontType, fontType.adjustFont(delta), delta));
        }
      }

      jtable.basic.TableRefresher.refreshAll();
    }

    if (DebugFlags.enabled) {
      FontType.debugMode = !debug;
    }
  }

  /**
   * Clamps the adjusted size to 7–24, so 26 becomes 24 and 5 becomes 7; if shouldUseDefault holds,
   * the type's current font is returned unchanged instead.
   */
  private Font adjustFontSize(FontType fontType, Font font, float delta) {
    boolean debug = FontType.debugMode;
    Font font2 = font;

    if (!debug) {
      if (font.getSize() < 7) {
        font2 = font.deriveFont(7F);
      }

      if (font.getSize() > 24) {
        font2 = font.deriveFont(24F);
      }
    } else if (font.getSize() > 7) {
      font2 = font.deriveFont(24F);
    }

    if (shouldUseDefault(fontType, delta)) {
      font2 = fontType.font();
    }

    return font2;
  }

  // True when a locked font's parent chain has already reached the size limit in the scaling direction.
  private boolean shouldUseDefault(FontType fontType, float delta) {
    boolean debug = FontType.debugMode;
    boolean locked = fontType.fontData().isLocked();

    if (debug) {
      return locked;
    }

    if (!locked || fontType.getParentFont() == null) {
      return false;
    }

    Font font = fontType.getParentFont().font();

    // Trace: shrinking (delta -1) a locked type whose parent is at 7 returns true; with delta 0
    // the chain is walked upward until an unlocked or root type returns false.
    if (delta < 0F && font.getSize() == 7) {
      return true;
    }

    if (!(delta > 0F)) {
      return shouldUseDefault(fontType.getParentFont(), delta);
    }

    // When growing, a parent at 24 stops the rescale, and any other size checks the next ancestor.
    if (font.getSize() != 24) {
      return shouldUseDefault(fontType.getParentFont(), delta);
    }

    return true;
  }

  /**
   * The font family is stored once for all types while the size is stored per type, so saving any
   * type's font changes the family name that createFont uses for every type.
   */
  private void saveFont(FontType fontType, Font font) {
    this.getSettings().setFontName(font.getName());
    this.getSettings().setFontSize(fontType, font.getSize());
    this.propagateFont(fontType, font);
  }

  /**
   * Resets the stored settings, then re-saves each type's font and reapplies its lock state, so
   * listeners and child types pick up the defaults.
   */
  public void resetFonts() {
    boolean debug = FontType.debugMode;
    this.getSettings().resetFonts();
    FontType[] fontTypes = FontType.values();

    for (FontType type : fontTypes) {
      this.setFont(type, type.font());
      this.setFontLocked(type, type.fontData().isLocked());

      if (debug) {
        return;
      }
    }
  }

  /**
   * True when the global font is size 0xd (13) in the chooser's default family; false when there
   * is no global font.
   */
  public boolean isGlobalDefault() {
    boolean debug = FontType.debugMode;
    Font font = FontType.GLOBAL.font();

    if (font != null) {
      if (debug) {
        return true;
      }

      return 0xd == font.getSize()
             && FontChooserDialog.defaultFontFamily.equals(font.getName());
    }

    return false;
  }

  /**
   * Registers the listener and immediately applies the current font, so the component starts in
   * sync; registerListener alone waits for the next change.
   */
  public void addListener(FontType fontType, SettingsListener settingsListener) {
    this.registerListener(fontType, settingsListener);
    settingsListener.applyFont(fontType.font());
  }

  public void registerListener(FontType fontType, SettingsListener settingsListener) {
    if (this.typeToListeners.get(fontType) == null) {
      this.typeToListeners.put(fontType, new HashSet<SettingsListener>());
    }

    this.typeToListeners.get(fontType).add(settingsListener);
  }

  /**
   * Drops a type's set once it is empty, so the map holds only types that have listeners.
   */
  public void removeListener(FontType fontType, SettingsListener settingsListener) {
    if (this.typeToListeners.get(fontType) != null) {
      this.typeToListeners.get(fontType).remove(settingsListener);

      if (this.typeToListeners.get(fontType).size() == 0) {
        this.typeToListeners.remove(fontType);
      }
    }
  }

  /**
   * Removes the listener from every type but, unlike removeListener, leaves empty sets in the map.
   */
  @Override
  public void removeFromAll(SettingsListener settingsListener) {
    boolean debug = FontType.debugMode;
    Iterator<FontType> iterator = this.typeToListeners.keySet().iterator();

    while (iterator.hasNext()) {
      FontType fontType = iterator.next();
      this.typeToListeners.get(fontType).remove(settingsListener);

      if (debug) {
        return;
      }
    }
  }

  /**
   * Scales a pixel width by how much wider the font renders than the same font at 11 pt; for
   * example, 100 px with a 22 pt font whose sample is about twice as wide gives about 200.
   */
  public static int scaleWidth(int originalWidth, Font originalFont) {
    return (int) Math.round((double) originalWidth * computeScale(originalFont.deriveFont(11F), originalFont).getWidthScale());
  }

  /**
   * Height uses a damped ratio: doubling the text height gives a factor of 1.25, so 100 px becomes
   * 125.
   */
  public static int scaleHeight(int originalHeight, Font originalFont) {
    return (int) Math.round((double) originalHeight * computeScale(originalFont.deriveFont(11F), originalFont).getHeightScale());
  }

  /**
   * The width factor is the new-to-old sample width ratio, 1 + (w1 - w0) / w0, and the height
   * factor is 1 + 0.25 times the relative height change; equal fonts give 1 and 1.
   */
  public static AngularDirectionMap computeScale(Font font, Font font1) {
    boolean debug = FontType.debugMode;

    AngularDirectionMap map = new AngularDirectionMap(1.0F + (float) ((font1.getStringBounds("QWERTYUIOPASDFGHJKLZXCVBNMqwertyuiopasdfghjklzxxcvbnm1234567890_[],.!@#$%^&*()_+", FontManager.FONT_RENDER_CONTEXT).getWidth()
        - font.getStringBounds("QWERTYUIOPASDFGHJKLZXCVBNMqwertyuiopasdfghjklzxxcvbnm1234567890_[],.!@#$%^&*()_+", FontManager.FONT_RENDER_CONTEXT).getWidth()) / font.getStringBounds("QWERTYUIOPASDFGHJKLZXCVBNMqwertyuiopasdfghjklzxxcvbnm1234567890_[],.!@#$%^&*()_+", FontManager.FONT_RENDER_CONTEXT).getWidth()), 1.0F + (float) (0.25D * (font1.getStringBounds("QWERTYUIOPASDFGHJKLZXCVBNMqwertyuiopasdfghjklzxxcvbnm1234567890_[],.!@#$%^&*()_+", FontManager.FONT_RENDER_CONTEXT).getHeight()
        - font.getStringBounds("QWERTYUIOPASDFGHJKLZXCVBNMqwertyuiopasdfghjklzxxcvbnm1234567890_[],.!@#$%^&*()_+", FontManager.FONT_RENDER_CONTEXT).getHeight()) / font.getStringBounds("QWERTYUIOPASDFGHJKLZXCVBNMqwertyuiopasdfghjklzxxcvbnm1234567890_[],.!@#$%^&*()_+", FontManager.FONT_RENDER_CONTEXT).getHeight()));

    if (debug) {
      DebugFlags.enabled = !DebugFlags.enabled;
    }

    return map;
  }

  /** The same as addListener / addAdjustmentListener, by the listener's kind (the portfolio and trade log call them so). */
  public void addFontListener(FontType fontType, SettingsListener settingsListener) {
    addListener(fontType, settingsListener);
  }

  public void removeFontListener(FontType fontType, SettingsListener settingsListener) {
    removeListener(fontType, settingsListener);
  }

  public void addFontListener(FontType fontType, FontListener fontListener) {
    addAdjustmentListener(fontType, fontListener);
  }

  public void removeFontListener(FontType fontType, FontListener fontListener) {
    removeAdjustmentListener(fontType, fontListener);
  }

  /**
   * Creates the type's set lazily; the set ignores duplicates.
   */
  public void addAdjustmentListener(FontType fontType, FontListener fontListener) {
    if (this.typeToAdjustmentListeners.get(fontType) == null) {
      this.typeToAdjustmentListeners.put(fontType, new HashSet<FontListener>());
    }

    this.typeToAdjustmentListeners.get(fontType).add(fontListener);
  }

  /**
   * Removes the listener and drops the type's set once it is empty.
   */
  public void removeAdjustmentListener(FontType fontType, FontListener fontListener) {
    boolean debug = FontType.debugMode;
    Set<FontListener> hashSet = this.typeToAdjustmentListeners.get(fontType);

    if (!debug) {
      if (hashSet == null) {
        return;
      }

      this.typeToAdjustmentListeners.get(fontType).remove(fontListener);
      hashSet = this.typeToAdjustmentListeners.get(fontType);
    }

    if (!debug) {
      if (hashSet.size() == 0) {
        this.typeToAdjustmentListeners.remove(fontType);
      }
    }
  }

  /**
   * Package-level accessors for the pending scale, used by RefreshTask.
   */
  static float getScale(FontManager manager) {
    return manager.scale;
  }

  static float setScale(FontManager manager, float scale) {
    return manager.scale = scale;
  }
}
