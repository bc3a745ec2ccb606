package norrivio.algo;

import norrivio.ConfigAttribute;

/**
 * One parameter of an algorithmic order, kept under its parameter name.
 */
public class AlgoAttribute extends ConfigAttribute {
    private static final long serialVersionUID = 1L;

    public AlgoAttribute(String name, Class<?> valueType) {
        super(name, valueType);
    }

    /** The parameter name. */
    public String getName() {
        return getKeySuffix();
    }
}
