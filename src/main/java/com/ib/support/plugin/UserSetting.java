/*
 * Restores one plug-in setting from its XML element in the user settings.
 */
package com.ib.support.plugin;

import org.w3c.dom.Element;

/**
 * A setting a plug-in keeps in the user settings, read back from its XML element.
 */
public interface UserSetting {

    void read(Element element);
}
