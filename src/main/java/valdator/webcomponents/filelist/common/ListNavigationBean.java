/*
 * Holds the paging state of a list view: a zero-based start position, a page size (displayCount)
 * and the number of entries loaded so far (count). The remaining getters derive the page end, the
 * one-based start shown to users, the neighbouring start positions and whether earlier or later
 * pages exist. The hasMore flag is only stored and read back, separately from those values.
 */
package valdator.webcomponents.filelist.common;

/**
 * Diese Klasse dient zum speichern der Infomationen die für
 * die Liste-Navigation-Komponente notwendig sind
 */
public class ListNavigationBean
{

    private int startPosition = 0;
    private int displayCount = 0;
    private int endPosition = 0;
    private int count = 0;
    private boolean hasMore = false;

    public ListNavigationBean()
    {
    }

    public int getCount()
    {
        return count;
    }

    public void setCount(int newCount)
    {
        this.count = newCount;
    }

    public int getDisplayCount()
    {
        return displayCount;
    }

    public void setDisplayCount(int newDisplayCount)
    {
        this.displayCount = newDisplayCount;
    }

    public int getEndPosition()
    {
        // The page ends at start plus page size, capped at count; e.g. start 20, displayCount 10
        // and count 25 give 25.
        int pos = startPosition + displayCount;
        if (pos > count)
        {
            pos = count;
        }
        return pos;
    }

    public void setEndPosition(int newEndPosition)
    {
        this.endPosition = newEndPosition;
    }

    public int getStartPosition()
    {
        return startPosition;
    }

    public int getDisplayStartPosition()
    {
        // Gives the one-based start shown to users, e.g. start 20 shows 21, and 0 when the page is
        // empty (count 0).
        return getEndPosition() == 0 ? 0 : startPosition + 1;
    }

    public void setStartPosition(int newStartPosition)
    {
        this.startPosition = newStartPosition;
    }

    public boolean getHasNext()
    {
        return startPosition + displayCount < count;
    }

    public boolean getHasPrevious()
    {
        return startPosition > 0;
    }

    public int getNextStartPosition()
    {
        return startPosition + displayCount;
    }

    public int getPreviousStartPosition()
    {
        // Steps back one page, clamped at 0; e.g. start 5 and displayCount 10 give 0.
        int pos = startPosition - displayCount;
        if (pos < 0)
        {
            pos = 0;
        }
        return pos;
    }

    public int getLastStartPosition()
    {
        // Not aligned to page boundaries: count 25 and displayCount 10 give 15, and the result
        // turns negative when count is below displayCount.
        return count - displayCount;
    }

    public boolean getHasMore()
    {
        return hasMore;
    }

    public void setHasMore(boolean newHasMore)
    {
        this.hasMore = newHasMore;
    }

}
