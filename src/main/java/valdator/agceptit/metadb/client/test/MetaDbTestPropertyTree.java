/*
 * Holds one node of the in-memory property tree: a name, an optional value, flags marking it as
 * bundle, entry or group, and its children, which addItem records both in a list for ordered
 * listing and in a name index for lookup by getItem.
 */
package valdator.agceptit.metadb.client.test;

import java.util.ArrayList;
import java.util.Hashtable;

public class MetaDbTestPropertyTree {
    private String name = null;
    private String value = null;
    private boolean isBundle = false;
    private boolean isEntry = false;
    private boolean isGroup = false;
    /**
     * Stays null until the first addItem, so getItems returns null for a node without children.
     */
    private ArrayList subItems = null;
    private Hashtable subItemIndex = new Hashtable();
    
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }
    public boolean getIsBundle() {
        return isBundle;
    }
    public void setIsBundle(boolean isBundle) {
        this.isBundle = isBundle;
    }
    public boolean getIsEntry() {
        return isEntry;
    }
    public void setIsEntry(boolean isEntry) {
        this.isEntry = isEntry;
    }
    public boolean getIsGroup() {
        return isGroup;
    }
    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }
    public ArrayList getItems() {
        return subItems;
    }
    
    /**
     * Replaces only the list; the name index used by getItem keeps its earlier contents.
     */
    public void setSubItems(ArrayList subItems) {
        this.subItems = subItems;
    }
    
    public void addItem(MetaDbTestPropertyTree tItem)
    {
        if (subItems == null)
            subItems = new ArrayList();
        // Hashtable rejects null keys, so a node needs a name before it is added; a second child
        // with the same name stays in the list too, but the index then points only to the later
        // one.
        subItemIndex.put(tItem.getName(),tItem);
        subItems.add(tItem);
    }
    public MetaDbTestPropertyTree getItem(String name)
    {
       return (MetaDbTestPropertyTree)subItemIndex.get(name);
    }
}
