package valdator.webcomponents.filelist.common;

import valdator.webcomponents.filelist.displaycontroller.ListDisplayControllerInterface;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;

/**
 * ListSortHelper, Hilfklasse zum füllen einer Spalte für die List-Komponente.
 */
public class ListSortHelper
{


    /**
     * loadColumn
     * Lädt die Spaltendaten über die fillXXX-Methoden der Displaycontroller
     * @param sortAttribute Das Feld dass gefüllt werden soll
     * @param lAl ArrayList
     * @param headerTitleBean ListHeaderTitleBean für die Information ob die Spalte bereits geladen ist
     */
    @SuppressWarnings("unchecked")
	public void loadColumn(String sortAttribute, ArrayList lAl, ListHeaderTitleBean headerTitleBean)
    {
        // Loading runs once per column: the flag is set before the loop and reset if filling an
        // entry fails, so the column is loaded again on the next call.
        if (!headerTitleBean.getIsLoaded())
        {
            headerTitleBean.setIsLoaded(true);

            ArrayList al = lAl;
            // A ListArrayList is filled through its sort list rather than through itself.
            if (lAl instanceof ListArrayList)
            {
                al = ( (ListArrayList)lAl).getSortList();
            }
            // The method name is built from the attribute, e.g. "name" gives "fillName"; an empty
            // attribute throws here.
            String fillMethod = "fill" + sortAttribute.substring(0, 1).toUpperCase() + sortAttribute.substring(1);
            Method dynMethodSetS;
            Class c;
            String className;
            ListDisplayControllerInterface displayController;
            // Zwischenspeicher der gefundenen Methoden je Displaycontroller-Klasse
            @SuppressWarnings("rawtypes")
			Hashtable methodHash = new Hashtable();
            int len = al.size();
            for (int i = 0; i < len; i++)
            {
                ListEntryBean entryBean = (ListEntryBean)al.get(i);
                displayController = entryBean.getDisplayController();
                c = displayController.getClass();
                className = c.getName();
                // The entry is handed to the controller before the no-argument fill method is
                // invoked on it.
                displayController.setEntryBean(entryBean);
                try
                {
                    dynMethodSetS = null;
                    // The lookup is cached per controller class name, so getMethod runs only once
                    // per class that has the method.
                    if (methodHash.containsKey(className))
                    {
                        dynMethodSetS = (Method)methodHash.get(className);
                    }
                    else
                    {
                        dynMethodSetS = c.getMethod(fillMethod, null);
                        methodHash.put(className, dynMethodSetS);
                    }
                    // A missing method skips the entry and is not cached, so getMethod is retried for
                    // the next entry of that class; a failing fill marks the column as not loaded.
                    dynMethodSetS.invoke(displayController, null);
                }
                catch (NoSuchMethodException e)
                {

                }
                catch (Exception e)
                {
                    headerTitleBean.setIsLoaded(false);
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * performSort
     * Sortiert die übergebene ArrayList
     * @param listArrayList ArrayList
     * @param sortAttribute Das Attribut nach welchem sortiert werden soll
     * @param sortDirection Die Sortierrichtung (auf und absteigend)
     * @throws Exception falls etwas schief läuft
     */    
    @SuppressWarnings("unchecked")
	public void performSort(ArrayList listArrayList, String sortAttribute, int sortDirection) throws Exception
    {
        ArrayList al = listArrayList;
        if (listArrayList instanceof ListArrayList)
        {
            al = ((ListArrayList)al).getSortList();
        }

        // Sorts by the sortGroup property first, then by the requested attribute.
        ListSortComparator comp = new ListSortComparator("sortGroup", sortAttribute);
        Collections.sort(al, comp);
        // Descending order is made by reversing the ascending result, so the groups come out
        // reversed as well.
        if (sortDirection == ListHeaderTitleBean.SORT_DIRECTION_DESC)
        {
            Collections.reverse(al);
        }
    }

}
