/*
 * Saves, loads, deletes and compares a per-user, per-calendar filter kept as up to three profile
 * entries: one for appointment types, one for internal types and one for users.
 * saveFilterToAppUserClientBean writes or removes each entry according to the bean's matching
 * flag. getStoredFilterBean reads the entries back into a bean, and getFilterBean decides whether
 * the bean cached in the HTTP session is used as it is or refilled from those entries. The load
 * path splits each stored value on '|' characters, so the strings passed in for saving must use
 * that separator. deleteStoredFilter removes all three entries inside one transaction, and
 * compareFilterBeans checks two beans for the same flags and value sets.
 */
package valdator.desk4web.appcalendar.common;

import valdator.desk4web.appcalendar.webservices.beans.AppCalendarFilterBean;
import valdator.roi.ejb.client.beans.AppUserProfileObjectClientBean;
import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.common.RoiTransactionHandler;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.AppUserProfileObjectSessionFacade;
import valdator.roiwebui.common.WebHelper;

import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * Stores per-user calendar filters as application user profile entries of application "desk4web".
 * Each entry uses the keyword "valdator.desk4web.appcalendar.calendarFilter_" + calendarId +
 * "_appTypes", "_internalTypes" or "_users". All three methods below must build these keywords
 * identically.
 */
public class AppCalendarFilterUtils
{

  /**
   * Handles the three parts one after another in a fixed order. When the bean's flag for a part is
   * set, the matching entry is created if the login user has none yet, or updated in place
   * otherwise, with the given string as its value. When the flag is clear, any existing entry is
   * deleted. Example: appTypes flag on and users flag off, with a users entry stored, writes the
   * appTypes entry and deletes the users entry.
   */
  public void saveFilterToAppUserClientBean(
          String calendarId, String appTypesStr, String internalTypesStr, String usersStr,
          AppCalendarFilterBean filterBean, SessionController sessionController)
          throws Exception
  {
    DirectoryUserObjectClientBean user = sessionController.getLoginUser();

    if (filterBean.getFilterAppTypes())
    {
      AppUserProfileObjectSessionFacade auposf =
              new AppUserProfileObjectSessionFacade(sessionController);
      AppUserProfileObjectClientBean aupocb =
              user.getApplicationUserProfile(
                      "desk4web",
                      new StringBuffer("valdator.desk4web.appcalendar.calendarFilter_").
                      append(calendarId).append("_appTypes").
                      toString());

      // An existing entry is handed to the facade so that update() acts on that entry; without
      // one, create() adds a new entry, so the same keyword never gets a second entry from this
      // method.
      boolean create = true;
      if (aupocb != null)
      {
        auposf.setGlobalObject(aupocb);
        create = false;
      }
      auposf.setWithTransaction(true);
      auposf.setApplication("desk4web");
      auposf.setKeyword(
              new StringBuffer("valdator.desk4web.appcalendar.calendarFilter_").
              append(calendarId).append("_appTypes").
              toString());

      // The value is stored as passed in; getStoredFilterBean splits it on '|' and parses every
      // token as an integer, so for this part it must be a '|'-separated list of numbers.
      auposf.setValue(appTypesStr);

      auposf.setDirectoryUserObject(user);

      if (create)
      {
        auposf.create();
      }
      else
      {
        auposf.update();
      }
    }
    else
    {
      // The flag is cleared, so the stored part is removed; otherwise the next load would switch
      // this part back on.
      AppUserProfileObjectClientBean aupocb =
              user.getApplicationUserProfile(
                      "desk4web",
                      new StringBuffer("valdator.desk4web.appcalendar.calendarFilter_").
                      append(calendarId).append("_appTypes").
                      toString());
      if (aupocb != null)
      {
        aupocb.delete();
      }
    }

    // Internal types follow the same create-or-update or delete pattern, under their own keyword
    // suffix.
    if (filterBean.getFilterInternalTypes())
    {
      AppUserProfileObjectSessionFacade auposf =
              new AppUserProfileObjectSessionFacade(sessionController);
      AppUserProfileObjectClientBean aupocb =
              user.getApplicationUserProfile(
                      "desk4web",
                      new StringBuffer("valdator.desk4web.appcalendar.calendarFilter_").
                      append(calendarId).append("_internalTypes").
                      toString());
      boolean create = true;
      if (aupocb != null)
      {
        auposf.setGlobalObject(aupocb);
        create = false;
      }
      auposf.setWithTransaction(true);
      auposf.setApplication("desk4web");
      auposf.setKeyword(
              new StringBuffer("valdator.desk4web.appcalendar.calendarFilter_").
              append(calendarId).append("_internalTypes").
              toString());

      // As with appointment types, every '|'-separated token must parse as an integer when it is
      // loaded later.
      auposf.setValue(internalTypesStr);

      auposf.setDirectoryUserObject(user);

      if (create)
      {
        auposf.create();
      }
      else
      {
        auposf.update();
      }

    }
    else
    {
      AppUserProfileObjectClientBean aupocb =
              user.getApplicationUserProfile(
                      "desk4web",
                      new StringBuffer("valdator.desk4web.appcalendar.calendarFilter_").
                      append(calendarId).append("_internalTypes").
                      toString());
      if (aupocb != null)
      {
        aupocb.delete();
      }
    }

    // Users follow the same pattern; on load their tokens are kept as strings rather than parsed
    // as numbers.
    if (filterBean.getFilterUsers())
    {
      AppUserProfileObjectSessionFacade auposf =
              new AppUserProfileObjectSessionFacade(sessionController);
      AppUserProfileObjectClientBean aupocb =
              user.getApplicationUserProfile(
                      "desk4web",
                      new StringBuffer("valdator.desk4web.appcalendar.calendarFilter_").
                      append(calendarId).append("_users").
                      toString());
      boolean create = true;
      if (aupocb != null)
      {
        auposf.setGlobalObject(aupocb);
        create = false;
      }
      auposf.setWithTransaction(true);
      auposf.setApplication("desk4web");
      auposf.setKeyword(
              new StringBuffer("valdator.desk4web.appcalendar.calendarFilter_").
              append(calendarId).append("_users").
              toString());
      auposf.setValue(usersStr);

      auposf.setDirectoryUserObject(user);
      if (create)
      {
        auposf.create();
      }
      else
      {
        auposf.update();
      }
    }
    else
    {
      AppUserProfileObjectClientBean aupocb =
              user.getApplicationUserProfile(
                      "desk4web",
                      new StringBuffer("valdator.desk4web.appcalendar.calendarFilter_").
                      append(calendarId).append("_users").
                      toString());
      if (aupocb != null)
      {
        aupocb.delete();
      }
    }
  }

