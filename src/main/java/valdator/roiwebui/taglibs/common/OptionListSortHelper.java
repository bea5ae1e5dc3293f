package valdator.roiwebui.taglibs.common;

import valdator.roiwebui.common.ListInfoBean;
import valdator.roiwebui.common.WebResourcesProperties;
import valdator.webcomponents.common.WebContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Sorts the ListInfoBeans of an option list: method "intern" keeps the list's order, "value"
 * sorts by value, "text" by the text shown (the resource text of the key, in the user's locale);
 * a negative direction reverses the order.
 */
public class OptionListSortHelper {

    private WebContext webContext = null;

    public OptionListSortHelper(WebContext webContext) {
        this.webContext = webContext;
    }

    public void performSort(ArrayList optionList, String sortMethod, int sortDirection) {
        Comparator<Object> comparator = null;
        if ("value".equals(sortMethod)) {
            comparator = Comparator.comparing(o -> ((ListInfoBean) o).getValue());
        } else if ("text".equals(sortMethod)) {
            WebResourcesProperties wrp = WebResourcesProperties.getInstance();
            comparator = Comparator.comparing(o -> wrp.getText(webContext.getLocale(), ((ListInfoBean) o).getText()));
        }
        if (comparator != null) {
            Collections.sort(optionList, comparator);
        }
        if (sortDirection < 0) {
            Collections.reverse(optionList);
        }
    }
}
