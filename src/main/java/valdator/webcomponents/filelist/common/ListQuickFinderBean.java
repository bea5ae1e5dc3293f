package valdator.webcomponents.filelist.common;

import java.util.ArrayList;

/**
 * Diese Klasse dient zum speichern der Infomationen die für
 * die Komponente benötigt werden
 */
public class ListQuickFinderBean
{

    /**
     * Null until setQuickFinderList is called; the setter keeps the reference, so later changes to
     * that list show through.
     */
    private ArrayList qfList = null;
    /**
     * Active by default.
     */
    private boolean isActive = true;

    public ListQuickFinderBean()
    {
    }

    public ArrayList getQuickFinderList()
    {
        return qfList;
    }

    public void setQuickFinderList(ArrayList newQfList)
    {
        this.qfList = newQfList;
    }

    public boolean getIsActive()
    {
        return isActive;
    }

    public void setIsActive(boolean newIsActive)
    {
        this.isActive = newIsActive;
    }

}
