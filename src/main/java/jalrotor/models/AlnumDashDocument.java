/*
 * Text document that accepts only ASCII letters, digits and dashes, testing each typed character
 * with a regex.
 */
package jalrotor.models;

import java.util.regex.Pattern;

import obtator.trader.common.document.FeatureFlags;

public class AlnumDashDocument extends FeatureFlags {
    public AlnumDashDocument() {
        super(20, false);
    }

    @Override
    protected boolean isAllowedChar(char p_c) {
        return Pattern.matches("[\\p{Alnum}-]", "" + p_c);
    }
}
