/*
 * Handles the request that loads the task list of a calendar folder and forwards to the task view.
 * After the session check passes, the calendar object is looked up by the holder form's folder id.
 * The load helper supplies the list form and the task item containers for the form's display
 * identifier, and these containers become the form's item list. The header built by
 * createFileListHeader is attached before the helper sorts the list, and the form records its load
 * action name. If the session check returns a forward, that forward is returned unchanged and
 * nothing is loaded.
 */
package valdator.desk4web.appcalendar.list.actions;

import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarClientBean;
import valdator.desk4web.appcalendar.list.actionforms.AppCalendarTaskListActionForm;
import valdator.desk4web.appcalendar.list.actionforms.AppCalendarTaskListHolderActionForm;
import valdator.desk4web.appcalendar.list.common.TaskItemContainer;
import valdator.desk4web.appcalendar.list.loadhelper.AppCalendarTaskListLoadHelper;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.list.actionforms.BaseListActionForm;
import valdator.roiwebui.list.actionforms.BaseListHolderActionForm;
import valdator.roiwebui.list.actions.BaseListLoadAction;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.common.ListHeaderBean;
import valdator.webcomponents.filelist.common.ListHeaderTitleBean;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Just a simple Loadaction
 */
public class AppCalendarTaskListLoadAction extends BaseListLoadAction{

  /*****************************************************************************************
   * EXECUTE
   ****************************************************************************************/
  public ActionForward execute(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response
                               )throws IOException, ServletException{
    BaseListActionForm listForm = null;
    try{
    RoiWebUILogin login = RoiWebUILogin.getInstance(request);

      //Check if the session is opened ...
      ActionForward actionForward = login.checkSessionTimeOut(mapping);

      // A null forward means the session is still open; any other forward from the timeout check
      // is returned as is.
      if(actionForward == null){
        SessionController sessionController = login.getSessionController();

        BaseListHolderActionForm holderForm = (BaseListHolderActionForm)form;

        // The folder id string is turned into a Long for the lookup. A non-numeric id, or a result
        // of another type, throws, and the catch below rethrows it as a ServletException.
        D4wAppCalendarClientBean calendar =
          (D4wAppCalendarClientBean)sessionController.getGlobalObjectById(new Long(holderForm.getFolderId()));

          int startPos = 0;

          AppCalendarTaskListHolderActionForm listHolderActionForm =
          (AppCalendarTaskListHolderActionForm)form;

        //AppCalendarTaskListLoadHelper holen und anwenden
        AppCalendarTaskListLoadHelper listHelper =
                  new AppCalendarTaskListLoadHelper(WebContext.getInstance(request), request);


        listForm = listHelper.getSessionActionForm(request, new AppCalendarTaskListActionForm(), form);
        // The helper must hand back an AppCalendarTaskListActionForm, because its chain id and
        // display identifier are read below.
        AppCalendarTaskListActionForm taskListForm = (AppCalendarTaskListActionForm)listForm;

        //itemContainer holen, Items holen und in ItemList einfügen
        TaskItemContainer[] itemContainer =
            listHelper.getItemContainer(sessionController, calendar, taskListForm.getDisplayIdentifier());
        ArrayList itemList = listHelper.getItemList(taskListForm.getChainId(), itemContainer, 0);

        listForm.setItemList(itemList);

        //Header, Sortierung und loadaction setzen
        listForm.setListHeader(createFileListHeader(listForm));
        // The header is attached first, so it is already on the form when sortList is called.
        listHelper.sortList(listForm);
        listForm.setLoadAction("taskListLoadAction");


        //Weiter zur Aufgabenliste
        actionForward = mapping.findForward("showTaskList");
      }
      return actionForward;
    }catch(Exception e){
      e.printStackTrace(System.err);
      // Any failure is printed and passed on to the container as a ServletException.
      throw new ServletException(e);
    }
  }






  /*****************************************************************************************
   * createFileListHeader
   * @param listForm BaseListActionForm
   * @return ListHeaderBean
   ****************************************************************************************/
  protected ListHeaderBean createFileListHeader(BaseListActionForm listForm){
    // The header has two columns. The first is an endDate column of width "0" with an empty title,
    // named as the header's sort attribute. The second is a full-width name column titled by a
    // text key.
    ListHeaderBean headerBean = new ListHeaderBean();
    ArrayList alH = new ArrayList();

    alH.add(new ListHeaderTitleBean(headerBean, "endDate", "", false, "0", "left", false));
    headerBean.setSortAttribute("endDate");

    alH.add(new ListHeaderTitleBean(headerBean,
      "name",
      "valdator.desk4web.appcalendar.tasklist.Title",
       false, "100%", "left", true));
    headerBean.setHeaderTitleBeans(alH);

    return headerBean;
  }
}
