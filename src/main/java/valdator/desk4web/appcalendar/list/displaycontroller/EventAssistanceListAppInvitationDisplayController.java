/*
 * Fills a list entry whose event's main object is an appointment invitation. The name is the
 * appointment's description and the date is the main object's creation date. The attributes cover
 * the appointment, its calendar, and the invitation text as HTML. fillEntryBean runs the
 * superclass fill and stores the web context before calling fillName, fillDate and fillAppData.
 * The steps read the entry from the inherited listEntryBean field, and fillAppData reads the
 * session through the stored context. Each step catches its own exceptions, and all are
 * synchronized on the controller because they share these fields. escapeHtml prepares the
 * invitation text before newlines become "<br>" tags.
 */
package valdator.desk4web.appcalendar.list.displaycontroller;

import valdator.commons.string.StringUtils;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarAppClientBean;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarInvitationClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.EventAssistanceBean;
import valdator.roiwebui.common.PathHelper;
import valdator.roiwebui.common.PathInfoBean;
import valdator.roiwebui.list.displaycontroller.EventAssistanceListDisplayController;
import valdator.roiwebui.pagecontrol.xmlcontroller.AreaNameControllerConfigurator;
import valdator.webcomponents.common.PathHolder;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;

import java.util.Date;
import java.util.Vector;

public class EventAssistanceListAppInvitationDisplayController extends EventAssistanceListDisplayController {


  private WebContext gWebContext = null;

  public EventAssistanceListAppInvitationDisplayController() {

  }

  public void fillEntryBean(WebContext gWebContext, ListEntryBean listEntryBean) throws Exception {
      super.fillEntryBean(gWebContext, listEntryBean);
      // Stored before the fill calls because fillAppData reads the session from it.
      this.gWebContext = gWebContext;

      fillName();
      fillDate();
      fillAppData();
  }


  public synchronized void fillName() {
    try {

      // EventBean
      EventAssistanceBean eventBean = (EventAssistanceBean) super.listEntryBean.getObject();
      GlobalObjectClientBean globalObject = eventBean.getGlobalObject().getMainObject();

      // A main object of another type makes this cast throw, which gives an empty name.
      D4wAppCalendarInvitationClientBean invitation = (D4wAppCalendarInvitationClientBean)globalObject;
      D4wAppCalendarAppClientBean app = (D4wAppCalendarAppClientBean) invitation.getAppCalendarApp();

      super.listEntryBean.setName( app.getDescription() );

    } catch (Exception e) {
      super.listEntryBean.setName("");
    }
  }

  public synchronized void fillAppData() {
    try {

      // EventBean
      EventAssistanceBean eventBean = (EventAssistanceBean) super.listEntryBean.getObject();
      GlobalObjectClientBean globalObject = eventBean.getGlobalObject().getMainObject();

      D4wAppCalendarInvitationClientBean invitation = (D4wAppCalendarInvitationClientBean)globalObject;
      D4wAppCalendarAppClientBean app = (D4wAppCalendarAppClientBean) invitation.getAppCalendarApp();

      Date startDate = app.getAppStartDate();
      Date endDate = app.getAppEndDate();
      Long appCalendarId = app.getAppCalendar().getId();
      int appType = app.getAppTyp();
      int appInternalType = app.getAppInternalType();
      String appCalendarName = app.getAppCalendar().getName();
      StringUtils su = new StringUtils();
      String appInvitationText = invitation.getDescription();
      // A null description becomes an empty attribute instead of failing the step.
      if (appInvitationText != null){
        // Escaping comes before the newline replacement so the inserted "<br>" survives. For
        // example, "a<b\nc" becomes "a&lt;b<br>c".
        appInvitationText = su.strReplace(escapeHtml(appInvitationText), "\n", "<br>");
      } else {
        appInvitationText = "";
      }
      super.listEntryBean.setAttribute( "appStartDate", startDate );
      super.listEntryBean.setAttribute( "appEndDate", endDate );
      super.listEntryBean.setAttribute( "appCalendarId", ""+appCalendarId );
      super.listEntryBean.setAttribute( "appCalendarName", ""+appCalendarName );
      // The invitation's own id is stored next to the appointment id, which becomes the entry id.
      super.listEntryBean.setAttribute( "appInvitationId", ""+invitation.getId());
      super.listEntryBean.setAttribute( "appInvitationText", appInvitationText);

      super.listEntryBean.setAttribute( "appInternalTypeTextKey", "valdator.d4wappcalendar.properties.appinternaltype."+appInternalType );
      super.listEntryBean.setAttribute( "appType", ""+appType );
      super.listEntryBean.setAttribute( "appTypeTextKey", "valdator.d4wappcalendar.properties.apptype."+appType );

      GlobalObjectClientBean f = app.getAppCalendar();
      // Only the first parent folder of the calendar is used. With no parents the step stops here,
      // after the attributes above are already set.
      FolderObjectClientBean parent = f.getParents()[0];

      AreaNameControllerConfigurator configurator = (AreaNameControllerConfigurator)
                                        gWebContext.getHttpSession().getAttribute(AreaNameControllerConfigurator.class.getName());

      PathHelper pathHelper = new PathHelper();
      PathInfoBean pathInfoBean = pathHelper.getPath(parent, configurator, gWebContext);
      String path = pathInfoBean.getPath();
      
      super.listEntryBean.setId(""+app.getId());
      super.listEntryBean.setFolderId(""+ parent.getId());

      if (path!= null) {
        
        // Paths over 90 characters keep their last 90 behind ".../"; for example, a 120-character
        // path keeps characters 30 to 119.
        if (path.length()>90){
          path= ".../"+path.substring(path.length()-90,path.length());  
        }
        
        super.listEntryBean.setPath(path);
        super.listEntryBean.setPathChainId(pathInfoBean.getChainId());
  
        PathHolder pathHolder = PathHolder.getInstance(gWebContext.getHttpSession());
        // Cloned so that adding the calendar id leaves the vector returned by PathHolder
        // unchanged.
        Vector chainIds = (Vector)pathHolder.getChainIdsFromChainId(pathInfoBean.getChainId()).clone();
  
        chainIds.addElement(""+f.getId());
        String newChainId = pathHolder.getPathChainId(chainIds);
        super.listEntryBean.setChainId(newChainId);
  
        super.listEntryBean.setStartFolderId(pathInfoBean.getStartFolderId());
        
      }
      
      
    } catch (Exception e) {
      // Errors are only printed; values set before the failure stay on the entry.
      e.printStackTrace();
    }
  }

  public synchronized void fillDate() {
    try {

      // EventBean
      EventAssistanceBean eventBean = (EventAssistanceBean) super.listEntryBean.getObject();
      GlobalObjectClientBean globalObject = eventBean.getGlobalObject().getMainObject();

      // Uses the main object's creation date; on any failure the date is cleared to null.
      super.listEntryBean.setDate(globalObject.getCreateDate());
    } catch (Exception e) {
      super.listEntryBean.setDate(null);
    }
  }

  /**
   * Replaces the five characters &, <, >, " and ' with entities and copies all others, so "it's"
   * becomes "it&#39;s". The buffer starts at the input length and grows for the longer entities.
   * The caller checks for null first, since a null text throws here.
   */
  private static String escapeHtml(String text) {
    StringBuffer sb = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

}
