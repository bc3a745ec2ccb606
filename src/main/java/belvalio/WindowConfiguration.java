/*
 * Per-window record. It holds saved fields (name, slot, bounds, flags, group, contents and keyed
 * part settings) plus transient session state: the new flag, the showing flag, a deferred content
 * source and start listeners. Many methods are aliases. Slot is also slot id and secondary name,
 * name is also window type, visible is also open, floating is also detached and enabled is also
 * shouldRestore. The put and get child family all share one map. Contents live in a list:
 * setContent replaces by exact class, addContent appends unless an equal one is there, and
 * getContent(Class) finds or creates by class.
 */
package belvalio;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import jutils.ArrayUtils;

import trader.common.factory.WindowConfigCallback;
import trader.common.factory.WindowConfigurer;
import trader.common.factory.WindowContentSource;
import trader.common.factory.WindowInitializer;

import jxmlable.DontObfuscate;

/**
 * Saved state of one window: its name and slot, bounds, flags, link group, the contents of its
 * pages, and the settings of its parts (split panes, tables...) by key.
 */
public class WindowConfiguration implements DontObfuscate {
    private String m_name;
    private String m_slot;
    private String m_containerName;
    private int m_x;
    private int m_y;
    private int m_width;
    private int m_height;
    /**
     * Defaults: visible, enabled and group-allowed start true; floating and locked start false;
     * the group starts as GROUP_UNKNOWN.
     */
    private boolean m_visible = true;
    private boolean m_floating;
    private boolean m_locked;
    private boolean m_enabled = true;
    private boolean m_groupAllowed = true;
    private WindowGroup m_windowGroup = WindowGroup.GROUP_UNKNOWN;
    /**
     * Order matters: getContent() returns the first element, and setContent replaces in place so a
     * content keeps its position.
     */
    private List<AbstractContent> m_contents = new ArrayList<>();
    /**
     * One map backs getChild, putChild, putFrame, putSubConfiguration and the setting methods, so
     * they share one key space. The same key used through two of them overwrites the earlier
     * value.
     */
    private ExtendedConfigurationMap m_extendedConfigurations = new ExtendedConfigurationMap();
    /** Set for a configuration made in this session rather than read from the settings file. */
    private transient boolean m_new;
    /**
     * Transient and false until the window calls setShowing, so it always starts false.
     */
    private transient boolean m_showing;
    /** Where the content comes from when it is built only as the window is restored. */
    private transient WindowContentSource m_contentSource;
    /**
     * Final, and nothing here clears it, so duplicates are kept and listeners stay for the
     * object's life.
     */
    private final transient List<WindowInitializer> m_startListeners = new ArrayList<>();

    /** Used when the configuration is read from the settings file. */
    public WindowConfiguration() {
    }

    /**
     * Only this constructor sets m_new, so a configuration from the no-argument constructor
     * reports isNew false.
     */
    public WindowConfiguration(String name, String slot) {
        m_name = name;
        m_slot = slot;
        m_new = true;
    }

    public String getName() {
        return m_name;
    }

    public String getSlot() {
        return m_slot;
    }

    public void setSlot(String slot) {
        m_slot = slot;
    }

    /** @return the slot of the window: the part of its key after the name */
    public String getSlotId() {
        return m_slot;
    }

    /** Moves the window to the numbered slot. */
    public void setSlotId(int slotId) {
        // Replaces the slot with the number's decimal text, e.g. 3 becomes "3", which getSlot,
        // getSlotId and getSecondaryName then return.
        m_slot = String.valueOf(slotId);
    }

    /** @return the kind of window: the name it is saved under */
    public String getWindowType() {
        return m_name;
    }

    /** @return the kind of window: the same as getWindowType */
    public String getType() {
        return getWindowType();
    }

    /** @return true for a window floating on its own, not docked in a container */
    public boolean isDetached() {
        return m_floating;
    }

