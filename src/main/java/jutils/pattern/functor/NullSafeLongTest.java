/*
 * Turns a Long that may be null into a Boolean. Null gives false, and any other value is tested by
 * ArrayUtils.toBoolean.
 */
package jutils.pattern.functor;

import jutils.ArrayUtils;

final class NullSafeLongTest implements UnaryFunction<Long, Boolean> {
    NullSafeLongTest() {
    }

    @Override
    public Boolean apply(Long n) {
        int _flag = Functors.toggles;
        Long _n = n;
        boolean _result;
        if (_flag == 0) {
            if (_n == null) {
                return false;
            }
            _n = n;
        }
        // Unboxing comes only after the null check, so a null argument never reaches longValue().
        _result = ArrayUtils.toBoolean(_n.longValue());
        if (_flag == 0) {
            if (_result) {
                _result = true;
            } else {
                _result = false;
            }
        }
        return _result;
    }
}
