/*
 * Hashtable that stores each value wrapped in an AccessOrderHashEntry and threads the entries into
 * a doubly linked list ordered from most to least recently used. put inserts at the head, get
 * moves the hit to the head and remove unlinks it. When a size limit is set, put evicts the tail
 * after notifying the given callback. The list links change only while syncer is held, and the
 * enumerations walk that list rather than the hash buckets.
 */
package valdator.commons.utils;

import valdator.commons.cache.CacheRemoveCallback;
import valdator.commons.cache.GenericCache;

import java.util.Enumeration;
import java.util.Hashtable;

public class AccessOrderHashtable extends Hashtable
{
    /**
     * Head of the list, the entry most recently put or read; null when the table is empty.
     */
    private AccessOrderHashEntry firstEntry=null;
    /**
     * Tail of the list, the next candidate for eviction; null when the table is empty.
     */
    private AccessOrderHashEntry lastEntry=null;
    /**
     * The limit checked in put applies only to values above -1; the default -1 means no limit.
     */
    private int                  maxItems=-1;

    /**
     * Lock held in put, get and remove while list links change; it is public, so outside code can
     * lock the same object.
     */
    public Object                syncer = new Object();

    public AccessOrderHashtable() {
        super();
    }

    public AccessOrderHashtable(int maxItems) {
        super();
        this.maxItems = maxItems;
    }

    /**
     * Stores key mapped to extendedKey and extendedKey mapped to object as two ordinary entries.
     * Each takes a slot toward maxItems and may evict; the result of the second put is returned.
     */
    public Object putWithExtendedKey(Object key, Object extendedKey,
                                     Object object,
                                     CacheRemoveCallback cacheRemoveCallback) {
        this.put(key,extendedKey,cacheRemoveCallback);

        return this.put(extendedKey,object,cacheRemoveCallback);
    }

    /**
     * The new entry always goes to the head. An existing mapping for key is removed first, so
     * putting a key again makes it most recent instead of keeping its old place.
     */
    public Object put(Object key, Object object, CacheRemoveCallback cacheRemoveCallback)
    {
        if (GenericCache.doLog) {
            GenericCache.logGC("AccessOrderHash.put: "+key+", "+object,null);
        }
        AccessOrderHashEntry entry = new AccessOrderHashEntry();

        if (super.containsKey(key)) {
            this.remove(key);
        }

        // Eviction happens before insertion. Example: with maxItems 3 and three entries, putting a
        // fourth key finds size 3 >= 3, removes the tail and then inserts, leaving three.
        // Replacing an existing key frees its slot above, so it does not evict.
        if ((maxItems > -1) && (super.size() >= maxItems)) {
            if (GenericCache.doLog) {
                GenericCache.logGC("AccessOrderHash.put: maxItems Exceeded: "+super.size()+">"+maxItems,null);
            }

            // The callback is told about the tail before it is removed. Any exception from it,
            // including the one from a null callback, is ignored and the removal still happens.
            try {
                cacheRemoveCallback.removeFromCacheCallback(lastEntry.key,lastEntry.getStoredObject(),false,true);
            } catch (Exception x) {

            }
            this.remove(lastEntry.key);
        }

        // Links the new entry in front of the current head; on an empty list it also becomes the
        // tail.
        synchronized (syncer) {
            if (firstEntry != null) {
                entry.nextEntry = firstEntry;
                entry.previousEntry = null;
                firstEntry.previousEntry = entry;
            } else {
                lastEntry = entry;
            }
            firstEntry = entry;
            entry.storedObject = object;
            entry.key = key;

            if (lastEntry == null) {lastEntry = entry;}
            entry.timeStamp = System.currentTimeMillis();
        }

        // The map holds the AccessOrderHashEntry wrapper: get unwraps it, while getDirect returns
        // it as is.
        return super.put(key,entry);
    }

    /**
     * Looks up key to find the extended key, then reads the object stored under it. Both lookups
     * move their entries to the head, and a missing first mapping yields null.
     */
    public Object getWithExtendedKey(Object key) {
        Object extendedKey = this.get(key);
        return (extendedKey == null) ? null : this.get(extendedKey);
    }

    /**
     * Returns the stored object and makes its entry most recent. Example: with list A, B, C and A
     * at the head, get(C) sets B.next to null and lastEntry to B, then puts C in front of A,
     * giving C, A, B. An entry already at the head only gets a new time stamp.
     */
    public synchronized Object get(Object key)
    {
        AccessOrderHashEntry entry = (AccessOrderHashEntry) super.get(key);

        synchronized (syncer) {
            if (entry != null) {
                if (entry.previousEntry != null) {
                    entry.previousEntry.nextEntry = entry.nextEntry;
                    if (entry.nextEntry == null) {
                        lastEntry = entry.previousEntry;
                    } else {
                        entry.nextEntry.previousEntry = entry.previousEntry;
                    }
                    entry.previousEntry = null;
                    entry.nextEntry = firstEntry;
                    firstEntry.previousEntry = entry;
                    firstEntry = entry;
                }
                entry.timeStamp = System.currentTimeMillis();
                return entry.storedObject;
            } else {
                return null;
            }
        }
    }