  /**
   * Reads the bean cached in the session under "calendarFilter_" + calendarId. It falls back to
   * the stored profile entries only when there is no bean, or when the bean is both inactive and
   * not marked as saved. An active bean, or one already loaded from storage, is returned
   * unchanged, so a filter set during this session is kept over the stored one. The result is not
   * written back to the session here. The method returns null when there is no session bean and no
   * stored entry.
   */
  public AppCalendarFilterBean getFilterBean(String calendarId, SessionController sessionController, HttpServletRequest request) throws Exception
  {
    AppCalendarFilterBean filterBean =
            (AppCalendarFilterBean)WebHelper.getSession(request).
            getAttribute(
                    new StringBuffer("calendarFilter_").
                    append(calendarId).
                    toString());

    if (
      (
        filterBean == null
      )
      || (
        filterBean != null
        && !filterBean.getIsActive()
        && !filterBean.getIsSavedFilter()
      )
    )
    {
      // An existing inactive bean is passed in and filled in place; parts that have no stored
      // entry leave that bean's fields as they were.
      filterBean =
              getStoredFilterBean(calendarId, sessionController, filterBean);
    }

    return filterBean;
  }

  /**
   * Looks up the three entries in turn and creates a bean only when the first entry is found. With
   * nothing stored, the given bean, possibly null, comes back untouched. Each entry that is found
   * sets its own value array and part flag, and marks the bean both active and saved.
   */
  public AppCalendarFilterBean getStoredFilterBean(String calendarId, SessionController sessionController, AppCalendarFilterBean filterBean) throws Exception
  {
    DirectoryUserObjectClientBean user = sessionController.getLoginUser();
    AppUserProfileObjectClientBean aupocb =
            user.getApplicationUserProfile(
                    "desk4web",
                    new StringBuffer("valdator.desk4web.appcalendar.calendarFilter_").
                    append(calendarId).
                    append("_appTypes").
                    toString());

    if (aupocb != null)
    {
      if (filterBean == null)
      {
        filterBean = new AppCalendarFilterBean();
      }

      // StringTokenizer treats each character of "||" as a delimiter and skips empty tokens, so
      // "3||7" and "3|7" both give [3, 7]. A token that is not a number throws
      // NumberFormatException out of this method.
      StringTokenizer st =
              new StringTokenizer(aupocb.getAppValue(), "||");
      int len = st.countTokens();
      int appTypes[] = new int[len];
      for (int i = 0; i < len; ++i)
      {
        appTypes[i] = (new Integer(st.nextToken())).intValue();
      }
      filterBean.setAppTypes(appTypes);
      filterBean.setIsActive(true);
      filterBean.setIsSavedFilter(true);
      filterBean.setFilterAppTypes(true);
    }

    aupocb =
            user.getApplicationUserProfile(
                    "desk4web",
                    new StringBuffer("valdator.desk4web.appcalendar.calendarFilter_").
                    append(calendarId).
                    append("_internalTypes").
                    toString());

    if (aupocb != null)
    {
      if (filterBean == null)
      {
        filterBean = new AppCalendarFilterBean();
      }

      StringTokenizer st =
              new StringTokenizer(aupocb.getAppValue(), "||");
      int len = st.countTokens();
      int internalTypes[] = new int[len];
      for (int i = 0; i < len; ++i)
      {
        internalTypes[i] = (new Integer(st.nextToken())).intValue();
      }
      filterBean.setInternalTypes(internalTypes);
      filterBean.setIsActive(true);
      filterBean.setIsSavedFilter(true);
      filterBean.setFilterInternalTypes(true);
    }

    aupocb =
            user.getApplicationUserProfile(
                    "desk4web",
                    new StringBuffer("valdator.desk4web.appcalendar.calendarFilter_").
                    append(calendarId).
                    append("_users").
                    toString());

    if (aupocb != null)
    {
      if (filterBean == null)
      {
        filterBean = new AppCalendarFilterBean();
      }

      // User tokens are kept as strings, so a user name containing '|' would be split into two
      // names here.
      StringTokenizer st =
              new StringTokenizer(aupocb.getAppValue(), "||");
      int len = st.countTokens();
      String users[] = new String[len];
      for (int i = 0; i < len; ++i)
      {
        users[i] = st.nextToken();
      }
      filterBean.setUsers(users);
      filterBean.setIsActive(true);
      filterBean.setIsSavedFilter(true);
      filterBean.setFilterUsers(true);
    }

    return filterBean;
  }

