package valdator.webcomponents.filelist.common;

/**
 * Diese Klasse dient zum speichern der Infomationen die für einen
 * Eintrag innerhalb des QuickFinders benötigt werden
 */
public class ListQuickFinderEntryBean
{

    private String character = null;
    /**
     * Plain holder: character stays null and position stays 0 until the setters are called.
     */
    private int position = 0;

    public ListQuickFinderEntryBean()
    {
    }

    public String getCharacter()
    {
        return character;
    }

    public void setCharacter(String newCharacter)
    {
        this.character = newCharacter;
    }

    public int getPosition()
    {
        return position;
    }

    public void setPosition(int newPosition)
    {
        this.position = newPosition;
    }

}
