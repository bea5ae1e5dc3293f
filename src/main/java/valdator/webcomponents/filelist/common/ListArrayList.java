package valdator.webcomponents.filelist.common;

import valdator.webcomponents.common.WebContext;

import java.util.ArrayList;
import java.util.Iterator;

/**
* Basis-Array-List.<br>Diese Liste unterst&uuml;tzt das Iterieren in definierten Bereichen, sowie vorbereitet f&uuml;r das Sortieren. <br><br>F&uuml;r weitere Features siehe links unter DerivedClasses.
*
*/
public class ListArrayList extends ArrayList
{
    /**
     * position and displayCount affect only iterator(). get, size and direct index access still
     * see the whole list.
     */
    private int position = 0;
    private int displayCount = 0;
    protected WebContext webContext = null;

    /**
     * Konstruktor.
     */
    public ListArrayList(WebContext webContext, int position, int displayCount)
    {
        this.position = position;
        this.displayCount = displayCount;
        this.webContext = webContext;
    }
    
    public boolean isEmpty()
    {
        return super.isEmpty();
    }
    
    /**
     * Diese Funktion setzt die Positon, von der iteriert werden soll.
     * @param position from that itertation is set
     */
    public void setPosition(int position)
    {
        this.position = position;
    }
    
    /**
     * Diese Funktion setzt die Anzahl der Eintr&auml;ge, welche angezeigt werden sollen.
     * @param displayCount (number) entries displayed
     */
    public void setDisplayCount(int displayCount)
    {
        this.displayCount = displayCount;
    }
    
    /**
     * Diese Funktion liefert die Iterator Funktion zur&uuml;ck.
     * @see java.util.ArrayList#iterator()
     */
    public Iterator iterator()
    {
        // Iteration, including for-each loops, goes through ListIterator with the current position
        // and display count instead of over all elements.
        return new ListIterator(webContext, this, this.position, this.displayCount);
    }

    /**
     * Liefert Gr&ouml;sse des Array-Containers.
     * @see java.util.ArrayList#size()
     */
    public int size()
    {
        return super.size();
    }

    /**
     * Lie&szlig;t einen gew&uuml;nschten Array-Eintrag zur&uuml;ck.
     * @param index
     * @see java.util.ArrayList#get(int)
     */
    public Object get(int index)
    {
        return super.get(index);
    }
    
    /**
     * Liefert die zu sortierende Liste.
     * @return Die Liste selbst; abgeleitete Klassen k&ouml;nnen eine eigene Liste liefern.
     */
    public ArrayList getSortList()
    {
        // Subclasses may return a part of the list. FileListArrayList, for example, returns only
        // the files.
        return this;
    }
    
}
