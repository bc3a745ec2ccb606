package feature.xmlalgo;

/**
 * A manager of algorithm definitions read from XML; the component provider makes three.
 */
public class XmlAlgoManager {
}
