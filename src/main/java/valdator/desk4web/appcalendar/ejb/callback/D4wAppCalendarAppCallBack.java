/*
 * Lifecycle hooks for calendar appointment objects that keep the appointment's child records in
 * step. On create, the appointment gets a default folder flag and an owner resolved from a creator
 * option. Then a feedback object, an invitation and one UserApp record per user are created inside
 * it. Before an update, a changed start or end time clears every UserApp's feedback, and the
 * invitation is refreshed. After an update, users are added or removed, and feedback and reminder
 * values from system options are written to the matching UserApp. The system option
 * "ReminderSetForUser" on the definition is shared by the reminder helpers to remember which user
 * id was last handled.
 */
package valdator.desk4web.appcalendar.ejb.callback;

import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarAppClientBean;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarFeedbackClientBean;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarInvitationClientBean;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarUserAppClientBean;
import valdator.desk4web.appcalendar.sessionfacade.beans.D4wAppCalendarFeedbackSessionFacade;
import valdator.desk4web.appcalendar.sessionfacade.beans.D4wAppCalendarInvitationSessionFacade;
import valdator.desk4web.appcalendar.sessionfacade.beans.D4wAppCalendarUserAppSessionFacade;
import valdator.roi.ejb.beans.GlobalObjectEntity;
import valdator.roi.ejb.callback.CustomFolderDocumentObjectCallBack;
import valdator.roi.ejb.client.beans.AccessControlListObjectClientBean;
import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.client.beans.FolderDocumentObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.ExceptionUtils;
import valdator.roi.ejb.common.SessionController;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

public class D4wAppCalendarAppCallBack extends CustomFolderDocumentObjectCallBack
{
  /**
   * Fills in defaults the create needs before the base class runs. The folder flag becomes true
   * only when the caller left it unset. An unset owner is resolved by user name from the
   * "CreatorFrom_D4wAppCalendarApp" option.
   */
  @Override
  public void executeBeforeCreate(SessionController session, SuperObjectClientBeanDefinition def) throws Exception
  {
    if (def.getAttribute(GlobalObjectClientBean.ISFOLDER_ATTRIBUTE) == null)
      ((FolderDocumentObjectClientBeanDefinition)def).setIsFolder(true);
    if (def.getAttribute(GlobalObjectClientBean.OWNER_ATTRIBUTE) == null) {
      boolean ownerError= false;
      String creator= (String)def.getSystemOption("CreatorFrom_D4wAppCalendarApp");
      if(creator!= null) {
        DirectoryUserObjectClientBean owner= session.getUserByName(creator);
        if(owner!= null)
          def.setAttribute(GlobalObjectClientBean.OWNER_ATTRIBUTE,AttributeValue.newAttributeValueObject(owner));
        else ownerError= true;
      } else ownerError= true;
      // A missing creator option and an unknown user name both end here with code 201. When the
      // option is missing, string concatenation puts "null" in the message.
      if(ownerError) ExceptionUtils.handleException("User '"+ creator+ "' was not found as owner for D4wAppCalendarApp.", "valdator.roi.remote.exception.UserNotFound", 201);
    }
    // Runs after owner and folder flag are set, so the base class receives the definition with
    // both already filled in.
    super.executeBeforeCreate(session, def);
  }