  /**
   * Deletes all three stored parts inside one transaction. Exceptions are logged and rethrown
   * after the transaction is aborted, so callers learn about a failure.
   */
  public void deleteStoredFilter(String calendarId, SessionController sessionController) throws Exception
  {
    DirectoryUserObjectClientBean user = sessionController.getLoginUser();
    RoiTransactionHandler rth = null;
    try
    {
      // The transaction is begun before the first lookup, so all three deletions run inside it.
      rth = new RoiTransactionHandler();
      rth.begin();

      AppUserProfileObjectClientBean aupocb =
              user.getApplicationUserProfile(
                      "desk4web",
                      new StringBuffer("valdator.desk4web.appcalendar.calendarFilter_").
                      append(calendarId).
                      append("_appTypes").
                      toString());
      if (aupocb != null)
      {
        aupocb.delete();
      }

      aupocb =
              user.getApplicationUserProfile(
                      "desk4web",
                      new StringBuffer("valdator.desk4web.appcalendar.calendarFilter_").
                      append(calendarId).
                      append("_internalTypes").
                      toString());
      if (aupocb != null)
      {
        aupocb.delete();
      }

      aupocb =
              user.getApplicationUserProfile(
                      "desk4web",
                      new StringBuffer("valdator.desk4web.appcalendar.calendarFilter_").
                      append(calendarId).
                      append("_users").
                      toString());
      if (aupocb != null)
      {
        aupocb.delete();
      }

      // rth is cleared only after end() succeeds, which tells the finally block that nothing is
      // left to abort. If any earlier step throws, rth is still set and the transaction is aborted
      // there.
      rth.end();
      rth = null;

    }
    catch (Exception e)
    {
      e.printStackTrace();
      System.out.println(
              new StringBuffer("Exception: ").
              append(e.getMessage()).toString());
      throw e;
    }
    finally
    {
      // Errors from abort() are swallowed so they cannot replace the exception that is already
      // propagating.
      try
      {
        if (rth != null)
        {
          rth.abort();
          rth = null;
        }
      }
      catch (Exception e)
      {

        // Nothing to do
      }
    }
  }

