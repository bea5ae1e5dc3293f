package valdator.webcomponents.filelist.common;

import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Mit dieser Klasse können Daten über eine quelle in die List-Komponente
 * geladen werden.
 */
@SuppressWarnings("serial")
public class OpenListArrayList extends ArrayList
{

    private int sourceEndPosition = 0;
    private int destEndPosition = 0;
    private ArrayList sourceList = null;
    private OpenListInfoBean openListInfoBean = null;
    protected int displayCount = 0;
    private int position = 0;
    private ListNavigationBean listNavigation = null;
    protected WebContext webContext = null;

    /**
     * The source list is kept by reference; entries are converted lazily on access, not here.
     */
    public OpenListArrayList(WebContext webContext, ArrayList sourceList, int displayCount, OpenListInfoBean openListInfoBean)
    {
        this.displayCount = displayCount;
        this.sourceList = sourceList;
        this.openListInfoBean = openListInfoBean;
        this.webContext = webContext;
    }

    @Override
    public Object get(int index)
    {
        Object oRet;

        // Indices below destEndPosition are already converted and held in this list.
        if (index < destEndPosition)
        {
            // Object wurde bereits eingefügt
            oRet = super.get(index);
        }
        else
        {
            // Noch keine ausreichende Anzahl an Daten wurde eingefügt.
            // Daten aus der Quelle auffüllen, bis der Index erreicht ist
            Object sourceObject;
            int maxAvailablePosition = sourceList.size();
            ListEntryBean listEntry;
            oRet = null;
            // Pulls source items one at a time until the index is reached or the source is
            // exhausted.
            while (sourceEndPosition < maxAvailablePosition)
            {
                sourceObject = sourceList.get(sourceEndPosition);
                sourceEndPosition++;
                listEntry = getListEntry(sourceObject, openListInfoBean);
                // Items converting to null are skipped, so destination indices can lag source
                // indices. setListNavigation must have been called first, because each added entry
                // updates the navigation count.
                if (listEntry != null)
                {
                    super.add(listEntry);
                    destEndPosition++;
                    // Bisher geladene Anzahl an die Navigation weitergeben
                    listNavigation.setCount(destEndPosition);
                }
                if (index < destEndPosition)
                {
                    oRet = super.get(index);
                    break;
                }
            }
        }
        // Null when the source runs out before the index is reached.
        return oRet;
    }

    public void preFill(int amount)
    {
        Object obj;
        // Loads up to amount + 1 entries from the current position: position 20 with amount 10
        // fetches indices 20 to 30, stopping early at the first null.
        for (int i = position; i < position + amount + 1; i++)
        {
            obj = get(i);
            if (obj == null)
            {
                break;
            }
        }
    }

    /**
     * getListEntry
     * Wird eigenhändig mit Funktionalität gefüllt.
     * @param sourceObject Das Quellobjekt zum erzeugen des ListEntry
     * @param openListInfoBean OpenListInfoBean
     * @return ein erzeugter ListEntry
     */   
    public ListEntryBean getListEntry(Object sourceObject, OpenListInfoBean openListInfoBean)
    {
        // Returns null here, so every source item is skipped unless a subclass overrides this.
        return null;
    }

    /**
     * isEmpty
     * @return Ob in der Liste Einträge sind.
     */    
    public boolean isEmpty()
    {
        return super.isEmpty();
    }

    /**
     * setPosition
     * @param position Die Position die angezeigt werden soll
     */
    public void setPosition(int position)
    {
        this.position = position;
    }

    /**
     * setDisplayCount
     * @param displayCount Die Anzahl wievieler Einträge angezeigt werden sollen
     */
    public void setDisplayCount(int displayCount)
    {
        this.displayCount = displayCount;
    }

    /**
     * iterator, erzeugt einen Iterator zum durchlaufen der Liste
     * @return Iterator über die Liste
     */
    public Iterator iterator()
    {
        // The iterator walks at most displayCount entries from position, loading them as it goes.
        return new OpenListIterator(webContext, this, position, displayCount);
    }

    /**
     * size
     * @return Größe der bisher geladenen Daten
     */
    public int size()
    {
        // Counts only the entries converted so far, not the size of the source.
        return super.size();
    }

    public ListNavigationBean getListNavigation()
    {
        return this.listNavigation;
    }

    public void setListNavigation(ListNavigationBean listNavigation)
    {
        this.listNavigation = listNavigation;
    }

}
