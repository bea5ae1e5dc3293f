package valdator.webcomponents.filelist.common;

import valdator.webcomponents.filelist.entrybeans.ListEntryBean;

import java.util.Comparator;
import java.util.Date;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Vergleichklasse für den Vergleich innerhalb des ListSortHelper.
 * Mit dieser Klasse wird das Sortieren einer ArrayList von statten gehen.
 */
public class ListSortComparator implements Comparator
{
    private String firstSortAttribute = null;
    private String sortAttribute = null;

    /**
     * Konstruktor
     * @param firstSortAttribute Attribut nach welchem zuerst sortiert werden soll
     * @param sortAttribute Attribut nach welchem sortiert werden soll
     */
    public ListSortComparator(String firstSortAttribute, String sortAttribute)
    {
        this.firstSortAttribute = firstSortAttribute;
        this.sortAttribute = sortAttribute;
    }

    /**
     * Vergleichsfunktion
     * @param o1 erster ListEntryBean
     * @param o2 zweiter ListEntryBean
     * @return Wert für den Vergleich 
     */    
    public int compare(Object o1, Object o2)
    {
        ListEntryBean eb1 = (ListEntryBean)o1;
        ListEntryBean eb2 = (ListEntryBean)o2;
        Object b1;
        Object b2;
        Object c1;
        Object c2;
        int iRet = 0;

        try
        {
            // The first attribute must yield an Integer on both beans; it groups entries before
            // the second attribute is consulted.
            b1 = PropertyUtils.getProperty(eb1, firstSortAttribute);
            b2 = PropertyUtils.getProperty(eb2, firstSortAttribute);
            iRet = ((Integer)b1).compareTo((Integer)b2);
            if ((iRet) == 0)
            {
                c1 = PropertyUtils.getProperty(eb1, sortAttribute);
                c2 = PropertyUtils.getProperty(eb2, sortAttribute);
                // An entry without a value comes first. Otherwise the value type is taken from the
                // first bean only. Strings are compared case-insensitively by upper-casing both; any
                // other type leaves the result at 0, meaning equal.
                if (c1 == null || c2 == null)
                {
                    iRet = (c1 == null ? 0 : 1) - (c2 == null ? 0 : 1);
                }
                else if (c1 instanceof String)
                {
                    iRet = ((String)c1).toUpperCase().compareTo(((String)c2).toUpperCase());
                }
                else if (c1 instanceof Date)
                {
                    iRet = ((Date)c1).compareTo((Date)c2);
                }
                else if (c1 instanceof Integer)
                {
                    iRet = ((Integer)c1).compareTo((Integer)c2);
                }
                else if (c1 instanceof Long)
                {
                    iRet = ((Long)c1).compareTo((Long)c2);
                }
                else if (c1 instanceof Double)
                {
                    iRet = ((Double)c1).compareTo((Double)c2);
                }
            }
        }
        catch (Exception e)
        {

        }
        // Any exception, such as a missing property or a type mismatch, is swallowed; the result
        // is then always 0, so the pair counts as equal.
        return iRet;
    }
}
