package jutils;

import java.util.Comparator;
import java.util.List;

/**
 * Extends the base TreeList behavior to avoid inserting duplicates. An equal element that is Mergeable
 * replaces the existing one unless it could be merged into it.
 */
public final class UniqueSortedList<T> extends SortedList<T>{

    public UniqueSortedList(Comparator<T> comparator){
        super( comparator);
    }

    @Override
    public AddResult add( T a) {
        AddResult result = AddResult.NO_CHANGE;
        List<T> list = backingList();
        // Duplicates are detected by equals, not by the comparator.
        int i = list.indexOf( a);
        if (i == NOT_FOUND) {
            result = super.add( a);
        } else {
            Object current = list.get( i);
            // An equal element is ignored (NO_CHANGE) unless both elements are Mergeable.
            if( current instanceof Mergeable<?> && a instanceof Mergeable<?>) {
                @SuppressWarnings("unchecked")
                boolean merge = ((Mergeable<Object>) a).merge( (Mergeable<Object>) current);
                // A successful merge keeps the existing entry. Otherwise the new element replaces
                // it at its sorted position and the result is UPDATE.
                if( !merge) {
                    list.remove( i);
                    super.add( a);
                    result = AddResult.UPDATE;
                }
            }
        }
        return result;
    }
    
    @Override
    public String toString(){
        return "TreeListSet: [" + backingList() + ']';
    }
}
