/*
 * Saves IACheckRiskCacheType values through a one-field holder with XmlGenerator, reads them back
 * with XmlParser, and checks both that the result is the identical constant and the cache and auto
 * flags each mode carries.
 */
package belvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jxmlable.DontObfuscate;
import jxmlable.XmlGenerator;
import jxmlable.XmlParser;

public class IACheckRiskCacheTypeTest {

    /** The risk settings' cache mode, as the XML settings hold it. */
    public static class Saved implements DontObfuscate {
        /**
         * The holder's only field, so the generated XML holds just the cache mode.
         */
        IACheckRiskCacheType m_cache;
    }

    /**
     * Returns the XML of a holder whose only field is the given mode.
     */
    private static String save(IACheckRiskCacheType type) {
        Saved saved = new Saved();
        saved.m_cache = type;
        return XmlGenerator.SUPERIOR_INSTANCE.generate(saved);
    }

    private static IACheckRiskCacheType read(String xml) {
        // Parsing fills a fresh holder, so null means the saved mode matched no constant.
        return ((Saved) XmlParser.parse(xml, new Saved())).m_cache;
    }

    /**
     * A saved check-risk cache mode reads back as its shared constant (the risk controller compares
     * with ==), an unknown one as none; only AUTO_ON and ALWAYS use the cache, only AUTO_ON counts as automatic.
     */
    @Test
    public void savedModeReadsBackAsTheConstant() {
        for (IACheckRiskCacheType type : new IACheckRiskCacheType[] {IACheckRiskCacheType.NEVER,
                IACheckRiskCacheType.AUTO_OFF, IACheckRiskCacheType.AUTO_ON, IACheckRiskCacheType.ALWAYS}) {
            // assertSame rather than assertEquals, because reading must return the shared constant
            // and not an equal copy.
            assertSame(type, read(save(type)));
        }
        // The saved AUTO_ON value is rewritten from 2 to 7, which no constant holds, so it reads
        // back as null rather than as some default mode.
        assertNull(read(save(IACheckRiskCacheType.AUTO_ON).replace("m_value\">2<", "m_value\">7<")));
        assertFalse(IACheckRiskCacheType.AUTO_OFF.isCacheEnabled() || IACheckRiskCacheType.NEVER.isCacheEnabled());
        assertTrue(IACheckRiskCacheType.AUTO_ON.isCacheEnabled() && IACheckRiskCacheType.ALWAYS.isCacheEnabled());
        assertTrue(IACheckRiskCacheType.AUTO_ON.isAutoEnabled());
        assertFalse(IACheckRiskCacheType.ALWAYS.isAutoEnabled() || IACheckRiskCacheType.AUTO_OFF.isAutoEnabled());
    }
}
