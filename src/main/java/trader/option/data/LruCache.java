/*
 * Map capped at a number of entries that evicts the least recently used key; a LinkedList holds
 * keys from oldest to newest, and put and get move the touched key to its end.
 */
package trader.option.data;

import java.util.HashMap;
import java.util.LinkedList;

public class LruCache<K, E> 
{
	private final HashMap<K,E> map = new HashMap<>();
	private final LinkedList<K> accessOrder = new LinkedList<>();
	private final int capacity;
	
	public LruCache(int theCapacity){
		capacity = theCapacity;
	}

	public void put(K key, E value){
		map.put(key,value);
        // Removing first keeps each key in the list once, so re-putting a key only refreshes its
        // position; each call scans the list linearly.
        accessOrder.remove(key);
        accessOrder.addLast(key);
        // Eviction runs only outside fastPath; with fastPath the map grows past capacity.
        if( !OptionTraderConfig.fastPath && accessOrder.size() > capacity){
			map.remove(accessOrder.removeFirst());
        }
	}
	
	public E get(K key){
		// A missing key returns null without touching the order list.
		if( !OptionTraderConfig.fastPath && !map.containsKey(key)){
			return null;
		}
        accessOrder.remove(key);
        accessOrder.addLast(key);
		return map.get(key);
	}
}
