package valdator.webcomponents.filelist.common;

/**
 * Diese Klasse dient zum speichern der Infomationen die für die
 * OpenListInfo Komponente benötigt werden
 */
public class OpenListInfoBean
{

    private String displayIdentifier = null;

    /**
     * Stores the identifier as given; null is accepted and no other state is held.
     */
    public OpenListInfoBean(String displayIdentifier)
    {
        this.displayIdentifier = displayIdentifier;
    }

    public String getDisplayIdentifier()
    {
        return displayIdentifier;
    }

    public void setDisplayIdentifier(String displayIdentifier)
    {
        this.displayIdentifier = displayIdentifier;
    }

}
