/*
 * Holds six independent string settings for a list, each with a getter and setter and no logic
 * linking them; its display identifier has the same name as the one on the list form beans.
 */
package valdator.webcomponents.filelist.common;

public class ListActionControlBean
{
    /**
     * Every field starts as null and changes only through its setter; nothing is validated or
     * defaulted, so callers must expect null from any getter whose field was never set.
     */
    private String areaName = null;
    private String objectName = null;
    private String action = null;
    private String filterController = null;
    private String filterAction = null;
    private String displayIdentifier = null;
    
    /**
     * Konstruktor.
     */
    public ListActionControlBean()
    {
    }
    /**
     * Name des im Map hinterlegten Herkunftsobjektes 
     */
    public String getObjectName()
    {
        return objectName;
    }

    public void setObjectName(String newObjectName)
    {
        this.objectName = newObjectName;
    }

    /**
     * Zielaktion beim &Ouml;ffnen eines Objektes 
     */
    public String getAction()
    {
        return action;
    }
    
    public void setAction(String newAction)
    {
        this.action = newAction;
    }
    /**
     * F&uuml;r die Anzeige der Kontext-Bereiche 
     * geeignet.
     */
    public String getAreaName()
    {
        return areaName;
    }
    
    public void setAreaName(String newAreaName)
    {
        this.areaName = newAreaName;
    }
    /**
     * Liefert die Filteraktion.
     */
    public String getFilterAction()
    {
        return filterAction;
    }
    
    public void setFilterAction(String newFilterAction)
    {
        this.filterAction = newFilterAction;
    }
    /**
     * Liefert den Filter-Controller.
     */
    public String getFilterController()
    {
        return filterController;
    }
    
    public void setFilterController(String newFilterController)
    {
        this.filterController = newFilterController;
    }
    
    /**
     * Setzt den Identifier f&uuml;r das List-Objekt.
     * @param displayIdentifier
     */
    public void setDisplayIdentifier(String displayIdentifier)
    {
        // Stored as given with no check, so a later call simply replaces the earlier value.
        this.displayIdentifier = displayIdentifier;
    }
    public String getDisplayIdentifier()
    {
        return this.displayIdentifier;
    }

}
