/*
 * Lists the three places a hot button can be shown, each tied to a tag that is localized for
 * display and matched when a stored value is read back.
 */
package cybezo.settings;

import ji18n.Language;

import jutils.ArrayUtils;

public enum HotButtonStatus {

    HIDDEN("Hidden"),//NO_UCD
    TOOLBAR("Toolbar"),//NO_UCD
    IN_CHART_FRAME("In_Chart_Frame");//NO_UCD

    private final String m_tag;

    public String tag() {
        return m_tag;
    }

    HotButtonStatus(String tag) {
        m_tag = tag;
    }

    @Override
    public String toString() {
        // The display text is the Language lookup of the tag, so find must be given tag(), not
        // toString().
        return Language.get(m_tag);
    }

    /**
     * Returns the constant whose raw tag equals the argument, compared through ArrayUtils.equal; a
     * tag that matches none yields TOOLBAR.
     */
    public static HotButtonStatus find(String tag) {
        HotButtonStatus hotButtonStatus = TOOLBAR;
        for (HotButtonStatus status : values()) {
            if(ArrayUtils.equal(status.m_tag, tag)) {
                hotButtonStatus = status;
                break;
            }
        }
        return hotButtonStatus;
    }
}