    /**
     * Returns the wrapper without reordering the list or changing its time stamp, so reading it
     * does not affect eviction order.
     */
    public AccessOrderHashEntry getDirect(Object key)
    {
        AccessOrderHashEntry entry = (AccessOrderHashEntry) super.get(key);
        return entry;
    }

    /**
     * Always false, whatever is stored; containsValue below behaves the same way.
     */
    public boolean contains(Object object)
    {
        return false;
    }

    public boolean containsValue(Object object)
    {
        return false;
    }

    /**
     * Yields stored objects from most to least recently used by following nextEntry from the
     * current head, without holding syncer.
     */
    public Enumeration elements()
    {
        return new AccessOrderEnumerationElements(firstEntry);
    }

    public Enumeration keys()
    {
        return new AccessOrderEnumerationKeys(firstEntry);
    }

    /**
     * Walks from the tail back to the head and yields the AccessOrderHashEntry objects themselves,
     * oldest first.
     */
    public Enumeration entriesReversed()
    {
        return new AccessOrderEnumerationEntriesReversed(lastEntry);
    }

    /**
     * Unlinks the entry and repairs head or tail when it sat at an end. Removing the tail makes
     * its predecessor the tail, removing the head makes its successor the head, and removing the
     * only entry empties both. Returns the removed wrapper, or null for an absent key; the removed
     * entry keeps its own links.
     */
    public synchronized Object remove(Object key)
    {
        AccessOrderHashEntry entry = (AccessOrderHashEntry) super.get(key);
        Object removeKey = null;

        synchronized (syncer) {
            if (entry != null) {
                if (entry.previousEntry != null) {
                    entry.previousEntry.nextEntry = entry.nextEntry;
                    if (entry.previousEntry.nextEntry == null) {
                        lastEntry = entry.previousEntry;
                    } //: if (entry.previousEntry.nextEntry == null)
                } //: if (entry.previousEntry != null)

                if (entry.nextEntry != null) {
                    entry.nextEntry.previousEntry = entry.previousEntry;
                    if (entry.nextEntry.previousEntry == null) {
                        firstEntry = entry.nextEntry;
                    } //: if (entry.nextEntry.previousEntry == null)
                }//: if (entry.nextEntry != null)

                if ((entry.previousEntry == null) && (entry.nextEntry == null)) {
                    lastEntry = null;
                    firstEntry = null;
                } //: if ((entry.previousEntry == null) && (entry.nextEntry == null))

                removeKey = key;
            } //: if (entry != null)
        }

        if (removeKey != null) {
            return super.remove(removeKey);
        } else {
            return null;
        }
    }

    public AccessOrderHashEntry getLastEntry()
    {
        return lastEntry;
    } //: getLastEntry

    public void setLastEntry(AccessOrderHashEntry lastEntry) {
        this.lastEntry = lastEntry;
    }

    /**
     * Follows nextEntry from the head it was built with. Calling nextElement after hasMoreElements
     * returned false throws NullPointerException.
     */
    private class AccessOrderEnumerationElements implements Enumeration {
        private AccessOrderHashEntry actualEntry = null;

        private AccessOrderEnumerationElements(AccessOrderHashEntry firstEntry) {
            this.actualEntry = firstEntry;
        } //: constructor

        public boolean hasMoreElements() {
            return (actualEntry != null);
        } //: hasMoreElements

        public Object nextElement() {
            Object objRet = actualEntry.storedObject;
            actualEntry = actualEntry.nextEntry;
            return objRet;
        } //: nextElement
    } //: enum

    /**
     * Same walk as the elements enumeration, but it yields each entry's key.
     */
    private class AccessOrderEnumerationKeys implements Enumeration {
        private AccessOrderHashEntry actualEntry = null;

        private AccessOrderEnumerationKeys(AccessOrderHashEntry firstEntry) {
            this.actualEntry = firstEntry;
        } //: constructor

        public boolean hasMoreElements() {
            return (actualEntry != null);
        } //: hasMoreElements

        public Object nextElement() {
            Object objRet = actualEntry.key;
            actualEntry = actualEntry.nextEntry;
            return objRet;
        } //: nextElement
    } //: enum

    private class AccessOrderEnumerationEntriesReversed implements Enumeration {
        private AccessOrderHashEntry actualEntry = null;

        private AccessOrderEnumerationEntriesReversed(AccessOrderHashEntry lastEntry) {
            this.actualEntry = lastEntry;
        } //: constructor

        public boolean hasMoreElements() {
            return (actualEntry != null);
        } //: hasMoreElements

        public Object nextElement() {
            AccessOrderHashEntry entry = actualEntry;
            actualEntry = actualEntry.previousEntry;
            return entry;
        } //: nextElement
    } //: enum
}