    /** @return true when the window was open when saved: the same as isVisible */
    public boolean isOpen() {
        return isVisible();
    }

    /** @return the name of this window among those of its kind: its slot */
    public String getSecondaryName() {
        return m_slot;
    }

    public void setContainerName(String containerName) {
        m_containerName = containerName;
    }

    public boolean isNew() {
        return m_new;
    }

    public void setX(int x) {
        m_x = x;
    }

    public void setY(int y) {
        m_y = y;
    }

    public void setWidth(int width) {
        m_width = width;
    }

    public void setHeight(int height) {
        m_height = height;
    }

    /** Stretches the window's position and size by the factor. */
    public void scale(ScaleFactor factor) {
        // Position and size are rounded separately. With x 101, width 101 and horizontal 1.5, x
        // and width both become 152, giving a right edge of 304 where 202 times 1.5 is 303.
        m_x = Math.round(m_x * factor.getHorizontal());
        m_y = Math.round(m_y * factor.getVertical());
        m_width = Math.round(m_width * factor.getHorizontal());
        m_height = Math.round(m_height * factor.getVertical());
    }

    /** Stretches the window's position and size by the factor. */
    public void setScale(ScaleFactor factor) {
        scale(factor);
    }

    /** Moves the window by the origin, as when its layout is placed on another monitor. */
    public void setOrigin(Point origin) {
        // Adds rather than replaces, so calling it twice shifts the window twice; the size is
        // untouched.
        m_x += origin.x;
        m_y += origin.y;
    }

    public Rectangle getBounds() {
        // A new Rectangle on each call, so changing it does not move the window.
        return new Rectangle(m_x, m_y, m_width, m_height);
    }

    public boolean isVisible() {
        return m_visible;
    }

    public void setVisible(boolean visible) {
        m_visible = visible;
    }

    public void setFloating(boolean floating) {
        m_floating = floating;
    }

    public void setLocked(boolean locked) {
        m_locked = locked;
    }

    /** @return true while the window is open on the screen */
    public boolean isShowing() {
        return m_showing;
    }

    /** Called by the window as it opens and closes. */
    public void setShowing(boolean showing) {
        m_showing = showing;
    }

    /** @return true when the window is reopened on start */
    public boolean shouldRestore() {
        // Reads the enabled flag, so setEnabled(false) also makes this return false.
        return m_enabled;
    }

