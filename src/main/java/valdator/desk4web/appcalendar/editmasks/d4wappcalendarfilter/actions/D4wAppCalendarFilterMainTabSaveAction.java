/*
 * Turns the posted filter mask into an AppCalendarFilterBean, puts it in the session under
 * "calendarFilter_" plus the calendar id, and optionally saves or deletes the stored filter. The
 * "true" string flags become booleans, the app and internal type choices become type codes 0 and
 * 2, and the posted user ids become unique user names. The new bean is compared with the stored
 * one to mark it as saved. Finally, a CloseTabInfoBean with the tab numbers and a refresh flag is
 * put on the request.
 */
package valdator.desk4web.appcalendar.editmasks.d4wappcalendarfilter.actions;

import valdator.desk4web.appcalendar.common.AppCalendarFilterUtils;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarFilterBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.WebHelper;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.beans.CloseTabInfoBean;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskSaveActionInterface;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class D4wAppCalendarFilterMainTabSaveAction implements EditMaskSaveActionInterface{


  public ActionForward preSaveTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception {
    ActionForward actionForward = null;

    //Save

    AppCalendarFilterBean filterBean = new AppCalendarFilterBean();
    AppCalendarFilterUtils filterUtils = new AppCalendarFilterUtils();

    boolean isActive = false;
    boolean saveFilter = false;

    boolean filterAppTypes = false;
    boolean filterInternalTypes = false;
    boolean filterUsers = false;


    //Filter aktiv?
    if (actionForm.getAttribute("isActive") != null && ((String) actionForm.getAttribute("isActive")).equals("true")) {
      isActive = true;
    }

    //Filter speichern
    if (actionForm.getAttribute("saveFilter") != null && ((String) actionForm.getAttribute("saveFilter")).equals("true")) {
      saveFilter = true;
    }

    //nach Termin-Typen filtern?
    if (actionForm.getAttribute("filterAppTypes") != null && ((String) actionForm.getAttribute("filterAppTypes")).equals("true")) {
      filterAppTypes = true;
    }

    //nach Termin-Typen (intern) filtern?
    if (actionForm.getAttribute("filterInternalTypes") != null && ((String) actionForm.getAttribute("filterInternalTypes")).equals("true")) {
      filterInternalTypes = true;
    }

    //nach Users filtern?
    if (actionForm.getAttribute("filterUsers") != null && ((String) actionForm.getAttribute("filterUsers")).equals("true")) {
      filterUsers = true;
    }

    // The app type list stays the posted string and is passed unchanged to the stored-filter save,
    // unlike the internal types and users, which are rebuilt below.
    String appTypesStr = (String) actionForm.getAttribute("appTypeList");
    String internalTypesStr = "";
    String usersStr = (String) actionForm.getAttribute("userList");

    // get calendar id
    String calendarId = actionForm.getAttribute("calendarId").toString();

    // With the filter inactive, the bean only carries isActive false and the saved-filter
    // comparison is skipped.
    if (isActive == false) {
      filterBean.setIsActive(false);
    } else {

      ArrayList internalTypeList = new ArrayList();

      // setIsActive(true) is called only when at least one of the three sub-filters is chosen.
      if (filterAppTypes == true) {
        internalTypeList.add(new Integer(0));
        filterBean.setIsActive(true);
        filterBean.setFilterAppTypes(true);
      }

      if (filterInternalTypes == true) {
        internalTypeList.add(new Integer(2));
        filterBean.setIsActive(true);
        filterBean.setFilterInternalTypes(true);
      }

      // A user string beginning with "-1||" skips user filtering altogether.
      if (filterUsers == true && !usersStr.startsWith("-1||")) {

        Hashtable usersHash = new Hashtable();
        // StringTokenizer treats each character of "$//$" as a separate delimiter, so any run of
        // '$' and '/' splits ids; for example, "12$//$34" yields the tokens "12" and "34".
        StringTokenizer st = new StringTokenizer(usersStr, "$//$");

        int len = st.countTokens();
        for (int i = 0; i < len; i++) {
          Long userId = new Long(st.nextToken());
          String name = sessionController.getGlobalObjectById(userId).getName();
          // Ids are resolved to names and deduplicated by name, so two ids with the same name
          // count once.
          if (!usersHash.containsKey(name)) {
            usersHash.put(name, "");
          }
        }

        len = usersHash.size();
        String[] users = new String[len];
        // Hashtable enumeration order is not defined, so the users array and the joined string may
        // differ from the posted order.
        Enumeration keys = usersHash.keys();
        usersStr = "";
        String pipes = "";
        // Rebuilds usersStr, so names a and b become "a||b"; this replaces the posted id string
        // that the save below receives.
        for (int i = 0; keys.hasMoreElements(); i++) {
          String user = (String) keys.nextElement();
          users[i] = user;
          usersStr = usersStr + pipes + user;
          pipes = "||";
        }

        filterBean.setIsActive(true);
        filterBean.setFilterUsers(true);
        filterBean.setUsers(users);
      }

      if (internalTypeList != null && internalTypeList.size() > 0) {

        // Deduplicates the type codes; with both type filters chosen, the list is [0, 2] and
        // internalTypesStr becomes "0||2" or "2||0".
        Hashtable internalTypesHash = new Hashtable();
        int len = internalTypeList.size();
        for (int i = 0; i < len; i++) {
          if (!internalTypesHash.containsKey(internalTypeList.get(i))) {
            internalTypesHash.put(internalTypeList.get(i), "");
          }
        }

        len = internalTypesHash.size();
        int[] internalTypes = new int[len];
        Enumeration keys = internalTypesHash.keys();

        String pipes = "";
        for (int i = 0; keys.hasMoreElements(); i++) {
          int internalType = ((Integer) keys.nextElement()).intValue();
          internalTypes[i] = internalType;
          internalTypesStr = internalTypesStr + pipes + internalType;
          pipes = "||";
        }

        filterBean.setInternalTypes(internalTypes);
      }


      // das Filterobjekt von der Calendar-ClientBean ladnen
      AppCalendarFilterBean storedFilterBean = filterUtils.getStoredFilterBean(calendarId, sessionController, null);

      // Marks the bean as saved when it matches the filter already stored for this calendar.
      if (filterUtils.compareFilterBeans(storedFilterBean, filterBean)) {
        filterBean.setIsSavedFilter(true);
      }
    }

    // Filterobjekt in die Session legen
    WebHelper.getSession(request).setAttribute("calendarFilter_" + calendarId, filterBean);



    // Saving an active filter stores it and marks it saved; saving an inactive one deletes the
    // stored filter instead.
    if (saveFilter) {
      if (isActive) {
        filterBean.setIsSavedFilter(true);
        filterUtils.saveFilterToAppUserClientBean(calendarId, appTypesStr, internalTypesStr, usersStr, filterBean, sessionController);
      } else {
        filterUtils.deleteStoredFilter(calendarId, sessionController);
      }
    }


    CloseTabInfoBean closeTabInfo = new CloseTabInfoBean();
    closeTabInfo.setActualTabNumber(actionForm.getMyTabNumber());
    closeTabInfo.setPortalTabNumber(actionForm.getAttribute("portalTabNumber").toString());
    closeTabInfo.setRefresh(true);
    // The portalTabNumber attribute must be present, since toString is called on it.
    request.setAttribute("CloseTabInfoBean", closeTabInfo);

    return null;

  }

  public ActionForward postSaveTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception {
    return null;
  }

}