  /**
   * Runs once the appointment exists, because each child object points to it through
   * "APPCALENDARAPP" and is stored in it as destination folder. The order is one feedback object,
   * then the invitation, then the users named in the add and remove options.
   */
  @Override
  public void executeAfterCreate(SessionController session, SuperObjectClientBeanDefinition def, SuperObjectClientBean clientBean) throws Exception
  {
    D4wAppCalendarAppClientBean d4wAppCalendarAppClientBean= (D4wAppCalendarAppClientBean)clientBean;
    D4wAppCalendarFeedbackSessionFacade feedbackFacade = new D4wAppCalendarFeedbackSessionFacade(session);
    feedbackFacade.setWithTransaction(true);
    feedbackFacade.setNameWithId(true);
    // The name is the feedback class name plus the "$$ID$$" token, with setNameWithId turned on
    // for the facade.
    feedbackFacade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, D4wAppCalendarFeedbackClientBean.CLASS_NAME+ "_"+ "$$ID$$");
    // The feedback object gets the ACL named "private", while owner and last modifier are copied
    // from the appointment's owner.
    feedbackFacade.setAccessControlList(session.getAclByName("private"));
    feedbackFacade.setAttribute("APPCALENDARAPP", d4wAppCalendarAppClientBean);
    feedbackFacade.setAttribute(GlobalObjectClientBean.LASTMODIFIER_ATTRIBUTE, d4wAppCalendarAppClientBean.getOwner());
    feedbackFacade.setAttribute(GlobalObjectClientBean.OWNER_ATTRIBUTE, d4wAppCalendarAppClientBean.getOwner());
    feedbackFacade.setDestinationFolder(d4wAppCalendarAppClientBean);
    D4wAppCalendarFeedbackClientBean feedback= (D4wAppCalendarFeedbackClientBean) feedbackFacade.create();
    