  /**
   * Returns true when both beans are null and false when exactly one is null. Otherwise it
   * requires equal part flags and equal value sets for users, appointment types and internal
   * types. Sets ignore order and duplicates, and a null array counts as empty. For example, users
   * ["a","b","a"] equals ["b","a"], and a null appTypes array equals an empty one. Values are
   * compared even for parts whose flag is off.
   */
  public boolean compareFilterBeans(AppCalendarFilterBean fb1, AppCalendarFilterBean fb2)
  {
    if (fb1 != null && fb2 != null)
    {
      if (fb1.getFilterUsers() != fb2.getFilterUsers())
        return false;
      if (fb1.getFilterAppTypes() != fb2.getFilterAppTypes())
        return false;
      if (fb1.getFilterInternalTypes() != fb2.getFilterInternalTypes())
        return false;

      // The Hashtable keys act as a set and the stored values are never read; a null element in
      // the array would make put throw NullPointerException.
      Hashtable fb1UsersHash = new Hashtable();
      if (fb1.getUsers() != null)
      {
        int fb1Len = fb1.getUsers().length;
        for (int i = 0; i < fb1Len; ++i)
        {
          fb1UsersHash.put(fb1.getUsers()[i], "");
        }
      }
      Hashtable fb2UsersHash = new Hashtable();
      if (fb2.getUsers() != null)
      {
        int fb2Len = fb2.getUsers().length;
        for (int i = 0; i < fb2Len; ++i)
        {
          fb2UsersHash.put(fb2.getUsers()[i], "");
        }
      }
      if (!fb1UsersHash.equals(fb2UsersHash))
        return false;

      Hashtable fb1AppTypesHash = new Hashtable();
      if (fb1.getAppTypes() != null)
      {
        int fb1Len = fb1.getAppTypes().length;
        for (int i = 0; i < fb1Len; ++i)
        {
          // Each int is boxed so that it can serve as a key; Integer equality compares values, so
          // equal numbers match across the two beans.
          fb1AppTypesHash.put(new Integer(fb1.getAppTypes()[i]), "");
        }
      }
      Hashtable fb2AppTypesHash = new Hashtable();
      if (fb2.getAppTypes() != null)
      {
        int fb2Len = fb2.getAppTypes().length;
        for (int i = 0; i < fb2Len; ++i)
        {
          fb2AppTypesHash.put(new Integer(fb2.getAppTypes()[i]), "");
        }
      }
      if (!fb1AppTypesHash.equals(fb2AppTypesHash))
        return false;

      Hashtable fb1InternalTypesHash = new Hashtable();
      if (fb1.getInternalTypes() != null)
      {
        int fb1Len = fb1.getInternalTypes().length;
        for (int i = 0; i < fb1Len; ++i)
        {
          fb1InternalTypesHash.put(new Integer(fb1.getInternalTypes()[i]), "");
        }
      }
      Hashtable fb2InternalTypesHash = new Hashtable();
      if (fb2.getInternalTypes() != null)
      {
        int fb2Len = fb2.getInternalTypes().length;
        for (int i = 0; i < fb2Len; ++i)
        {
          fb2InternalTypesHash.put(new Integer(fb2.getInternalTypes()[i]), "");
        }
      }
      if (!fb1InternalTypesHash.equals(fb2InternalTypesHash))
        return false;
    }
    else
    if (fb1 != null || fb2 != null)
    {
      return false;
    }
    return true;
  }

}
