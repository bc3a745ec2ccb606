package belvalio;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import jutils.ArrayUtils;

import jxmlable.DontObfuscate;

/**
 * Saved state of one window: its name and slot, bounds, flags, link group, the contents of its
 * pages, and the settings of its parts (split panes, tables...) by key.
 */
public class WindowConfiguration implements DontObfuscate {
    private String m_name;
    private String m_slot;
    private String m_slotId;
    private String m_containerName;
    private int m_x;
    private int m_y;
    private int m_width;
    private int m_height;
    private boolean m_visible = true;
    private boolean m_floating;
    private boolean m_locked;
    private boolean m_enabled = true;
    private boolean m_groupAllowed = true;
    private WindowGroup m_windowGroup = WindowGroup.GROUP_UNKNOWN;
    private List<AbstractContent> m_contents = new ArrayList<>();
    private ExtendedConfigurationMap m_extendedConfigurations = new ExtendedConfigurationMap();
    /** Set for a configuration made in this session rather than read from the settings file. */
    private transient boolean m_new;

    /** Used when the configuration is read from the settings file. */
    public WindowConfiguration() {
    }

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

    public String getSlotId() {
        return m_slotId;
    }

    public void setSlotId(String slotId) {
        m_slotId = slotId;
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
        m_x = Math.round(m_x * factor.getHorizontal());
        m_y = Math.round(m_y * factor.getVertical());
        m_width = Math.round(m_width * factor.getHorizontal());
        m_height = Math.round(m_height * factor.getVertical());
    }

    /** Stretches the window's position and size by the factor. */
    public void setScale(ScaleFactor factor) {
        scale(factor);
    }

    public Rectangle getBounds() {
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
            if (m_contents.get(i).getClass() == content.getClass()) {
                m_contents.set(i, content);
                return;
            }
        }
        m_contents.add(content);
    }

    /** @return the stored content of the class, made and stored first when there is none */
    public AbstractContent getContent(Class<? extends AbstractContent> contentClass) {
        for (AbstractContent content : m_contents) {
            if (content.getClass() == contentClass) {
                return content;
            }
        }
        AbstractContent content;
        try {
            content = contentClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            ArrayUtils.logException(e);
            return null;
        }
        m_contents.add(content);
        return content;
    }

    public int getContentCount() {
        return m_contents.size();
    }

    public AbstractContent getContentAt(int index) {
        return m_contents.get(index);
    }

    public ExtendedConfigurationMap getExtendedConfigurations() {
        return m_extendedConfigurations;
    }

    /** @return the settings stored under the key for a part of the window, or null */
    public Object getChild(String key) {
        return m_extendedConfigurations.get(key);
    }

    public void putChild(String key, Object configuration) {
        m_extendedConfigurations.put(key, configuration);
    }

    public void putSubConfiguration(String key, Object configuration) {
        putChild(key, configuration);
    }

    public void putSetting(String key, Object configuration) {
        putChild(key, configuration);
    }

    @Override
    public String toString() {
        return "WindowConfiguration " + WindowConfigurationMap.makeKey(m_name, m_slot);
    }
}
