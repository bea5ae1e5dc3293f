/*
 * Node of the doubly linked list that AccessOrderHashtable keeps in access order. It carries the
 * stored value and its key, links to its neighbours, and the time of its last put or get. The
 * fields are protected, and the table in the same package sets them directly rather than through
 * the setters.
 */
package valdator.commons.utils;

import java.io.Serializable;

public class AccessOrderHashEntry implements Serializable {
    /**
     * Points toward less recently used entries; null at the tail of the list.
     */
    protected AccessOrderHashEntry nextEntry=null;
    /**
     * Points toward more recently used entries; null at the head.
     */
    protected AccessOrderHashEntry previousEntry=null;
    protected boolean              active=true;
    protected Object               storedObject=null;
    protected Object               key=null;
    /**
     * Milliseconds from System.currentTimeMillis, set on put and refreshed on each get; it stays 0
     * until the table first sets it.
     */
    protected long                 timeStamp=0;
    
    public AccessOrderHashEntry() {
    }

    public AccessOrderHashEntry getNextEntry() {
        return nextEntry;
    }

    public void setNextEntry(AccessOrderHashEntry nextEntry) {
        this.nextEntry = nextEntry;
    }

    public AccessOrderHashEntry getPreviousEntry() {
        return previousEntry;
    }

    public void setPreviousEntry(AccessOrderHashEntry previousEntry) {
        this.previousEntry = previousEntry;
    }

    public Object getStoredObject() {
        return storedObject;
    }

    public void setStoredObject(Object storedObject) {
        this.storedObject = storedObject;
    }

    public Object getKey() {
        return key;
    }

    public void setKey(Object key) {
        this.key = key;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
