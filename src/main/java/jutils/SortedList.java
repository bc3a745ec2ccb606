/*
 * Keeps an ArrayList in comparator order by inserting each new element at its binary-search
 * position. The constructor that takes input sorts those elements once. indexOf, contains and
 * remove use equals-based linear search, not the comparator. asList and backingList expose the
 * live list, so changes made through them bypass the ordering.
 */
package jutils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Wrapper for a list which keeps its elements sorted by the given comparator.
 */
public class SortedList <T>{
    protected static int NOT_FOUND = -1;

    public int size(){
        return _wrapped.size();
    }

    public T get( int index){
        return _wrapped.get( index);
    }

    /**
     * Throws IndexOutOfBoundsException when the list is empty.
     */
    public Object first(){
        return _wrapped.get( 0);
    }

    public int indexOf(T item){
        return _wrapped.indexOf( item);
    }

    public boolean contains(T item){
        return _wrapped.contains( item);
    }

    public Iterator<T> iterator(){
        return _wrapped.iterator();
    }

    public List<T> asList(){
        return _wrapped;
    }

    public void clear(){
        _wrapped.clear();
    }

    public Object[] toArray( Object[] a){
        return _wrapped.toArray( a);
    }

    private final List<T> _wrapped = new ArrayList<>();
    private final Comparator<T> _comparator;

    List<T> backingList() {
        return _wrapped;
    }

    public SortedList( Comparator<T> comparator){
        _comparator = comparator;
    }

    public SortedList( Comparator<T> comparator, Collection<T> input){
        _comparator = comparator;
        _wrapped.addAll( input);
        Collections.sort( _wrapped, _comparator);
    }

    public AddResult add(T a){
        int index = Collections.binarySearch( _wrapped, a, _comparator);
        if( index < 0){
            // binarySearch returns -(insertionPoint + 1) when no equal element is found, so -3
            // becomes index 2. When an equal element exists, its index is used and the duplicate
            // is inserted beside it.
            index = -(index + 1);
        }
        _wrapped.add( index, a);
        return AddResult.INSERT;
    }

    public boolean remove( T obj){
        int index = _wrapped.indexOf( obj);
        if( index != NOT_FOUND){
            _wrapped.remove( index);
        }
        return index != NOT_FOUND;
    }

    public T removeAt( final int index){
        return _wrapped.remove( index);
    }

    @Override
    public String toString(){
        return "TreeList: [" + _wrapped + ']';
    }

    public SortedList <T> copy() {
        SortedList<T> result = new SortedList<>( _comparator);
        // The copy reuses the comparator and the element references but gets its own list, which
        // is already sorted, so no re-sort is needed.
        result._wrapped.addAll( _wrapped);
        return result;
    }
}
