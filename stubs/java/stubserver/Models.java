/*
 * Part of the trading-server stand-in (StubServer), not the real server: keeps each account's
 * investment models (code and value) and answers the model requests (jfix.ModelRequest:
 * 35=U|6040=93|6556=id|6712=kind|1=account|6701=model|6702=value) with a broadcast of the same kind
 * (jfix.DimensionBroadcast: the id, the kind, the account, 6701 the models and 6702 their values,
 * 6703 the accounts holding a model, 58 when refused).
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class Models {
    /** The user-message kind of a model request (jfix.ModelRequest.KIND). */
    static final int KIND = 93;
    /** The kinds of tag 6712 (jfix.FixDimensionRequest$RequestType). */
    static final String GET_MODEL = "1", CREATE_MODEL = "2", UPDATE_MODEL = "3", DELETE_MODEL = "4", GET_ACCOUNTS = "5";

    /** The models of each account: code, then value, in the order created. */
    private final Map<String, Map<String, String>> models = new LinkedHashMap<>();

    /** Books the request into the account's models and answers it. */
    synchronized String answer(String account, Map<String, String> fields) {
        String kind = fields.getOrDefault("6712", GET_MODEL);
        String model = fields.getOrDefault("6701", "");
        String given = fields.getOrDefault("6702", "");
        String value = given.isEmpty() ? model : given;   // a model given no value (description) is named by its code
        Map<String, String> own = models.computeIfAbsent(account, a -> new LinkedHashMap<>());
        String head = "35=U|6040=" + KIND + "|6556=" + fields.getOrDefault("6556", "0") + "|6712=" + kind + "|1=" + account;
        switch (kind) {
            case GET_MODEL:
                return head + "|6701=" + String.join(",", own.keySet()) + "|6702=" + String.join(",", own.values());
            case CREATE_MODEL:
                if (model.isEmpty() || (model + value).contains(",") || own.containsKey(model)) {   // the lists are comma-separated
                    return head + "|6701=" + model + "|58=Model " + model + " can't be created";
                }
                own.put(model, value);
                return head + "|6701=" + model + "|6702=" + value;
            case UPDATE_MODEL:
            case DELETE_MODEL:
                if (!own.containsKey(model) || value.contains(",")) {
                    return head + "|6701=" + model + "|58=No model " + model;
                }
                if (DELETE_MODEL.equals(kind)) {
                    own.remove(model);
                } else {
                    own.put(model, value);
                }
                return head + "|6701=" + model + "|6702=" + own.getOrDefault(model, "");
            case GET_ACCOUNTS:
                StringBuilder holders = new StringBuilder();
                models.forEach((a, m) -> holders.append(m.containsKey(model) ? (holders.length() > 0 ? "," : "") + a : ""));
                return head + "|6701=" + model + "|6703=" + holders;
            default:
                return head + "|58=Unknown model request " + kind;
        }
    }
}
