/*
 * Joins the string forms of a collection's elements into one string, with the configured separator
 * between neighbouring elements and none at either end. Each element is appended through
 * StringBuilder.append(Object), so a null element shows up as the text null, and an empty
 * collection gives an empty string.
 */
package jutils.pattern.functor;

import java.util.Collection;
import java.util.Iterator;

import obtator.jutils.DebugFlags;

public class CollectionJoiner<T> implements UnaryFunction<Collection<? extends T>, String> {
    private String separator;

    public CollectionJoiner(String separator) {
        this.separator = separator;
    }

    @Override
    public String apply(Collection<? extends T> args) {
        int _flag = Functors.toggles;
        StringBuilder sb = new StringBuilder();
        Iterator iterator = args.iterator();
        StringBuilder _sb;
        while (true) {
            if (iterator.hasNext()) {
                Object obj = iterator.next();
                _sb = sb;
                if (_flag != 0) {
                    break;
                }
                if (_flag == 0) {
                    // The separator depends on the builder's length, not on an element index. So
                    // [a, b, c] with ", " gives "a, b, c". An element whose string is empty leaves
                    // the length at 0, so ["", "b"] gives "b" with no leading separator.
                    if (_sb.length() > 0) {
                        sb.append(this.separator);
                    }
                    sb.append(obj);
                }
                if (_flag == 0) {
                    continue;
                }
                DebugFlags.enabled = !DebugFlags.enabled;
            }
            _sb = sb;
            break;
        }
        return _sb.toString();
    }
}
