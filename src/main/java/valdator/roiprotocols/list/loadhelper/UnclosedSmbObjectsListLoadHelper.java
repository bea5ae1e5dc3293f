/*
 * Builds the filter arrays and the rows for a web list. generateFilterArrays turns the form's
 * filter bean into five parallel arrays (attribute, value, qualifier, ignore-case flag, clause),
 * one index per condition, and uses the SessionController taken from the request in the
 * constructor to resolve a user name into a user object. getItemContainer walks the shared
 * OpenFileHelper.randomFileHash table. For each key whose entry is a ShareAccessor, it loads the
 * global object through the same SessionController and wraps it in an
 * UnclosedSmbObjectsItemContainer.
 */
package valdator.roiprotocols.list.loadhelper;

import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.OpenFileHelper;
import valdator.roi.ejb.common.SessionController;
import valdator.roiprotocols.editmasks.unclosedsmbobjectsfilter.beans.UnclosedSmbObjectsFilterBean;
import valdator.roiprotocols.list.actionforms.UnclosedSmbObjectsListActionForm;
import valdator.roiprotocols.list.common.UnclosedSmbObjectsItemContainer;
import valdator.roiprotocols.smb.service.roi.ShareAccessor;
import valdator.roiwebui.list.actionforms.BaseListActionForm;
import valdator.roiwebui.list.loadhelper.BaseListLoadHelper;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.common.WebSessionHelper;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

public class UnclosedSmbObjectsListLoadHelper extends BaseListLoadHelper {
    /**
     * Fetched from the request's web session in the constructor; both public methods do their
     * lookups through it.
     */
    private SessionController sessionController = null;
    /**
     * Five parallel arrays of the same length, where index i describes one filter condition; each
     * generateFilterArrays call replaces all five.
     */
    private String[] attributes = null;

    private Object[] values = null;

    private int[] qualifiers = null;

    private boolean[] ignoreCases = null;

    private int[] clauses = null;

    public UnclosedSmbObjectsListLoadHelper(WebContext webContext,
                                            HttpServletRequest request) throws Exception {
        super(webContext, request);

        SessionController sessionController = (SessionController) WebSessionHelper
                .getSessionController(request);
        this.sessionController = sessionController;
    }

    public void generateFilterArrays(UnclosedSmbObjectsListActionForm listForm)
            throws Exception {
        UnclosedSmbObjectsFilterBean filterBean = listForm
                .getFilterBean();

        if (filterBean != null) {
            ArrayList filterList = new ArrayList();

            if (filterBean.getName() != null
                    && filterBean.getName().length() > 0) {
                filterList.add(new FilterAttributesBean(
                        GlobalObjectClientBean.NAME_ATTRIBUTE, filterBean
                        .getName(), 8));
            }

            if (filterBean.getLastModifier() != null
                    && filterBean.getLastModifier().length() > 0) {
                DirectoryUserObjectClientBean userObject = sessionController
                        .getUserByName(filterBean.getLastModifier());
                // A name that resolves to no user adds no condition, so the list is then not
                // narrowed by modifier.
                if (userObject != null) {
                    filterList.add(new FilterAttributesBean(
                            GlobalObjectClientBean.LASTMODIFIER_ATTRIBUTE,
                            userObject,
                            0));
                }
            }
            // The from and to dates both target UPDATEDATE and differ only in qualifier (4 for
            // from, 2 for to), so setting both gives two conditions on one attribute.
            if (filterBean.getFromDate() != null)
                filterList.add(new FilterAttributesBean(
                        GlobalObjectClientBean.UPDATEDATE_ATTRIBUTE, filterBean
                        .getFromDate(),
                        4));
            if (filterBean.getToDate() != null)
                filterList.add(new FilterAttributesBean(
                        GlobalObjectClientBean.UPDATEDATE_ATTRIBUTE, filterBean
                        .getToDate(),
                        2));

            // Example: a filter with name "abc" and only a to date gives filterLen 2. Index 0
            // holds NAME, "abc", qualifier 8, ignoreCase true and clause 1. Index 1 holds
            // UPDATEDATE, the date, qualifier 2, ignoreCase false and clause 1.
            int filterLen = filterList.size();
            attributes = new String[filterLen];
            values = new Object[filterLen];
            qualifiers = new int[filterLen];
            ignoreCases = new boolean[filterLen];
            clauses = new int[filterLen];

            for (int i = 0; i < filterLen; i++) {
                setFilterArray((FilterAttributesBean) filterList.get(i), i);
            }
        } else {
            // Without a filter bean the arrays are empty rather than null, and a new bean is put
            // on the form so that later calls find one there.
            attributes = new String[0];
            values = new Object[0];
            qualifiers = new int[0];
            ignoreCases = new boolean[0];
            clauses = new int[0];
            filterBean = new UnclosedSmbObjectsFilterBean();
            listForm.setFilterBean(filterBean);
        }
    }