    /** @return true when one of the window's contents is reopened on start */
    public boolean isRestorable() {
        // True as soon as one content both supports restore and is not empty; no contents, or only
        // empty ones, give false.
        for (AbstractContent content : m_contents) {
            if (content.supportsRestore() && !content.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public boolean isEnabled() {
        return m_enabled;
    }

    public void setEnabled(boolean enabled) {
        m_enabled = enabled;
    }

    public boolean isGroupAllowed() {
        return m_groupAllowed;
    }

    public void setGroupAllowed(boolean groupAllowed) {
        m_groupAllowed = groupAllowed;
    }

    public WindowGroup getWindowGroup() {
        return m_windowGroup;
    }

    public void setWindowGroup(WindowGroup windowGroup) {
        m_windowGroup = windowGroup;
    }

    public void setGroup(WindowGroup windowGroup) {
        setWindowGroup(windowGroup);
    }

    /** Adds the content, replacing a stored content of the same class. */
    public void setContent(AbstractContent content) {
        for (int i = 0; i < m_contents.size(); i++) {
            // Compares exact classes, so a subclass instance does not replace its parent class's
            // content, and only the first match is replaced.
            if (m_contents.get(i).getClass() == content.getClass()) {
                m_contents.set(i, content);
                return;
            }
        }
        m_contents.add(content);
    }

    /** Adds the content unless it is stored already; a window with several tabs of one kind keeps each one's. */
    public void addContent(AbstractContent content) {
        // contains uses equals, so two distinct contents of one class are both kept unless equals
        // says they match.
        if (!m_contents.contains(content)) {
            m_contents.add(content);
        }
    }

    /** Drops the stored content (the window's tab holding it was closed). */
    public void removeContent(AbstractContent content) {
        // Removes the first element equal to the argument; absent content is ignored.
        m_contents.remove(content);
    }

    /** Has the content built only when the window is restored, by the source. */
    public void setContent(WindowContentSource source) {
        m_contentSource = source;
    }

    /** @return true when the content is built as the window is restored */
    public boolean hasDeferredContent() {
        return m_contentSource != null;
    }

    /** Asks the source for the content; the callback gets the configuration once it has it. */
    public void loadContent(WindowConfigurer factory, WindowConfigCallback callback) {
        // Uses the source set by setContent(WindowContentSource), so call it only when
        // hasDeferredContent is true.
        m_contentSource.requestContent(factory, callback);
    }

    /** Adds a set-up step run once the window's factory is ready. */
    public void addStartListener(WindowInitializer listener) {
        m_startListeners.add(listener);
    }

    /** @return the set-up steps run once the window's factory is ready, in the order added */
    public List<WindowInitializer> getStartListeners() {
        // Returns the live list rather than a copy, so changes through it affect the stored
        // listeners.
        return m_startListeners;
    }

    /** @return the window's first content, or null when none is stored */
    public AbstractContent getContent() {
        return m_contents.isEmpty() ? null : m_contents.get(0);
    }

    /** @return the stored content of the class, made and stored first when there is none */
    public AbstractContent getContent(Class<? extends AbstractContent> contentClass) {
        for (AbstractContent content : m_contents) {
            // Exact class match, as in setContent, so a subclass content is not found for its
            // parent class.
            if (content.getClass() == contentClass) {
                return content;
            }
        }
        AbstractContent content;
        try {
            // Needs an accessible no-argument constructor. On any reflective failure the error is
            // logged and null is returned with nothing stored.
            content = contentClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            ArrayUtils.logException(e);
            return null;
        }
        // Appended at the end, so getContent() still returns whichever content was first.
        m_contents.add(content);
        return content;
    }

    /** @return the content of the class (as getContent(Class) gives it) */
    public AbstractContent findContent(Class<? extends AbstractContent> contentClass) {
        return getContent(contentClass);
    }

    public int getContentCount() {
        return m_contents.size();
    }

    public AbstractContent getContentAt(int index) {
        // Throws IndexOutOfBoundsException outside 0 to getContentCount() minus 1.
        return m_contents.get(index);
    }

    public ExtendedConfigurationMap getExtendedConfigurations() {
        return m_extendedConfigurations;
    }

    /** @return the settings stored under the key for a part of the window, or null */
    public Object getChild(String key) {
        return m_extendedConfigurations.get(key);
    }

    /** @return the extended configuration stored under the name, or null when there is none */
    public ExtendedConfiguration getConfiguration(String name) {
        Object child = getChild(name);
        // A value under the name that is not an ExtendedConfiguration, such as a frame state,
        // gives null here even though getChild returns it.
        return child instanceof ExtendedConfiguration ? (ExtendedConfiguration) child : null;
    }

    /** Keeps the layout state of a desktop frame under its key. */
    public void putFrame(String key, Object state) {
        putChild(key, state);
    }

    public void putChild(String key, Object configuration) {
        m_extendedConfigurations.put(key, configuration);
    }

    public void putSubConfiguration(String key, Object configuration) {
        putChild(key, configuration);
    }

    /** @return the setting stored under the key with putSetting, or null */
    public Object getSetting(String key) {
        return getChild(key);
    }

    public void putSetting(String key, Object configuration) {
        putChild(key, configuration);
    }

    @Override
    public String toString() {
        // Shows the key built from name and slot by WindowConfigurationMap.makeKey.
        return "WindowConfiguration " + WindowConfigurationMap.makeKey(m_name, m_slot);
    }
}
