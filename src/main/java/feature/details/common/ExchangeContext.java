/*
 * Bundles an algo attribute map, a table of values by key, a validator and a model, all given at
 * construction, plus one exchanges listener made for this context. Callers reach them through
 * getters, and package code gets the model through the static getModel.
 */
package feature.details.common;

import java.util.Map;

import jclient.AlgoExchangesListener;

import norrivio.ConfigAttribute;
import norrivio.algo.AlgoAttribute;
import norrivio.algo.AlgoAttributeMap;

/**
 * The exchange an order's algo attributes are edited for: the exchange's algo attributes (by
 * name), the values each attribute may take, and the check of a value; a change of the
 * exchanges updates the model.
 */
public class ExchangeContext {

	/** Checks an attribute's value. */
	public interface Validator {
		boolean validate(AlgoAttribute attribute, boolean quiet);
	}

	/** What is told when the exchanges change. */
	public interface Model {
		void updateExchanges();
	}

	private final AlgoAttributeMap algoAttributeMap;
	private final Map<String, String[]> candidateValues;
	private final Validator validator;
	private final Model model;
	/**
	 * Built with this context during field initialization, which runs before the constructor body
	 * sets the other fields.
	 */
	private final AlgoExchangesListener exchangesListener = new ExchangeListener(this);

	public ExchangeContext(AlgoAttributeMap algoAttributeMap, Map<String, String[]> candidateValues, Validator validator,
		Model model) {
		this.algoAttributeMap = algoAttributeMap;
		this.candidateValues = candidateValues;
		this.validator = validator;
		this.model = model;
	}

	public AlgoAttributeMap getAlgoAttributeMap() {
		return algoAttributeMap;
	}

	/** The values the attribute may take, in order; none when the exchange lists none. */
	public String[] getCandidateValues(ConfigAttribute attribute) {
		// Keyed by attribute.getKey(). A key with no entry gives a fresh empty array; a key that
		// is listed returns the stored array itself, so callers should not change it.
		String[] values = candidateValues.get(attribute.getKey());
		return values == null ? new String[0] : values;
	}

	public Validator getValidator() {
		return validator;
	}

	public AlgoExchangesListener getExchangesListener() {
		return exchangesListener;
	}

	static Model getModel(ExchangeContext context) {
		return context.model;
	}
}
