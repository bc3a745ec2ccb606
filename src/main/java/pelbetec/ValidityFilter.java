/*
 * Treats a selection model as valid exactly when the model reports itself eligible.
 */
package pelbetec;

import jclient.SelectionModel;
import jclient.SelectionValidator;

final class ValidityFilter implements SelectionValidator {
        
    @Override
    public boolean isValid(SelectionModel model) {
        return model.isEligible();
    }
    
}
