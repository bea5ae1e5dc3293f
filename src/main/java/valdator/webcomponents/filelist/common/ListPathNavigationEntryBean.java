package valdator.webcomponents.filelist.common;

/**
 * Diese Klasse dient zum speichern der Informationen die für
 * ein Eintrag innerhalb des Path benötigt werden
 */
public class ListPathNavigationEntryBean
{

    private String pathName = null;
    /**
     * Carries any object the caller chooses next to the path name; this class never reads or casts
     * it.
     */
    private Object pathInfoObject = null;

    public ListPathNavigationEntryBean()
    {
    }

    public String getPathName()
    {
        return pathName;
    }

    public void setPathName(String newPathName)
    {
        this.pathName = newPathName;
    }

    public Object getPathInfoObject()
    {
        return pathInfoObject;
    }

    public void setPathInfoObject(Object newPathInfoObject)
    {
        this.pathInfoObject = newPathInfoObject;
    }

}
