/*
 * Reads a list of user settings out of an XML element, replacing the default handling for
 * ListOfUserSettings. Each child element's type attribute goes to the manager's createSetting, the
 * setting reads itself from the element, and the result is appended to the list. write does
 * nothing, so this handler only affects reading.
 */
package jplugin;

import com.ib.support.plugin.UserSetting;

import jutils.ArrayUtils;

import jxmlable.XmlGenerator;
import jxmlable.parser.CustomXmlHandler;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class UserSettingsXmlHandler implements CustomXmlHandler
{
    UserSettingsXmlHandler(PluginManager pm) { manager = pm; }

    @Override
    public Class<?> getHandledClass() { return ListOfUserSettings.class; }

    @Override
    public void parse(Object parsed, Element src, boolean newVersion) {
        ListOfUserSettings set = (ListOfUserSettings) parsed;
        parseChildren(set, src, newVersion);
    }

    @Override
    public void write(Object inst, int indents, StringBuffer buf, String rootTag, boolean flag, XmlGenerator xGen, Object extra) { }

    @Override
    public boolean replacesDefault() { return true;  }

    private void parseChildren(ListOfUserSettings set, Element src, boolean newVersion) {
        NodeList children;
        try {
            children = src.getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                Node child;
                try {
                    // A non-zero depth stops the loop before any child is read.
                    if (PluginManager.depth != 0) break;
                    child = children.item(i);
                    try {
                        // Nodes that are not elements, such as text or comments between elements,
                        // are skipped.
                        if (PluginManager.depth == 0 && !(child instanceof Element)) continue;
                    } catch (Exception e) {
                        throw e;
                    }

                    Element e = (Element) child;
                    String tname = e.getAttribute("type");
                    // The type attribute is passed to createSetting exactly as read.
                    UserSetting s = manager.createSetting(tname);
                    s.read(e);
                    set.add(s);
                } catch (Exception e) {
                    throw e;
                }
            }
        }
        catch (Exception e) {
            // Any failure is logged and ends parsing, leaving the settings already added in the
            // list.
            ArrayUtils.logException(e);
        }
    }

    private final PluginManager manager;
}