    /**
     * method set one filterentry of the filter array
     */
    private void setFilterArray(FilterAttributesBean filterBean, int pos) {
        // pos must be below the length allocated in generateFilterArrays, which fills indices 0 to
        // filterLen-1 in list order.
        attributes[pos] = filterBean.getAttribute();
        values[pos] = filterBean.getValue();
        qualifiers[pos] = filterBean.getQualifier();
        ignoreCases[pos] = filterBean.getIgnoreCase();
        clauses[pos] = filterBean.getClause();
    }

    /**
     * holds one filter entry (attribute, value, qualifier, case handling, clause)
     */
    private class FilterAttributesBean {
        private String attribute = null;

        private Object value = null;

        private int qualifier = 0;

        private boolean ignoreCase = true;

        private int clause = 0;

        /**
         * ignoreCase is true only for String values, so the name condition gets true while
         * user-object and date conditions get false; clause is always 1 from this constructor.
         */
        public FilterAttributesBean(String attr, Object val, int qual) {
            attribute = attr;
            value = val;
            qualifier = qual;
            if (val instanceof String)
                this.ignoreCase = true;
            else
                this.ignoreCase = false;
            clause = 1;
        }

        public String getAttribute() {
            return attribute;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        public int getQualifier() {
            return qualifier;
        }

        public void setQualifier(int qualifier) {
            this.qualifier = qualifier;
        }

        public boolean getIgnoreCase() {
            return ignoreCase;
        }

        public void setIgnoreCase(boolean ignoreCase) {
            this.ignoreCase = ignoreCase;
        }

        public int getClause() {
            return clause;
        }

        public void setClause(int clause) {
            this.clause = clause;
        }
    }

    /**
     * give the array of the containers to get represented
     *
     * @param listForm the actionform for this list
     * @return an array of containers
     */
    public UnclosedSmbObjectsItemContainer[] getItemContainer(
            BaseListActionForm listForm) throws Exception {
        // Reads the shared table directly and skips entries whose value is not a ShareAccessor;
        // each key is turned into a Long through its string form, e.g. key 42 becomes 42L.
        Hashtable openFilesHash = OpenFileHelper.randomFileHash;

        Enumeration enumer = openFilesHash.keys();
        ArrayList al = new ArrayList();
        while (enumer.hasMoreElements()) {
            // Failures are per entry: a key that is not a number or a failed lookup prints a stack
            // trace, and the loop goes on with the next key.
            try {
                Object key = enumer.nextElement();
                Object o = openFilesHash.get(key);
                if (o instanceof ShareAccessor) {
                    al.add(sessionController.getGlobalObjectById(new Long(key
                            + "")));
                }
            } catch (Exception e) {
                e.printStackTrace(System.err);
            }

        }
        // Stays null when no entry qualified, so callers get null rather than an empty array.
        UnclosedSmbObjectsItemContainer[] itemContainer = null;
        if (al != null && al.size() > 0) {
            int len = al.size();
            itemContainer = new UnclosedSmbObjectsItemContainer[len];
            for (int i = 0; i < len; i++) {
                itemContainer[i] = new UnclosedSmbObjectsItemContainer(al
                        .get(i), null, listForm.getDisplayIdentifier());
            }
        }
        return itemContainer;
    }
}
