/*
 * Fills the main tab of the project-time view mask. It takes the first id from the form's
 * comma-separated object ids, loads that object through the session controller and copies its
 * fields into form attributes. On the way it turns the status flags into text through an option
 * list, HTML-escapes the description and resolves the last modifier's full name. If the lookup
 * fails, the closeTab forward is returned. With no object ids the form is left untouched.
 */
package valdator.desk4web.projecttime.viewmasks.d4wprojecttime.actions;

import valdator.commons.string.StringUtils;
import valdator.desk4web.projecttime.ejb.client.beans.D4wProjectTimeClientBean;
import valdator.desk4web.projecttime.list.displaycontroller.D4wProjectTimeDisplayController;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.OptionListHelper;
import valdator.roiwebui.common.RoiWebUIHelper;
import valdator.roiwebui.viewmasks.actionforms.GenericViewMaskActionForm;
import valdator.roiwebui.viewmasks.common.ViewMaskContext;
import valdator.roiwebui.viewmasks.common.ViewMaskLoadActionInterface;
import valdator.webcomponents.common.WebContext;

import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class D4wProjectTimeMainTabLoadAction implements ViewMaskLoadActionInterface {

    public ActionForward loadTabValues(ViewMaskContext viewMaskContext,
            GenericViewMaskActionForm actionForm, HttpServletRequest request,
            SessionController sessionController,
            ActionMapping mapping) throws Exception {

        ActionForward actionForward = null;

        if (actionForm.getObjectIds() != null) {
            // Falls mehr als 1 Objekt ... wir behandeln nur das erste Objekt...
            StringTokenizer st = new StringTokenizer(actionForm.getObjectIds(), ",");
            // Only the first token is used, so ids "17,23" load object 17 only. An empty ids
            // string has no tokens, so nextElement throws NoSuchElementException, which leaves the
            // method.
            String objectId = st.nextElement().toString();

            // Objekt ueber seine ID suchen
            D4wProjectTimeClientBean projectTimeObject = null;
            try {
                // A non-numeric id makes new Long throw NumberFormatException inside the try, and
                // an object of another type fails the cast. Both lead to closeTab, the same as a
                // failed lookup.
                projectTimeObject = (D4wProjectTimeClientBean)sessionController.getGlobalObjectById(new Long(objectId));
            }
            catch (Exception e){
                // Projektbearbeitungszeit-Objekt fehlt moeglicherweise, Exception ...
                return (mapping.findForward("closeTab"));
            }

            // Felder fuellen mit den Informationen des Projektbearbeitungszeit-Objekts
            actionForm.setAttribute("projectName",
                    projectTimeObject.getProjectName());

            // Der Status muss ueber einen Optionlist geholt werden
            OptionListHelper optionListHelper = new OptionListHelper(sessionController);
            // The path names the option list that maps stored status values to display texts.
            optionListHelper.setOptionListName("MAIN_MODULE_MANAGEMENT/desk4web/projecttime/control/StatusOptionList");
            // The flags integer is turned into its decimal string and used as the option value.
            // For example, flags 2 looks up the option with value "2", and that option's text is
            // stored as status.
            String status =  optionListHelper.getTextByValue(
                    new Integer(
                            projectTimeObject.getFlags()).toString());

            actionForm.setAttribute("status", status);
            // The double values for hours, travel time and travel range are boxed as Double
            // objects before they go into the attribute map.
            actionForm.setAttribute("hoursOfWork", new Double(projectTimeObject.getHoursOfWork()));
            actionForm.setAttribute("workDate", projectTimeObject.getWorkDate());
            actionForm.setAttribute("workClassification", projectTimeObject.getWorkClassification());
            actionForm.setAttribute("workman", projectTimeObject.getWorkman());
            actionForm.setAttribute("workmanCompany", projectTimeObject.getWorkmanCompany());
            actionForm.setAttribute("customerName", projectTimeObject.getCustomerName());
            actionForm.setAttribute("activityType", projectTimeObject.getActivityType());
            actionForm.setAttribute("payScale", projectTimeObject.getPayScale());
            actionForm.setAttribute("workSkill", projectTimeObject.getWorkSkill());
            actionForm.setAttribute("travelTime", new Double(projectTimeObject.getTravelTime()));
            actionForm.setAttribute("travelRange", new Double(projectTimeObject.getTravelRange()));

            // Im Description kommen moeglicherweise \n vor ... die wir man besser fuer ein BR ersetzen wollen
            StringUtils su = new StringUtils();
            // Escaping runs before newlines are replaced, so the inserted <br> tags stay markup
            // while markup typed in the text is shown literally. For example, "a<b\nc" becomes
            // "a&lt;b<br>c".
            String description = projectTimeObject.getDescription();
            if (description != null){
                // Markup characters are escaped and newlines become <br> so line breaks survive in
                // HTML. A null description is shown as an empty string.
                description = su.strReplace(D4wProjectTimeDisplayController.escapeHtml(description), "\n", "<br>");
            }
            else description = "";
            actionForm.setAttribute("description", description);

            actionForm.setAttribute("lastModifyDate",
                    projectTimeObject.getLastModifyDate());

            // Vollstaendiger Name des letzten Bearbeiters
            WebContext webContext = WebContext.getInstance(request);
            RoiWebUIHelper webUIHelper = new RoiWebUIHelper();
            actionForm.setAttribute("lastModifier",
                    webUIHelper.getFullNameFromLastModifier(webContext, projectTimeObject));
        }

        // Both the filled-form path and the no-ids path return null. Only a failed lookup yields a
        // forward.
        return null;
    }
}
