/*
 * Walks one page of an OpenListArrayList, from a start index for at most count entries. Each get
 * on the list can pull more entries from its source, and a null result ends the walk early. Before
 * it is returned, each entry is marked as alternately interlaced and handed to its display
 * controller to be filled with the web context.
 */
package valdator.webcomponents.filelist.common;

import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.displaycontroller.ListDisplayControllerInterface;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;

import java.util.Iterator;

/**
 * Klasse zum implementieren des Iterator der für das durchlaufen der
 * Einträge zuständig ist.
 */
public class OpenListIterator implements Iterator
{

    private int count = 0;
    private OpenListArrayList arrayList = null;

    private int actPosition = 0;
    private int counter = 0;
    protected WebContext webContext = null;

    public OpenListIterator(WebContext webContext, OpenListArrayList arrayList, int startPosition, int count)
    {
        this.arrayList = arrayList;
        this.actPosition = startPosition;
        this.count = count;
        this.webContext = webContext;
        this.actPosition = startPosition;
    }

    /**
     * hasNext
     * @return Ob noch ein nächster Eintrag in der Liste vorhanden ist.
     */
    public boolean hasNext()
    {
        // Iteration stops once the page quota reaches 0 or the list yields null at the current
        // index, meaning its source has no more usable entries.
        return this.count == 0 ? false : arrayList.get(actPosition) != null;
    }

    /**
     * next
     * Gibt den nächsten Eintrag zurück.
     * @return Nächster Eintrag
     */
    public Object next()
    {
        Object oRet = arrayList.get(actPosition);
        actPosition++;
        this.count--;
        ListEntryBean eb = (ListEntryBean)oRet;
        // Alternation counts from this iterator's own start, so the first entry of every page is
        // interlaced, the second not.
        eb.setIsInterlaced(counter % 2 == 0);
        counter++;
        handleDisplayControl(eb);
        return oRet;
    }

    public void remove()
    {

    }

    private void handleDisplayControl(ListEntryBean entryBean)
    {
        try
        {
            ListDisplayControllerInterface displayController = entryBean.getDisplayController();
            // Any exception from filling, including a missing controller, is swallowed, so the
            // entry is still returned, just unfilled.
            displayController.fillEntryBean(webContext, entryBean);
        }
        catch (Exception e)
        {

        }
    }

}
