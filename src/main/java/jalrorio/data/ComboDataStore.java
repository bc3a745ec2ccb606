/*
 * Holds a map from combo contract ids to the contract ids used for their orders, plus the combo
 * templates keyed by TemplateKey.
 */
package jalrorio.data;

import java.util.HashMap;
import java.util.Map;

import jalrorio.ComboTemplate;
import jalrorio.TemplateKey;

public class ComboDataStore {
  /**
   * Returned directly by getIntegerMap, so ComboOrderCallback and submitCombo change it in place.
   */
  private final HashMap<Integer, Integer> m_cidEcConIdMap = new HashMap<>();
  private final Map<TemplateKey, ComboTemplate> m_comboTemplateMap = new HashMap<>();

  public HashMap<Integer, Integer> getIntegerMap() {
    return  this.m_cidEcConIdMap;
  }

  public ComboTemplate getTemplate(TemplateKey key) {
    return  m_comboTemplateMap.get(key);
  }

  public ComboTemplate getTemplateByKey(String mktDataType, String key,
    String name, int contractId) {
    return this.getTemplate(this.createKey(mktDataType, key, name, contractId));
  }

  /**
   * Looks the template up with contract id 0, which is also the id submitCombo uses when no
   * mapping exists.
   */
  public ComboTemplate getTemplateByName(String mktDataType, String key,
    String name) {
    return this.getTemplateByKey(mktDataType, key, name, 0);
  }

  public void putTemplate(TemplateKey key, ComboTemplate tmplt) {
    m_comboTemplateMap.put(key, tmplt);
  }

  public boolean containsTemplate(TemplateKey key) {
    return this.m_comboTemplateMap.containsKey(key);
  }

  public void clearTemplates() {
    this.m_comboTemplateMap.clear();
  }

  private TemplateKey createKey(final String mktDataType,
                                final String key,
                                final String name,
                                final int contractId) {
    return new TemplateKey(mktDataType, key, name, contractId);
  }
}