    createInvitation(session, d4wAppCalendarAppClientBean, def);
    addOrRemoveUserToAppointment(session, def, d4wAppCalendarAppClientBean);
    super.executeAfterCreate(session, def, clientBean);
  }
  
  /**
   * Creates the invitation, or updates the one returned by getD4wAppCalendarInvitation when it
   * exists. Both paths share the same facade settings, and the created or updated bean is
   * returned. Called on every create and on each update that passes the guard.
   */
  private D4wAppCalendarInvitationClientBean createInvitation(SessionController session, D4wAppCalendarAppClientBean d4wAppCalendarAppClientBean, SuperObjectClientBeanDefinition def) throws Exception {
    GlobalObjectClientBean orgInvitation= d4wAppCalendarAppClientBean.getD4wAppCalendarInvitation();
    D4wAppCalendarInvitationSessionFacade invitationFacade= new D4wAppCalendarInvitationSessionFacade(session);
    invitationFacade.setWithTransaction(true);
    if (orgInvitation != null)
      invitationFacade.setGlobalObject(orgInvitation);
    invitationFacade.setNameWithId(true);
    invitationFacade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, D4wAppCalendarInvitationClientBean.CLASS_NAME+ "_"+ "$$ID$$");
    // Uses the appointment's own ACL, unlike the feedback object, which is given "private".
    invitationFacade.setAccessControlList(d4wAppCalendarAppClientBean.getAcl());
    invitationFacade.setAttribute(GlobalObjectClientBean.LASTMODIFIER_ATTRIBUTE, d4wAppCalendarAppClientBean.getOwner());
    invitationFacade.setAttribute("APPCALENDARAPP", d4wAppCalendarAppClientBean);
    // Only set when the option is present; otherwise no description attribute is passed to the
    // facade.
    if (def.getSystemOption("D4wAppCalendarInvitationDescription") != null)
      invitationFacade.setAttribute(GlobalObjectClientBean.DESCRIPTION_ATTRIBUTE, (String)def.getSystemOption("D4wAppCalendarInvitationDescription"));
    invitationFacade.setDestinationFolder(d4wAppCalendarAppClientBean);
    D4wAppCalendarInvitationClientBean invitation= null;
    if (orgInvitation != null)
      invitation= (D4wAppCalendarInvitationClientBean)invitationFacade.update();
    else
      invitation= (D4wAppCalendarInvitationClientBean)invitationFacade.create();
    return invitation;
  }
  
  /**
   * Copies a date into a calendar in the default time zone and drops seconds and milliseconds, so
   * comparisons work at minute resolution. For example, 10:15:42.500 and 10:15:00.000 both become
   * 10:15:00.000 and compare equal.
   */
  private GregorianCalendar getGregCal(Date date) {
    GregorianCalendar gDate= new GregorianCalendar();
    gDate.setTime(date);
    gDate.set(GregorianCalendar.MILLISECOND, 0);
    gDate.set(GregorianCalendar.SECOND, 0);
    return gDate;
  }
  
  /**
   * Compares the incoming dates with the current ones, so that a moved appointment resets
   * feedback, then refreshes the invitation.
   */
  @Override
  public void executeBeforeUpdate(SessionController session, SuperObjectClientBeanDefinition def, SuperObjectClientBean clientBean) throws Exception
  {
    D4wAppCalendarAppClientBean d4wAppCalendarAppClientBean= (D4wAppCalendarAppClientBean)clientBean;
    GlobalObjectClientBeanDefinition gDef= (GlobalObjectClientBeanDefinition) def;
    // Skips all of this when the definition carries only the CLASS_ID attribute and no invitation
    // description option. Any other attribute, or that option, lets it run.
    if ( gDef.getAttributes().size() != 1 || !gDef.getAttributes().containsKey(GlobalObjectEntity.CLASS_ID) || 
        def.getSystemOption("D4wAppCalendarInvitationDescription") != null) {
      GregorianCalendar newStartDate= null;
      GregorianCalendar newEndDate= null;
      AttributeValue avStartDate=def.getAttribute("APPSTARTDATE");
      if (avStartDate!= null)
        newStartDate= getGregCal(avStartDate.getDate());
      AttributeValue avEndDate=def.getAttribute("APPENDDATE");
      if (avEndDate!= null)
        newEndDate= getGregCal(avEndDate.getDate());

      // The date check needs both new dates. A definition that sets only the start or only the end
      // skips the feedback reset but still refreshes the invitation.
      if (newStartDate!= null && newEndDate!= null) {
        // The current dates are read from the bean and truncated the same way, so a difference
        // only in seconds does not count as a change.
        GregorianCalendar startDate= getGregCal(d4wAppCalendarAppClientBean.getAppStartDate());
        GregorianCalendar endDate= getGregCal(d4wAppCalendarAppClientBean.getAppEndDate());
        if (startDate.getTime().getTime()!= newStartDate.getTime().getTime() ||
            endDate.getTime().getTime()!= newEndDate.getTime().getTime() ) {
          System.err.println("Start or EndDate has changed");
          // The shared feedback object is touched by writing the appointment owner as last
          // modifier.
          D4wAppCalendarFeedbackClientBean feedBack= d4wAppCalendarAppClientBean.getD4wAppCalendarFeedback();
            if(feedBack!= null) {
              SuperObjectClientBeanDefinition defFeedback= feedBack.getNewDefinition(session); 
              defFeedback.setAttribute(GlobalObjectClientBean.LASTMODIFIER_ATTRIBUTE, AttributeValue.newAttributeValueObject(d4wAppCalendarAppClientBean.getOwner()));
              feedBack.update(defFeedback);
            }
          resetAllFeedback(session, def, d4wAppCalendarAppClientBean);
        }
      }
      // Runs whenever the guard passes, even when the dates did not move, so the invitation is
      // updated or, if none exists, created.
      createInvitation(session, d4wAppCalendarAppClientBean, def);
    }
    super.executeBeforeUpdate(session, def, clientBean);
  }

  /**
   * Applies user and reminder changes requested through system options. The guard also lets a
   * CLASS_ID-only update through when any of the three feedback or reminder options is set.
   */
  @Override
  public void executeAfterUpdate(SessionController session, SuperObjectClientBeanDefinition def, SuperObjectClientBean clientBean) throws Exception
  {
    GlobalObjectClientBeanDefinition gDef= (GlobalObjectClientBeanDefinition) def;
    if ( gDef.getAttributes().size() != 1 || !gDef.getAttributes().containsKey(GlobalObjectEntity.CLASS_ID)||
        def.getSystemOption("changeD4wAppCalendarUserAppFeedback") != null || 
        def.getSystemOption("changeD4wAppCalendarUserAppReminder") != null ||
        def.getSystemOption("changeD4wAppCalendarUserAppNextRecallTime") != null)  {
      System.err.println("executeAfterUpdate");
      D4wAppCalendarAppClientBean d4wAppCalendarAppClientBean= (D4wAppCalendarAppClientBean)clientBean;
      // Order matters for reminders. Adding users may copy the creator's reminder and record its
      // id in "ReminderSetForUser", which the two reminder helpers below read to skip that same
      // user.
      addOrRemoveUserToAppointment(session, def, d4wAppCalendarAppClientBean);
      updateFeedback(session, def, d4wAppCalendarAppClientBean);
      updateReminderState(session, def, d4wAppCalendarAppClientBean);
      updateAllReminderState(session, def, d4wAppCalendarAppClientBean);
    }
    super.executeAfterUpdate(session, def, clientBean);
  }
  
  /**
   * Expects the option as exactly three strings: user name, feedback text and feedback state as a
   * decimal integer. Any other length, or an unknown user, changes nothing.
   */
  private void updateFeedback(SessionController session, SuperObjectClientBeanDefinition def, D4wAppCalendarAppClientBean d4wAppCalendarAppClientBean) throws Exception {
    if (def.getSystemOption("changeD4wAppCalendarUserAppFeedback") != null) {
      String[] values= (String[])def.getSystemOption("changeD4wAppCalendarUserAppFeedback");
      if (values != null)
      {
        int len= values.length;
        if (len == 3)
        {
          String userName= values[0];
          String feedback= values[1];
          String feedbackState= values[2];
          DirectoryUserObjectClientBean user= session.getUserByName(userName);
          if (user == null) return;
          D4wAppCalendarUserAppClientBean userAppBean= d4wAppCalendarAppClientBean.getD4wAppCalendarUserApp(user);
          if(userAppBean!= null) {
            SuperObjectClientBeanDefinition defUserApp= userAppBean.getNewDefinition(session); 
            defUserApp.setAttribute(GlobalObjectClientBean.DESCRIPTION_ATTRIBUTE, AttributeValue.newAttributeValueObject(feedback));
            // new Integer throws NumberFormatException for a non-numeric state such as "yes",
            // which aborts the hook; "2" is stored as 2.
            defUserApp.setAttribute("APPUSERFEEDBACKSTATE", AttributeValue.newAttributeValueObject(new Integer(feedbackState)));
            defUserApp.setAttribute(GlobalObjectClientBean.LASTMODIFIER_ATTRIBUTE, AttributeValue.newAttributeValueObject(user));
            userAppBean.update(defUserApp);
          }
          // The shared feedback object is touched even when the user had no UserApp, with that
          // user as last modifier.
          D4wAppCalendarFeedbackClientBean feedbackBean= d4wAppCalendarAppClientBean.getD4wAppCalendarFeedback();
          if(feedbackBean!= null) {
            SuperObjectClientBeanDefinition defFeedback= feedbackBean.getNewDefinition(session);
            defFeedback.setAttribute(GlobalObjectClientBean.LASTMODIFIER_ATTRIBUTE, AttributeValue.newAttributeValueObject(user));
            feedbackBean.update(defFeedback);
          }
        }
      }
    }
  }
  
  /**
   * Clears feedback on every UserApp of the appointment: empty description, state 0, and each
   * record's own owner as last modifier. Does nothing when the array is null.
   */
  private void resetAllFeedback(SessionController session, SuperObjectClientBeanDefinition def, D4wAppCalendarAppClientBean d4wAppCalendarAppClientBean) throws Exception {
    D4wAppCalendarUserAppClientBean[] allApps= d4wAppCalendarAppClientBean.getAllD4wAppCalendarUserApp();
    if(allApps!= null) {
      int len= allApps.length;
      for (int i= 0; i< len; i++) {
        SuperObjectClientBeanDefinition defUserApp= allApps[i].getNewDefinition(session); 
        defUserApp.setAttribute(GlobalObjectClientBean.DESCRIPTION_ATTRIBUTE, AttributeValue.newAttributeValueObject(""));
        defUserApp.setAttribute("APPUSERFEEDBACKSTATE", AttributeValue.newAttributeValueObject(new Integer(0)));
        defUserApp.setAttribute(GlobalObjectClientBean.LASTMODIFIER_ATTRIBUTE, AttributeValue.newAttributeValueObject(allApps[i].getOwner()));
        allApps[i].update(defUserApp);
      }
    }
  }
  
  /**
   * Applies one user's reminder change from a two-element option holding the user name followed by
   * the value.
   */
  private void updateReminderState(SessionController session, SuperObjectClientBeanDefinition def, D4wAppCalendarAppClientBean d4wAppCalendarAppClientBean) throws Exception {
    System.err.println("updateReminderState");
    if (def.getSystemOption("changeD4wAppCalendarUserAppReminder") != null || def.getSystemOption("changeD4wAppCalendarUserAppNextRecallTime") != null) {
      boolean isNextTimeReminder= false;
      // The reminder option wins when both are set. The next-recall option is read only when the
      // reminder option is null, and then selects the next-time path.
      String[] values= (String[])def.getSystemOption("changeD4wAppCalendarUserAppReminder");
      if (values== null) {
        isNextTimeReminder= true;
        values= (String[])def.getSystemOption("changeD4wAppCalendarUserAppNextRecallTime");
      }
      if (values != null)
      {
        int len= values.length;
        if (len == 2)
        {
          String userName= values[0];
          String reminderState= values[1];
          DirectoryUserObjectClientBean user= session.getUserByName(userName);
          String uId= (String)def.getSystemOption("ReminderSetForUser");
          // The marker holds, as a string, the id of the user whose reminder was last set; if it
          // already equals this user's id, nothing is written. For example, marker "42" skips user
          // 42, while user 43 proceeds and the marker becomes "43".
          if (user != null && (uId == null || ! uId.equals(""+ user.getId()))) {
            def.setSystemOption("ReminderSetForUser", ""+ user.getId());
            D4wAppCalendarUserAppClientBean userApp= d4wAppCalendarAppClientBean.getD4wAppCalendarUserApp(user);
            if(userApp!= null) {
              SuperObjectClientBeanDefinition defUserApp= userApp.getNewDefinition(session); 
              // The next-recall value is passed on as UserApp system options and stays a string.
              // The plain reminder value is parsed to an Integer and stored as APPUSERREMINDER.
              if(isNextTimeReminder) {
                defUserApp.setSystemOption("isNextTimeReminder", "true");
                defUserApp.setSystemOption("nextTimeReminder", ""+ reminderState);
              } else
                defUserApp.setAttribute("APPUSERREMINDER", AttributeValue.newAttributeValueObject(new Integer(reminderState)));
              userApp.update(defUserApp);
            }
          }          
        }
      }
    }
  }
  
  /**
   * Runs only when the update sets a non-null APPSTARTDATE. Re-applies each UserApp's current
   * reminder value through setAppUserReminder.
   */
  private void updateAllReminderState(SessionController session, SuperObjectClientBeanDefinition def, D4wAppCalendarAppClientBean d4wAppCalendarAppClientBean) throws Exception {
    System.err.println("updateAllReminderState");
    AttributeValue startDateValue= def.getAttribute("APPSTARTDATE");
    if ( startDateValue!= null && startDateValue.getAttributeValue()!= null) {
      D4wAppCalendarUserAppClientBean[] userApp= d4wAppCalendarAppClientBean.getAllD4wAppCalendarUserApp();
      if (userApp!= null) {
        int len= userApp.length;
        System.err.println("Found userApp: "+ len);
        for(int i= 0; i< len; i++) {
          System.err.println("Found userApp for user: "+ userApp[i].getOwner().getName());
          String uId= (String)def.getSystemOption("ReminderSetForUser");
          // The marker is overwritten on every record that passes, so only an owner equal to the
          // last recorded id is skipped. For example, marker "5" with owners 5, 7, 5 skips the
          // first, handles 7, then handles the second 5 because the marker is now "7".
          if (uId == null || ! uId.equals(""+ userApp[i].getOwner().getId())) {
            def.setSystemOption("ReminderSetForUser", ""+ userApp[i].getOwner().getId());
            userApp[i].setAppUserReminder(userApp[i].getAppUserReminder());
          }          
        }
      }
    }
  }
  
  /**
   * Additions run before removals. Each helper gets the users read from its option, and reading
   * clears that option on def.
   */
  private void addOrRemoveUserToAppointment(SessionController session, SuperObjectClientBeanDefinition def, D4wAppCalendarAppClientBean d4wAppCalendarAppClientBean) throws Exception {
    addUserToAppointment(session, def, d4wAppCalendarAppClientBean, getDirectoryUserFromSystemOption(session, def, "AddUserTo_D4wAppCalendarApp", false));
    removeUserFromAppointment(session, def, d4wAppCalendarAppClientBean, getDirectoryUserFromSystemOption(session, def, "RemoveUserFrom_D4wAppCalendarApp", false));
  }
  
  /**
   * Deletes the UserApp of each listed user except the appointment owner, whose record is never
   * removed here. Users without a UserApp are passed over.
   */
  private void removeUserFromAppointment(SessionController session, SuperObjectClientBeanDefinition def, D4wAppCalendarAppClientBean d4wAppCalendarAppClientBean, DirectoryUserObjectClientBean[] users) throws Exception {
    if (users != null)
    {
      int len= users.length;
      for (int i= 0; i < len; i++)
      {
        DirectoryUserObjectClientBean user= users[i];
        // Compares the ids by their long values.
        if (user.getId().longValue() != d4wAppCalendarAppClientBean.getOwner().getId().longValue()) {
          D4wAppCalendarUserAppClientBean d4wAppCalendarUserApp= d4wAppCalendarAppClientBean.getD4wAppCalendarUserApp(user);
          if (d4wAppCalendarUserApp!= null) 
            d4wAppCalendarUserApp.delete();
        }
      }
    }
  }

  /**
   * Creates a UserApp inside the appointment for each listed user who lacks one, with that user as
   * owner, APPOWNER and last modifier. Users who already have one are skipped.
   */
  private void addUserToAppointment(SessionController session, SuperObjectClientBeanDefinition def, D4wAppCalendarAppClientBean d4wAppCalendarAppClientBean,
          DirectoryUserObjectClientBean[] users) throws Exception {
    // Looked up once by the name "Private" and shared by every UserApp created in this call.
    AccessControlListObjectClientBean acl= session.getAclByName("Private");
    if (users != null)
    {
      int len= users.length;
      for (int i= 0; i < len; i++)
      {
        DirectoryUserObjectClientBean user= users[i];
        if (d4wAppCalendarAppClientBean.getD4wAppCalendarUserApp(user)== null) {
          D4wAppCalendarUserAppSessionFacade facade = new D4wAppCalendarUserAppSessionFacade(session);
          facade.setWithTransaction(true);
          facade.setNameWithId(true);
          // The name holds the class name, the user's name and the "$$ID$$" token.
          facade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, D4wAppCalendarUserAppClientBean.CLASS_NAME+ "_"+ user.getName()+ "_"+ "$$ID$$");
          facade.setAccessControlList(acl);
          facade.setAttribute("APPOWNER", user);
          facade.setAttribute(GlobalObjectClientBean.OWNER_ATTRIBUTE, user);
          facade.setAttribute(GlobalObjectClientBean.LASTMODIFIER_ATTRIBUTE, user);
          facade.setAttribute("APPCALENDARAPP", d4wAppCalendarAppClientBean);
          if (def.getSystemOption("CreatorFrom_D4wAppCalendarApp") != null) {
            String creator= (String)def.getSystemOption("CreatorFrom_D4wAppCalendarApp");
            // The creator's reminder goes only to the creator's own UserApp. The creator option
            // may hold the user id as text or the user name, each compared ignoring case, and the
            // reminder option must be set.
            if ((creator.equalsIgnoreCase(""+ user.getId()) || creator.equalsIgnoreCase(user.getName())) && def.getSystemOption("ReminderStateFromCreator_D4wAppCalendarApp") != null) {
              String uId= (String)def.getSystemOption("ReminderSetForUser");
              // Unlike the reminder helpers, this copies the reminder when the marker is unset or
              // already equals this user's id, then records the id.
              if (uId == null || uId.equals(""+ user.getId())) {
                // The option must be a decimal integer string, or new Integer throws
                // NumberFormatException.
                Integer reminder= new Integer((String)def.getSystemOption("ReminderStateFromCreator_D4wAppCalendarApp"));
                facade.setAttribute("APPUSERREMINDER", reminder);
                def.setSystemOption("ReminderSetForUser", ""+ user.getId());
              }
            }
          }
          facade.setDestinationFolder(d4wAppCalendarAppClientBean);
          D4wAppCalendarUserAppClientBean d4wAppCalendarUserApp= (D4wAppCalendarUserAppClientBean) facade.create();
        }
      }
    }
  }
  
  /**
   * Turns a system option into users. A String[] is looked up by name and a Long[] by object id,
   * skipping entries that do not resolve, while a DirectoryUserObjectClientBean[] is returned as
   * given. Returns null when the option is absent, of another type, or resolves to nobody.
   */
  private DirectoryUserObjectClientBean[] getDirectoryUserFromSystemOption(SessionController session, SuperObjectClientBeanDefinition def, String optionName, boolean noDefinitionGetLoginUser) throws Exception
  {
    Vector allUser= new Vector();
    DirectoryUserObjectClientBean[] users= null;

    if (def.getSystemOption(optionName) != null) {
      System.err.println("getDirectoryUserFromSystemOption : "+ optionName);
      Object optionValue= def.getSystemOption(optionName);
      if (optionValue instanceof String[]) {
        String[] objArr= (String[])optionValue;
        int len= objArr.length;
        for (int i= 0; i < len; i++)
        {
          DirectoryUserObjectClientBean du= session.getUserByName(objArr[i]);
          if (du != null)
            allUser.addElement(du);
        }
      } else if (optionValue instanceof Long[]) {
        Long[] objArr= (Long[])optionValue;
        int len= objArr.length;
        for (int i= 0; i < len; i++) {
          DirectoryUserObjectClientBean du= null;
          try {
            // Lookup errors and objects that are not directory users both throw inside the try,
            // and that entry is skipped.
            du= (DirectoryUserObjectClientBean)session.getGlobalObjectById(objArr[i]);
          } catch(Exception e) {}
          if (du != null)
            allUser.addElement(du);
        }
      } else if (optionValue instanceof DirectoryUserObjectClientBean[])
        users= (DirectoryUserObjectClientBean[])optionValue;
    }
    // Only replaces users when names or ids resolved. In the bean-array case the list is empty, so
    // the array set above is kept.
    int len= allUser.size();
    if (len > 0)
    {
      users= new DirectoryUserObjectClientBean[len];
      for (int i= 0; i < len; i++) {
        users[i]= (DirectoryUserObjectClientBean)allUser.elementAt(i);
        System.err.println("getDirectoryUserFromSystemOption user gefunden: "+ i+ " "+ users[i].getName());
      }
    }
    // The option is cleared whether or not it held anything usable, so a later call reading the
    // same definition finds nothing.
    def.setSystemOption(optionName, null);
    return users;
  }  
}
