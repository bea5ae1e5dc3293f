/*
 * Exposes web-service operations that administer directory groups, users and access control lists,
 * plus a few read-only queries such as free database size, group members and user aliases. Each
 * public operation hands its request bean and a new DynaGenericResponseBean to the inherited
 * invoke and casts the result. Each also has a matching ...Impl method that takes the same request
 * plus a WebServiceSessionBean and SessionController and does the work. Impl methods resolve
 * references through the inherited lookupObject, report not-found cases through ExceptionUtils
 * with a message key and numeric code, and pass any caught exception with their response bean to
 * the inherited handleException before returning that bean. Every method that changes data, and
 * getFreeDBSizeImpl, runs inside a RoiTransactionHandler that is ended on success and aborted in
 * finally otherwise; the other read-only queries open no transaction.
 */
package valdator.ngos.dynawebservices.server.services.administration;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;
import valdator.agceptit.dynawebservices.client.common.DynaWebservicesException;
import valdator.ngos.dynawebservices.client.beans.administration.AccessControlEntryBean;
import valdator.ngos.dynawebservices.client.beans.administration.AddToAclRequestBean;
import valdator.ngos.dynawebservices.client.beans.administration.AddToGroupRequestBean;
import valdator.ngos.dynawebservices.client.beans.administration.AdministrationResponseBean;
import valdator.ngos.dynawebservices.client.beans.administration.CreateAclRequestBean;
import valdator.ngos.dynawebservices.client.beans.administration.CreateAclResponseBean;
import valdator.ngos.dynawebservices.client.beans.administration.CreateGroupRequestBean;
import valdator.ngos.dynawebservices.client.beans.administration.CreateGroupResponseBean;
import valdator.ngos.dynawebservices.client.beans.administration.CreateUserRequestBean;
import valdator.ngos.dynawebservices.client.beans.administration.CreateUserResponseBean;
import valdator.ngos.dynawebservices.client.beans.administration.DeleteUserRequestBean;
import valdator.ngos.dynawebservices.client.beans.administration.GetAclEntriesRequestBean;
import valdator.ngos.dynawebservices.client.beans.administration.GetAclEntriesResponseBean;
import valdator.ngos.dynawebservices.client.beans.administration.GetAliasesForUserRequestBean;
import valdator.ngos.dynawebservices.client.beans.administration.GetAssociatedAclsOfDirectoryGroupRequestBean;
import valdator.ngos.dynawebservices.client.beans.administration.GetAssociatedAclsOfDirectoryUserRequestBean;
import valdator.ngos.dynawebservices.client.beans.administration.GetAssociatedGroupsOfDirectoryObjectRequestBean;
import valdator.ngos.dynawebservices.client.beans.administration.GetFreeDBSizeResponseBean;
import valdator.ngos.dynawebservices.client.beans.administration.GetGroupMembersRequestBean;
import valdator.ngos.dynawebservices.client.beans.administration.GetUserByAliasNameRequestBean;
import valdator.ngos.dynawebservices.client.beans.administration.ModifyAclRequestBean;
import valdator.ngos.dynawebservices.client.beans.administration.ModifyGroupRequestBean;
import valdator.ngos.dynawebservices.client.beans.administration.ModifyUserRequestBean;
import valdator.ngos.dynawebservices.client.beans.administration.RemoveFromAclRequestBean;
import valdator.ngos.dynawebservices.client.beans.administration.RemoveFromGroupRequestBean;
import valdator.ngos.dynawebservices.client.beans.administration.SetAclToObjectRequestBean;
import valdator.ngos.dynawebservices.client.beans.administration.UserDataResponseBean;
import valdator.ngos.dynawebservices.client.beans.common.ItemBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;
import valdator.ngos.dynawebservices.client.beans.items.ItemsResponseBean;
import valdator.ngos.dynawebservices.server.services.items.BaseItemService;
import valdator.roi.ejb.client.beans.AccessControlEntryObjectClientBean;
import valdator.roi.ejb.client.beans.AccessControlListObjectClientBean;
import valdator.roi.ejb.client.beans.DirectoryGroupObjectClientBean;
import valdator.roi.ejb.client.beans.DirectoryObjectClientBean;
import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.common.AssociatedGroupOfDirectoryObject;
import valdator.roi.ejb.common.ExceptionUtils;
import valdator.roi.ejb.common.RoiTransactionHandler;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.ejb.common.UserManager;
import valdator.roi.ejb.common.UserManagerBean;
import valdator.roi.sessionfacade.beans.CustomAclObjectSessionFacade;
import valdator.roi.sessionfacade.beans.DirectoryGroupObjectSessionFacade;
import valdator.roi.sessionfacade.beans.DirectoryUserObjectSessionFacade;
import valdator.webcomponents.webservices.beans.WebServiceSessionBean;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <p>
 * Provides some methods for administrating groups and providing acl-access. This service
 * all administration methods that are needed most times to do administration.
 */
public class AdministrationService extends BaseItemService
  {
    /**
     * Adds the given members to the given group. If one of the members is not found
     * an exception is thrown.
     *
     * @param requestBean
     *            The request bean that declares the members and group.
     */
    public AdministrationResponseBean addToGroup(AddToGroupRequestBean requestBean)
        throws DynaWebservicesException
      {
        // Passes the request and a fresh DynaGenericResponseBean to the inherited invoke and casts
        // the result to AdministrationResponseBean, the same type addToGroupImpl constructs, so a
        // change to either response type must be made in both places.
        return (AdministrationResponseBean) super.invoke(requestBean,
            new DynaGenericResponseBean());
      }

    /**
     * Removes the given members from the given group.
     * 
     * @param requestBean
     *            The request bean that declares the members and group.
     */
    public AdministrationResponseBean removeFromGroup(RemoveFromGroupRequestBean requestBean)
        throws DynaWebservicesException
      {
        // Same dispatch as addToGroup; the cast matches the AdministrationResponseBean that
        // removeFromGroupImpl builds and returns.
        return (AdministrationResponseBean) super.invoke(requestBean,
            new DynaGenericResponseBean());
      }

    /**
     * Returns the members from the given group.
     * 
     * @param requestBean
     *            The request bean that declares the group.
     */
    public ItemsResponseBean getGroupMembers(GetGroupMembersRequestBean requestBean)
        throws DynaWebservicesException
      {
        // Cast to ItemsResponseBean, the type getGroupMembersImpl fills with a result count and an
        // ItemBean array.
        return (ItemsResponseBean) super.invoke(requestBean, new DynaGenericResponseBean());
      }

    /**
     * Adds some new access control entries to the given access control list. Very
     * very important here is, that the existing access control entries of the given
     * members are removed from the acl before adding the given ones. With this
     * proceeding all permissions of these members are newly set.<br>
     * Example1: grant someuser create<br>
     * Example2: revoke someuser create
     * 
     * @param requestBean
     *            The request bean that declares the acl and the permission bundles.
     */
    public AdministrationResponseBean addToAcl(AddToAclRequestBean requestBean)
        throws DynaWebservicesException
      {
        // The replace-per-member behaviour described above is carried out in addToAclImpl; this
        // method only dispatches the request and casts the answer.
        return (AdministrationResponseBean) super.invoke(requestBean,
            new DynaGenericResponseBean());
      }

    /**
     * Removes the given members from the given access control list.
     * 
     * @param requestBean
     *            The request bean that declares the members and the acl.
     */
    public AdministrationResponseBean removeFromAcl(RemoveFromAclRequestBean requestBean)
        throws DynaWebservicesException
      {
        // Dispatches like the other wrappers; removeFromAclImpl deletes every entry whose grantee
        // is one of the listed members, whatever its mode or bundle.
        return (AdministrationResponseBean) super.invoke(requestBean,
            new DynaGenericResponseBean());
      }

    /**
     * Returns the access control entries of the given access control list.
     * 
     * @param requestBean
     *            The request bean that declares the acl.
     */
    public GetAclEntriesResponseBean getAclEntries(GetAclEntriesRequestBean requestBean)
        throws DynaWebservicesException
      {
        // GetAclEntriesResponseBean is the type getAclEntriesImpl constructs, so the cast lines up
        // with the array of entry beans it sets.
        return (GetAclEntriesResponseBean) super.invoke(requestBean,
            new DynaGenericResponseBean());
      }

    /**
     * Creates a new user and adds it to the given folder.
     * 
     * @param requestBean
     *            The request bean that contains all information to create an user.
     */
    public CreateUserResponseBean createUser(CreateUserRequestBean requestBean)
        throws DynaWebservicesException
      {
        // The cast expects CreateUserResponseBean, which createUserImpl fills with a lookup bean
        // holding the new user's name, class name and id.
        return (CreateUserResponseBean) super.invoke(requestBean,
            new DynaGenericResponseBean());
      }

    /**
     * Modifies the given user.
     * 
     * @param requestBean
     *            The request bean that contains all information to modify an user.
     */
    public AdministrationResponseBean modifyUser(ModifyUserRequestBean requestBean)
        throws DynaWebservicesException
      {
        // Dispatches and casts to AdministrationResponseBean, the type modifyUserImpl returns
        // after updating fields and aliases.
        return (AdministrationResponseBean) super.invoke(requestBean,
            new DynaGenericResponseBean());
      }

    /**
     * Deletes the given user.
     * 
     * @param requestBean
     *            The request bean that contains all information to delete an user.
     */
    public AdministrationResponseBean deleteUser(DeleteUserRequestBean requestBean)
        throws DynaWebservicesException
      {
        // deleteUserImpl requires both the user to delete and an owning user in the request; this
        // method passes the request on unchanged.
        return (AdministrationResponseBean) super.invoke(requestBean,
            new DynaGenericResponseBean());
      }

    /**
     * Creates a group with the given name in the given destination folder.
     * 
     * @param requestBean
     *            Contains a description of the group, that is going to be created.
     */
    public CreateGroupResponseBean createGroup(CreateGroupRequestBean requestBean)
        throws DynaWebservicesException
      {
        // Cast matches CreateGroupResponseBean from createGroupImpl, whose group lookup bean
        // carries only the new object id.
        return (CreateGroupResponseBean) super.invoke(requestBean,
            new DynaGenericResponseBean());
      }

    /**
     * Modifies the given group.
     * 
     * @param requestBean
     *            The request bean that contains all information to modify an group.
     */
    public AdministrationResponseBean modifyGroup(ModifyGroupRequestBean requestBean)
        throws DynaWebservicesException
      {
        // Dispatches to the generic invoke; modifyGroupImpl changes only those of name and
        // description that are non-empty in the request.
        return (AdministrationResponseBean) super.invoke(requestBean,
            new DynaGenericResponseBean());
      }

    /**
     * Creates an access control list (ACL) with the given name in the given folder.
     * 
     * @param requestBean
     *            The request bean that contains all information to create a new acl.
     */
    public CreateAclResponseBean createAcl(CreateAclRequestBean requestBean)
        throws DynaWebservicesException
      {
        // Cast matches CreateAclResponseBean, whose acl lookup bean from createAclImpl carries
        // only the new object id.
        return (CreateAclResponseBean) super.invoke(requestBean,
            new DynaGenericResponseBean());
      }

    /**
     * Modifies the given access control list (ACL).
     * 
     * @param requestBean
     *            The request bean that contains all information to modify an acl.
     */
    public AdministrationResponseBean modifyAcl(ModifyAclRequestBean requestBean)
        throws DynaWebservicesException
      {
        // Dispatches and casts like modifyGroup; modifyAclImpl likewise leaves empty name and
        // description values unapplied.
        return (AdministrationResponseBean) super.invoke(requestBean,
            new DynaGenericResponseBean());
      }

    /**
     * Sets the given access control list (ACL) to the given object.
     * 
     * @param requestBean
     *            The request bean that declares the object and the acl.
     */
    public AdministrationResponseBean setAclToObject(SetAclToObjectRequestBean requestBean)
        throws DynaWebservicesException
      {
        // setAclToObjectImpl chooses between leaveAcl and setAcl from the request's inherit flag;
        // this call only dispatches and casts.
        return (AdministrationResponseBean) super.invoke(requestBean,
            new DynaGenericResponseBean());
      }

    /**
     * Returns the free db size.
     */
    public GetFreeDBSizeResponseBean getFreeDBSize(DynaGenericRequestBean requestBean)
        throws DynaWebservicesException
      {
        // Takes the plain DynaGenericRequestBean because getFreeDBSizeImpl reads no field of the
        // request; the cast matches its response type.
        return (GetFreeDBSizeResponseBean) super.invoke(requestBean,
            new DynaGenericResponseBean());
      }

    /**
     * Returns the groups that are associated to the given directory object.
     * 
     * @param requestBean
     *            Contains all needed information.
     */
    public ItemsResponseBean getAssociatedGroupsOfDirectoryObject(
        GetAssociatedGroupsOfDirectoryObjectRequestBean requestBean)
        throws DynaWebservicesException
      {
        // Cast to ItemsResponseBean, matching getAssociatedGroupsOfDirectoryObjectImpl, which also
        // passes each group's depth into its item.
        return (ItemsResponseBean) super.invoke(requestBean, new DynaGenericResponseBean());
      }

    /**
     * Returns the access control lists that are associated to the given directory user.
     * 
     * @param requestBean
     *            Contains all needed information.
     */
    public ItemsResponseBean getAssociatedAclsOfDirectoryUser(
        GetAssociatedAclsOfDirectoryUserRequestBean requestBean)
        throws DynaWebservicesException
      {
        // Dispatches and casts to the ItemsResponseBean built by
        // getAssociatedAclsOfDirectoryUserImpl.
        return (ItemsResponseBean) super.invoke(requestBean, new DynaGenericResponseBean());
      }

    /**
     * Returns the access control lists that are associated to the given directory group.
     * 
     * @param requestBean
     *            Contains all needed information.
     */
    public ItemsResponseBean getAssociatedAclsOfDirectoryGroup(
        GetAssociatedAclsOfDirectoryGroupRequestBean requestBean)
        throws DynaWebservicesException
      {
        // Dispatches and casts to the ItemsResponseBean built by
        // getAssociatedAclsOfDirectoryGroupImpl, which forwards the request's direct-only flag.
        return (ItemsResponseBean) super.invoke(requestBean, new DynaGenericResponseBean());
      }

    /**
     * Returns the data about the current user.
     * 
     * @param requestBean
     *            The service specific request bean.
     */
    public UserDataResponseBean getActualUserData(DynaGenericRequestBean requestBean)
        throws DynaWebservicesException
      {
        // Uses the generic request type because getActualUserDataImpl takes the user from the
        // session's login rather than from the request.
        return (UserDataResponseBean) super.invoke(requestBean, new DynaGenericResponseBean());
      }

    /**
     * Returns the aliases of an user.
     * 
     * @param requestBean
     *            The service specific request bean.
     */
    public UserDataResponseBean getAliasesForUser(GetAliasesForUserRequestBean requestBean)
        throws DynaWebservicesException
      {
        // The three user-data queries share UserDataResponseBean, which holds a user name, a user
        // id and an alias array.
        return (UserDataResponseBean) super.invoke(requestBean, new DynaGenericResponseBean());
      }

    /**
     * Returns the user object for the given alias name.
     * 
     * @param requestBean
     *            The service specific request bean.
     */
    public UserDataResponseBean getUserByAliasName(GetUserByAliasNameRequestBean requestBean)
        throws DynaWebservicesException
      {
        // Cast matches getUserByAliasNameImpl, which resolves the alias to a user name before
        // reading id and aliases.
        return (UserDataResponseBean) super.invoke(requestBean, new DynaGenericResponseBean());
      }

    /**
     * Implemented method of addToGroup.
     * 
     * @see #addToGroup(AddToGroupRequestBean)
     */
    public AdministrationResponseBean addToGroupImpl(AddToGroupRequestBean requestBean,
        WebServiceSessionBean wsSessionBean, SessionController sessionController)
        throws DynaWebservicesException
      {
        // The response bean is created before the try so the catch block always has a bean to pass
        // to handleException, and the same bean is returned on success or failure.
        AdministrationResponseBean responseBean = new AdministrationResponseBean();
        // rth stays null until the handler is constructed; from then on, a non-null rth in the
        // finally block means the transaction was opened but never ended.
        RoiTransactionHandler rth = null;
        try
          {
            rth = new RoiTransactionHandler();
            rth.begin();

            DirectoryGroupObjectSessionFacade groupSessionFacade = new DirectoryGroupObjectSessionFacade(
                sessionController);
            // The cast assumes the reference names a directory group; any other object type raises
            // a ClassCastException, which the outer catch passes to handleException.
            DirectoryGroupObjectClientBean group = (DirectoryGroupObjectClientBean) super
                .lookupObject(sessionController, requestBean.getGroup());
            if (group == null)
              {
                // Reports a missing group under the GroupNotFound key with code 301; every group
                // lookup in this class uses that same key and code.
                ExceptionUtils
                    .handleException("Given group was not found: " + requestBean.getGroup(),
                        "valdator.roi.remote.exception.GroupNotFound",
                        301);
              }
            // The facade is bound to the looked-up group and switched to transactional mode before
            // any member ids are set, so the later update applies to this group.
            groupSessionFacade.setWithTransaction(true);
            groupSessionFacade.setGlobalObject(group);
            
            // An empty member array skips both the lookups and the facade update, so the
            // transaction simply ends with nothing changed.
            int len = requestBean.getMembers().length;
            if (len > 0)
              {
                // Members are handed to the facade as their object ids converted to strings, one
                // slot per requested member.
                String[] members = new String [len];
                for (int i = 0; i < len; i++)
                  {
                    // String concatenation never yields null, so members[i] stays null only when
                    // lookupObject throws or returns null (then getId throws); the empty catch
                    // swallows either case and leaves the slot null.
                    try
                      {
                        members[i] = "" + super.lookupObject(sessionController,
                            requestBean.getMembers()[i]).getId();
                      }
                    catch (Exception e)
                      {
                      }
                    // This null check therefore catches every failed member lookup; for three
                    // members where the second is unknown, the slots hold an id, null and then
                    // stop, and the second member is reported as GroupMemberNotFound with code
                    // 304.
                    if (members[i] == null)
                      {
                        ExceptionUtils.handleException(
                        "Given member was not found: " + requestBean.getMembers()[i],
                            "valdator.roi.remote.exception.GroupMemberNotFound",
                            304);
                      }
                  }
                // All ids are collected before the facade is touched, so setAddMembers receives
                // the complete batch and update runs once for it.
                groupSessionFacade.setAddMembers(members);
                groupSessionFacade.update();
              }

            // Ending the transaction and then clearing rth tells the finally block that nothing is
            // left to abort.
            rth.end();
            rth = null;
          }
        catch (Exception e)
          {
            // Exceptions from lookups, facade calls or the transaction handler are passed together
            // with the response bean to the inherited handleException.
            super.handleException(e, responseBean);
          }
        finally
          {
            // rth is still set only when an exception occurred after the handler was created and
            // before it was cleared, so only then is the transaction aborted.
            if (rth != null)
              {
                try
                  {
                    // A failure while aborting is swallowed so it cannot replace the exception
                    // that was already handed to handleException.
                    rth.abort();
                    rth = null;
                  }
                catch (Exception e2)
                  {
                    // do nothing here!!!
                  }
              }
          }
        return responseBean;
      }

    /**
     * Implemented method of removeFromGroup.
     * 
     * @see #removeFromGroup(RemoveFromGroupRequestBean)
     */
    public AdministrationResponseBean removeFromGroupImpl(
        RemoveFromGroupRequestBean requestBean, WebServiceSessionBean wsSessionBean,
        SessionController sessionController) throws DynaWebservicesException
      {
        // Follows addToGroupImpl step for step; only the final facade call differs,
        // setRemoveMembers instead of setAddMembers.
        AdministrationResponseBean responseBean = new AdministrationResponseBean();
        RoiTransactionHandler rth = null;
        try
          {
            rth = new RoiTransactionHandler();
            rth.begin();

            DirectoryGroupObjectSessionFacade groupSessionFacade = new DirectoryGroupObjectSessionFacade(
                sessionController);
            DirectoryGroupObjectClientBean group = (DirectoryGroupObjectClientBean) super
                .lookupObject(sessionController, requestBean.getGroup());
            if (group == null)
              {
                ExceptionUtils
                    .handleException("Given group was not found: " + requestBean.getGroup(),
                        "valdator.roi.remote.exception.GroupNotFound",
                        301);
              }
            groupSessionFacade.setWithTransaction(true);
            groupSessionFacade.setGlobalObject(group);
            
            int len = requestBean.getMembers().length;
            if (len > 0)
              {
                String[] members = new String [len];
                for (int i = 0; i < len; i++)
                  {
                    // As in addToGroupImpl, a failed or null lookup leaves members[i] null through
                    // the empty catch, and the check below turns that into a GroupMemberNotFound
                    // report with code 304.
                    try
                      {
                        members[i] = "" + super.lookupObject(sessionController,
                            requestBean.getMembers()[i]).getId();
                      }
                    catch (Exception e)
                      {
                      }
                    if (members[i] == null)
                      {
                        ExceptionUtils.handleException(
                        "Given member was not found: " + requestBean.getMembers()[i],
                            "valdator.roi.remote.exception.GroupMemberNotFound",
                            304);
                      }
                  }
                // Every listed member must resolve to an object before removal is applied; the ids
                // are then removed in a single update call.
                groupSessionFacade.setRemoveMembers(members);
                groupSessionFacade.update();
              }
            
            rth.end();
            rth = null;
          }
        catch (Exception e)
          {
            super.handleException(e, responseBean);
          }
        finally
          {
            // Same rule as the other transactional methods: abort only if the transaction was
            // begun and not ended.
            if (rth != null)
              {
                try
                  {
                    rth.abort();
                    rth = null;
                  }
                catch (Exception e2)
                  {
                    // do nothing here!!!
                  }
              }
          }
        return responseBean;
      }

    /**
     * Implemented method of getGroupMembers.
     * 
     * @see #getGroupMembers(GetGroupMembersRequestBean)
     */
    public ItemsResponseBean getGroupMembersImpl(GetGroupMembersRequestBean requestBean,
        WebServiceSessionBean wsSessionBean, SessionController sessionController)
        throws DynaWebservicesException
      {
        // A read-only query, so no transaction handler is created and only the outer catch guards
        // the work.
        ItemsResponseBean responseBean = new ItemsResponseBean();
        try
          {
            Vector itemList = new Vector();
            int resultCount = 0;

            // The group must resolve to a directory group; a missing one is reported with the
            // shared GroupNotFound key and code 301.
            DirectoryGroupObjectClientBean group = (DirectoryGroupObjectClientBean) super
                .lookupObject(sessionController, requestBean.getGroup());
            if (group == null)
              {
                ExceptionUtils
                    .handleException("Given group was not found: " + requestBean.getGroup(),
                        "valdator.roi.remote.exception.GroupNotFound",
                        301);
              }
            // Takes the group's direct members as returned by getDirectMembers; a null array
            // leaves the list empty and the count at zero.
            DirectoryObjectClientBean[] members = group.getDirectMembers();
            try
              {
                if (members != null)
                  {
                    int len = members.length;
                    for (int i = 0; i < len; i++)
                      {
                        // Each member becomes an ItemBean holding the attributes named in the
                        // request; resultCount is incremented in step, so it always equals the
                        // number of items collected.
                        ItemBean itemBean = super.fillItemBean(members[i],
                            requestBean.getRequestAttributes(), null);
                        itemList.addElement(itemBean);
                        ++resultCount;
                      }
                  }
              }
            catch (Exception e)
              {
                // Errors while building items are routed through
                // ExceptionUtils.handleException(e), and any exception it raises reaches the outer
                // catch.
                ExceptionUtils.handleException(e);
              }

            // The collected Vector is turned into an array by the inherited getItemBeans; with no
            // members it starts from an empty Vector and the count is 0.
            ItemBean[] itemBeans = super.getItemBeans(itemList);

            // Fill the response bean!
            responseBean.setResultCount(resultCount);
            responseBean.setItems(itemBeans);
          }
        catch (Exception e)
          {
            super.handleException(e, responseBean);
          }
        return responseBean;
      }

    /**
     * Implemented method of addToAcl.
     * 
     * @see #addToAcl(AddToAclRequestBean)
     */
    public AdministrationResponseBean addToAclImpl(AddToAclRequestBean requestBean,
        WebServiceSessionBean wsSessionBean, SessionController sessionController)
        throws DynaWebservicesException
      {
        AdministrationResponseBean responseBean = new AdministrationResponseBean();
        RoiTransactionHandler rth = null;
        try
          {
            // Declared outside the loop and reassigned for each access control entry of the
            // request.
            AccessControlEntryBean aceb;
            DirectoryObjectClientBean directoryObject;

            rth = new RoiTransactionHandler();
            rth.begin();

            // The cast assumes the reference names an access control list; any other type ends in
            // the outer catch.
            AccessControlListObjectClientBean acl = (AccessControlListObjectClientBean) super
                .lookupObject(sessionController, requestBean.getAcl());
            if (acl == null)
              {
                // ACL lookups throughout the class report AclNotFound with code 401.
                ExceptionUtils.handleException("Given ACL was not found: " + requestBean.getAcl(),
                    "valdator.roi.remote.exception.AclNotFound",
                    401);
              }
            
            // With no entries in the request, neither the facade nor its update is used, and the
            // transaction ends unchanged.
            int len = requestBean.getAccessControlEntries().length;
            if (len > 0)
              {
                // One facade bound to the ACL serves all entries, so every grant and revoke is
                // queued in it and applied by the single update after the loop.
                CustomAclObjectSessionFacade aclSessionFacade = new CustomAclObjectSessionFacade(
                    sessionController);
                aclSessionFacade.setWithTransaction(true);
                aclSessionFacade.setGlobalObject(acl);
                
                for (int i = 0; i < len; i++)
                  {
                    aceb = requestBean.getAccessControlEntries()[i];
                    // Each entry's member must resolve to a directory object; a missing one is
                    // reported with AclMemberNotFound and code 404.
                    directoryObject = (DirectoryObjectClientBean) super.lookupObject(
                        sessionController, aceb.getMember());
                    if (directoryObject == null)
                      {
                        ExceptionUtils.handleException(
                        "Given member was not found: " + aceb.getMember(),
                            "valdator.roi.remote.exception.AclMemberNotFound",
                            404);
                      }

                    // Remove the old access control entries which exists for the actual
                    // member.
                    // These are simply replaced with the new values that will be specified.
                    acl.removeAccessControlEntryObject(acl.getAccessControlEntries(directoryObject));

                    // The member's old entries were removed directly on the ACL bean just above,
                    // while this grant or revoke is only queued in the facade until update; for
                    // member M with grant read and grant write, a request of revoke write leaves M
                    // with that one revoke entry. The mode is compared case-insensitively with
                    // grant, and any other value, such as revoke or REVOKE, is added with false.
                    if (aceb.getMode().equalsIgnoreCase("grant"))
                      {
                        aclSessionFacade.addGranteeOrRevokee(directoryObject.getId(), aceb
                            .getPermissionBundle(),
                            true);
                      }
                    else
                      {
                        aclSessionFacade.addGranteeOrRevokee(directoryObject.getId(), aceb
                            .getPermissionBundle(),
                            false);
                      }
                  }
                
                // Applies all queued grantee and revokee additions in one facade update inside the
                // still-open transaction.
                aclSessionFacade.update();
              }
            rth.end();
            rth = null;
          }
        catch (Exception e)
          {
            super.handleException(e, responseBean);
          }
        finally
          {
            if (rth != null)
              {
                try
                  {
                    rth.abort();
                    rth = null;
                  }
                catch (Exception e2)
                  {
                    // do nothing here!!!
                  }
              }
          }
        return responseBean;
      }

    /**
     * Implemented method of removeFromAcl.
     * 
     * @see #removeFromAcl(RemoveFromAclRequestBean)
     */
    public AdministrationResponseBean removeFromAclImpl(
        RemoveFromAclRequestBean requestBean, WebServiceSessionBean wsSessionBean,
        SessionController sessionController) throws DynaWebservicesException
      {
        AdministrationResponseBean responseBean = new AdministrationResponseBean();
        RoiTransactionHandler rth = null;
        try
          {
            // Reassigned on each pass of the lookup loop below.
            DirectoryObjectClientBean member = null;

            rth = new RoiTransactionHandler();
            rth.begin();

            AccessControlListObjectClientBean acl = (AccessControlListObjectClientBean) super
                .lookupObject(sessionController, requestBean.getAcl());
            if (acl == null)
              {
                ExceptionUtils.handleException("Given ACL was not found: " + requestBean.getAcl(),
                    "valdator.roi.remote.exception.AclNotFound",
                    401);
              }

            int len = requestBean.getMembers().length;
            // The Hashtable serves as a set of member ids in string form; the empty-string values
            // are never read, and duplicate members collapse to one key.
            Hashtable removeMembers = new Hashtable();
            // An empty member list leaves the ACL untouched and the transaction ends without
            // changes.
            if (len > 0)
              {
                for (int i = 0; i < len; i++)
                  {
                    member = (DirectoryObjectClientBean) super.lookupObject(sessionController,
                        requestBean.getMembers()[i]);
                    if (member == null)
                      {
                        ExceptionUtils.handleException(
                        "Given member was not found: " + requestBean.getMembers()[i],
                            "valdator.roi.remote.exception.AclMemberNotFound",
                            404);
                      }
                    // Ids are keyed as strings so they compare with the grantee ids built the same
                    // way below; a member with id 12 becomes the key "12".
                    removeMembers.put("" + member.getId(), "");
                  }

                // Remove only the entries that are really specified!
                AccessControlEntryObjectClientBean[] aces;
                // The ACL's entries are read once and scanned in a single pass instead of being
                // queried per member.
                aces = acl.getAccessControlEntries();
                len = aces.length;
                for (int i = 0; i < len; i++)
                  {
                    // An entry is removed whenever its grantee's id is in the set, regardless of
                    // mode or permission bundle; with keys {"12"} and grantees 12, 7, 12, the
                    // first and third entries are removed.
                    if (removeMembers.containsKey("" + aces[i].getGrantee().getId()))
                      {
                        acl.removeAccessControlEntryObject(aces[i]);
                      }
                  }
              }
            // Removals act directly on the ACL bean with no facade update, and only then is the
            // transaction ended.
            rth.end();
            rth = null;
          }
        catch (Exception e)
          {
            super.handleException(e, responseBean);
          }
        finally
          {
            if (rth != null)
              {
                try
                  {
                    rth.abort();
                    rth = null;
                  }
                catch (Exception e2)
                  {
                    // do nothing here!!!
                  }
              }
          }
        return responseBean;
      }

    /**
     * Implemented method of getAclEntries.
     * 
     * @see #getAclEntries(GetAclEntriesRequestBean)
     */
    public GetAclEntriesResponseBean getAclEntriesImpl(
        GetAclEntriesRequestBean requestBean, WebServiceSessionBean wsSessionBean,
        SessionController sessionController) throws DynaWebservicesException
      {
        // A read-only query without a transaction; errors go to handleException with this bean.
        GetAclEntriesResponseBean responseBean = new GetAclEntriesResponseBean();
        try
          {
            Vector itemList = new Vector();
            int resultCount = 0;

            AccessControlListObjectClientBean acl = (AccessControlListObjectClientBean) super
                .lookupObject(sessionController, requestBean.getAcl());
            if (acl == null)
              {
                ExceptionUtils.handleException("Given ACL was not found: " + requestBean.getAcl(),
                    "valdator.roi.remote.exception.AclNotFound",
                    401);
              }
            
            // A null entry array is handled like an empty ACL and produces a zero-length result
            // array.
            AccessControlEntryObjectClientBean[] aces = acl.getAccessControlEntries();
            if (aces != null)
              {
                int len = aces.length;
                for (int i = 0; i < len; i++)
                  {
                    AccessControlEntryBean aceBean = new AccessControlEntryBean();

                    // Only the name of the first permission bundle of each entry is reported;
                    // further bundles on the same entry do not appear in the response.
                    String pb = aces[i].getPermissionBundleObjects()[0].getName();

                    // The member is described by a lookup bean whose id, name and class name are
                    // copied from the entry's grantee.
                    ObjectLookupBean member = new ObjectLookupBean();
                    DirectoryObjectClientBean membObject = aces[i].getGrantee();
                    member.setObjectId(membObject.getId());
                    member.setName(membObject.getName());
                    member.setClassName(membObject.getClassName());
                    aceBean.setMember(member);

                    // The boolean granted flag is mapped back to the same grant and revoke words
                    // that addToAclImpl reads as modes.
                    aceBean.setMode(aces[i].getGranted() ? "grant" : "revoke");
                    aceBean.setPermissionBundle(pb);

                    itemList.addElement(aceBean);
                    ++resultCount;
                  }
              }

            // The Vector is copied into a typed array sized by resultCount, which equals the
            // number of entries added to it.
            AccessControlEntryBean[] aceBeans = new AccessControlEntryBean [resultCount];
            for (int i = 0; i < resultCount; i++)
              {
                aceBeans[i] = (AccessControlEntryBean) itemList.get(i);
              }
            responseBean.setAccessControlEntries(aceBeans);
          }
        catch (Exception e)
          {
            super.handleException(e, responseBean);
          }
        return responseBean;
      }

    /**
     * Implemented method of createUser.
     * 
     * @see #createUser(CreateUserRequestBean)
     */
    public CreateUserResponseBean createUserImpl(CreateUserRequestBean requestBean,
        WebServiceSessionBean wsSessionBean, SessionController sessionController)
        throws DynaWebservicesException
      {
        // The response gets its user lookup bean only once creation and alias update have both
        // succeeded.
        CreateUserResponseBean responseBean = new CreateUserResponseBean();
        RoiTransactionHandler rth = null;
        try
          {
            rth = new RoiTransactionHandler();
            rth.begin();
            
            // The user is built through this facade; its setters only collect values until create
            // is called.
            DirectoryUserObjectSessionFacade userSessionFacade = new DirectoryUserObjectSessionFacade(
                sessionController);
            // Folder lookups report DestinationFolderNotFound with code 103, here and in
            // createGroupImpl and createAclImpl.
            FolderObjectClientBean destinationFolder = (FolderObjectClientBean) super
                .lookupObject(sessionController, requestBean.getDestinationFolder());
            if (destinationFolder == null)
              {
                ExceptionUtils.handleException("Given destination folder was not found: "
                    + requestBean.getDestinationFolder(),
                    "valdator.roi.remote.exception.DestinationFolderNotFound",
                    103);
              }
            
            // set the needed data
            userSessionFacade.setWithTransaction(true);
            // Destination folder, user name and password are set unconditionally; the optional
            // text fields below are set only when not empty.
            userSessionFacade.setDestinationFolder(destinationFolder);
            userSessionFacade.setUserName(requestBean.getUserName());
            userSessionFacade.setPassWord(requestBean.getPassWord());
            /* Read the eMail-address. One entry may have the following format:
             * "first.user@mail.example;second.user@mail.example" with semicolons to distingust
             * multiple eMail-addresses.
             * Write the splitted array as eMail-addresses to the directory user.
             */
            String[] emailAddresses = null;
            // Both ';' and ',' split the input and empty tokens are dropped, so "a,,b; c" yields
            // the three trimmed values a, b and c.
            if (!isEmpty(requestBean.getEMailAddresses()))
              {
                StringTokenizer st = new StringTokenizer(
                    requestBean.getEMailAddresses(), ";,");
                // countTokens is read before any token is consumed, so the array length matches
                // the number of nextToken calls in the loop.
                int len = st.countTokens();
                emailAddresses = new String [len];
                for (int i = 0; i < len; i++)
                  {
                    emailAddresses[i] = st.nextToken().toString().trim();
                  }
              }
            // When no address text is given the facade receives no address array at all.
            if (emailAddresses != null)
              {
                userSessionFacade.setEmailAddresses(emailAddresses); 
              }

            // The admin flag is always copied from the request, even when every optional text
            // field is left out.
            userSessionFacade.setAdminEnabled(requestBean.getAdminEnabled());
            if (!isEmpty(requestBean.getDescription()))
              {
                userSessionFacade.setDescription(requestBean.getDescription());
              }
            if (!isEmpty(requestBean.getFamilyName()))
              {
                userSessionFacade.setFamilyName(requestBean.getFamilyName());
              }
            if (!isEmpty(requestBean.getGivenName()))
              {
                userSessionFacade.setGivenName(requestBean.getGivenName());
              }
            if (!isEmpty(requestBean.getLanguage()))
              {
                userSessionFacade.setLanguage(requestBean.getLanguage());
              }
            if (!isEmpty(requestBean.getMandatorIdent()))
              {
                userSessionFacade.setMandatorIdentifier(requestBean.getMandatorIdent());
              }
            // create builds the user inside the open transaction and returns the new directory
            // user bean.
            DirectoryUserObjectClientBean user = (DirectoryUserObjectClientBean) userSessionFacade
                .create();
            
            // Aliases are applied in a second step through UserManager, keyed by the requested
            // user name; the bean returned by its update replaces user and supplies the response
            // values.
            UserManagerBean umb = new UserManagerBean();
            umb.setAliases(requestBean.getAliases());
            umb.setUserName(requestBean.getUserName());
            UserManager um = new UserManager(sessionController);

            user = um.update(umb, user);
            // fill the response bean
            ObjectLookupBean userLookupBean = new ObjectLookupBean();
            // The response carries name, class name and id, whereas createGroupImpl and
            // createAclImpl return only the id.
            userLookupBean.setName(user.getName());
            userLookupBean.setClassName(user.getClassName());
            userLookupBean.setObjectId(user.getId());
            responseBean.setUser(userLookupBean);
            // The transaction ends only after both create and the alias update succeeded, so a
            // failure in either leaves rth set and the finally block aborts the whole creation.
            rth.end();
            rth = null;    
          }
        catch (Exception e)
          {
            super.handleException(e, responseBean);
          }
        finally
          {
            if (rth != null)
              {
                try
                  {
                    rth.abort();
                    rth = null;
                  }
                catch (Exception e2)
                  {
                    // do nothing here!!!
                  }
              }
          }
        return responseBean;
      }

    /**
     * Implemented method of modifyUser.
     * 
     * @see #modifyUser(ModifyUserRequestBean)
     */
    public AdministrationResponseBean modifyUserImpl(ModifyUserRequestBean requestBean,
        WebServiceSessionBean wsSessionBean, SessionController sessionController)
        throws DynaWebservicesException
      {
        AdministrationResponseBean responseBean = new AdministrationResponseBean();
        RoiTransactionHandler rth = null;
        try
          {
            rth = new RoiTransactionHandler();
            rth.begin();
            
            DirectoryUserObjectSessionFacade userSessionFacade = new DirectoryUserObjectSessionFacade(
                sessionController);
            // User lookups in this class report UserNotFound with code 201.
            DirectoryUserObjectClientBean user = (DirectoryUserObjectClientBean) super
                .lookupObject(sessionController, requestBean.getUser());
            if (user == null)
              {
                ExceptionUtils.handleException("Given user was not found: "
                    + requestBean.getUser(), "valdator.roi.remote.exception.UserNotFound",
                    201);
              }
            // The facade is bound to the existing user, so update changes that user rather than
            // creating a new one.
            userSessionFacade.setGlobalObject(user);
            
            // The password is replaced only when isEmpty reports false; otherwise the stored
            // password is left as it is.
            String passWord = requestBean.getPassWord();
            if (!isEmpty(passWord))
              {
                userSessionFacade.setPassWord(passWord);
              }
            /* Read the eMail-address. One entry may have the following format:
             * "first.user@mail.example;second.user@mail.example" with semicolons to distingust
             * multiple eMail-addresses.
             * Write the splitted array as eMail-addresses to the directory user.
             */
            String[] emailAddresses = null;
            if (!isEmpty(requestBean.getEMailAddresses()))
              {
                // Both ';' and ',' separate addresses, and empty tokens are dropped. Tokens are
                // trimmed here: "a; b" yields "a" and "b".
                StringTokenizer st = new StringTokenizer(
                    requestBean.getEMailAddresses(), ";,");
                int len = st.countTokens();
                emailAddresses = new String [len];
                for (int i = 0; i < len; i++)
                  {
                    emailAddresses[i] = st.nextToken().toString().trim();
                  }
              }
            if (emailAddresses != null)
              {
                userSessionFacade.setEmailAddresses(emailAddresses);
              }
            
            // The admin flag is written on every call, so a caller must send the current value to
            // keep it unchanged.
            userSessionFacade.setAdminEnabled(requestBean.getAdminEnabled());
            // A new user name is applied only when given; each remaining text field follows the
            // same set-only-if-not-empty rule.
            if (!isEmpty(requestBean.getUserName()))
              {
                userSessionFacade.setUserName(requestBean.getUserName());
              }
            if (!isEmpty(requestBean.getDescription()))
              {
                userSessionFacade.setDescription(requestBean.getDescription());
              }
            if (!isEmpty(requestBean.getFamilyName()))
              {
                userSessionFacade.setFamilyName(requestBean.getFamilyName());
              }
            if (!isEmpty(requestBean.getGivenName()))
              {
                userSessionFacade.setGivenName(requestBean.getGivenName());
              }
            if (!isEmpty(requestBean.getLanguage()))
              {
                userSessionFacade.setLanguage(requestBean.getLanguage());
              }
            if (!isEmpty(requestBean.getMandatorIdent()))
              {
                userSessionFacade.setMandatorIdentifier(requestBean.getMandatorIdent());
              }
            // All collected field changes are written to the user before aliases are processed.
            userSessionFacade.update();
            
            UserManagerBean umb = new UserManagerBean();
            umb.setAliases(requestBean.getAliases());
            umb.setUserName(requestBean.getUserName());
            // UserManager receives the name read from the user bean fetched at the start, next to
            // the requested name, which may be empty.
            umb.setMakeUpdateFromUserName(user.getName());
            UserManager um = new UserManager(sessionController);
            // The bean returned by update is not reassigned here, unlike in createUserImpl.
            um.update(umb, user);
            rth.end();
            rth = null;  
          }
        catch (Exception e)
          {
            super.handleException(e, responseBean);
          }
        finally
          {
            if (rth != null)
              {
                try
                  {
                    rth.abort();
                    rth = null;
                  }
                catch (Exception e2)
                  {
                    // do nothing here!!!
                  }
              }
          }
        return responseBean;
      }

    /**
     * Implemented method of deleteUser.
     * 
     * @see #deleteUser(DeleteUserRequestBean)
     */
    public AdministrationResponseBean deleteUserImpl(DeleteUserRequestBean requestBean,
        WebServiceSessionBean wsSessionBean, SessionController sessionController)
        throws DynaWebservicesException
      {
        AdministrationResponseBean responseBean = new AdministrationResponseBean();
        RoiTransactionHandler rth = null;
        try
          {
            // Both references are checked before any transaction opens, owning user first; because
            // of the else-if, a request missing both reports only the owning-user case.
            if (requestBean.getOwningUser() == null)
              {
                ExceptionUtils
                    .handleException(
                        "No user defined that owns the objects of the user that will be deleted.",
                        "valdator.roi.remote.exception.UserNotFound",
                        201);
              }
            else if (requestBean.getUser() == null)
              {
                ExceptionUtils.handleException(
                "No user defined to deletion.",
                    "valdator.roi.remote.exception.UserNotFound",
                    201);
              }
            
            rth = new RoiTransactionHandler();
            rth.begin();
            
            // Looked up as a generic object because only getNewDefinition and delete are called on
            // it.
            GlobalObjectClientBean user = super.lookupObject(sessionController, requestBean
                .getUser());
            if (user == null)
              {
                ExceptionUtils.handleException("Given user was not found: "
                    + requestBean.getUser(), "valdator.roi.remote.exception.UserNotFound",
                    201);
              }
            
            // Deletion is configured through a definition obtained from the user, which collects
            // system options before delete is called.
            GlobalObjectClientBeanDefinition userDef = (GlobalObjectClientBeanDefinition) user
                .getNewDefinition(sessionController);
            
            // deleteUserHome is added only when the request asks for it, with an empty string as
            // its value.
            if (requestBean.isDeleteHomeFolder())
              {
                userDef.setSystemOption("deleteUserHome", "");
              }
            
            // The owning user must resolve as well; it is looked up only after the user to delete
            // has been found.
            GlobalObjectClientBean owningUser = super.lookupObject(sessionController,
                requestBean.getOwningUser());
            if (owningUser == null)
              {
                ExceptionUtils.handleException("Given owning user was not found: "
                    + requestBean.getOwningUser(),
                    "valdator.roi.remote.exception.UserNotFound",
                    201);
              }
            // The owning user object itself is stored under childUser, and deleteFoldersRecursive
            // is always set to true, so every deletion carries an owner and recursive folder
            // deletion.
            userDef.setSystemOption("childUser", owningUser);
            userDef.setSystemOption("deleteFoldersRecursive", "true");
            // delete consumes the fully prepared definition; the transaction is ended only
            // afterwards, so a failed delete is aborted.
            user.delete(userDef);
            rth.end();
            rth = null;
          }
        catch (Exception e)
          {
            super.handleException(e, responseBean);
          }
        finally
          {
            if (rth != null)
              {
                try
                  {
                    rth.abort();
                    rth = null;
                  }
                catch (Exception e2)
                  {
                    // do nothing here!!!
                  }
              }
          }
        return responseBean;
      }

    /**
     * Implemented method of createGroup.
     * 
     * @see #createGroup(CreateGroupRequestBean)
     */
    public CreateGroupResponseBean createGroupImpl(CreateGroupRequestBean requestBean,
        WebServiceSessionBean wsSessionBean, SessionController sessionController)
        throws DynaWebservicesException
      {
        CreateGroupResponseBean responseBean = new CreateGroupResponseBean();
        RoiTransactionHandler rth = null;
        try
          {
            rth = new RoiTransactionHandler();
            rth.begin();
            
            DirectoryGroupObjectSessionFacade groupSessionFacade = new DirectoryGroupObjectSessionFacade(
                sessionController);
            FolderObjectClientBean destinationFolder = (FolderObjectClientBean) super
                .lookupObject(sessionController, requestBean.getDestinationFolder());
            if (destinationFolder == null)
              {
                ExceptionUtils.handleException("Given destination folder was not found: "
                    + requestBean.getDestinationFolder(),
                    "valdator.roi.remote.exception.DestinationFolderNotFound",
                    103);
              }
            // The name attribute is set even when empty, while the description is set only when
            // not empty.
            groupSessionFacade.setWithTransaction(true);
            groupSessionFacade.setDestinationFolder(destinationFolder);
            groupSessionFacade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE,
                requestBean.getName());
            if (!isEmpty(requestBean.getDescription()))
              {
                groupSessionFacade.setAttribute(GlobalObjectClientBean.DESCRIPTION_ATTRIBUTE,
                    requestBean.getDescription());
              }
            
            // create returns the new group bean while the transaction is still open.
            DirectoryGroupObjectClientBean group = (DirectoryGroupObjectClientBean) groupSessionFacade
                .create();
            
            // Only the object id is placed in the returned lookup bean.
            ObjectLookupBean groupLookupBean = new ObjectLookupBean();
            groupLookupBean.setObjectId(group.getId());
            responseBean.setGroup(groupLookupBean);    
            rth.end();
            rth = null;
          }
        catch (Exception e)
          {
            super.handleException(e, responseBean);
          }
        finally
          {
            if (rth != null)
              {
                try
                  {
                    rth.abort();
                    rth = null;
                  }
                catch (Exception e2)
                  {
                    // do nothing here!!!
                  }
              }
          }
        return responseBean;
      }

    /**
     * Implemented method of modifyGroup.
     * 
     * @see #modifyGroup(ModifyGroupRequestBean)
     */
    public AdministrationResponseBean modifyGroupImpl(ModifyGroupRequestBean requestBean,
        WebServiceSessionBean wsSessionBean, SessionController sessionController)
        throws DynaWebservicesException
      {
        AdministrationResponseBean responseBean = new AdministrationResponseBean();
        RoiTransactionHandler rth = null;
        try
          {
            rth = new RoiTransactionHandler();
            rth.begin();
            
            DirectoryGroupObjectSessionFacade groupSessionFacade = new DirectoryGroupObjectSessionFacade(
                sessionController);
            // Looked up as a generic object, so no group cast is needed; the facade receives it
            // through setGlobalObject.
            GlobalObjectClientBean group = super.lookupObject(sessionController, requestBean
                .getGroup());
            if (group == null)
              {
                ExceptionUtils
                    .handleException("Given group was not found: " + requestBean.getGroup(),
                        "valdator.roi.remote.exception.GroupNotFound",
                        301);
              }
            groupSessionFacade.setGlobalObject(group);
            groupSessionFacade.setWithTransaction(true);
            // An empty name or description keeps the current value; with both empty, update still
            // runs with no attribute changes.
            if (!isEmpty(requestBean.getName()))
              {
                groupSessionFacade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE,
                    requestBean.getName());
              }
            if (!isEmpty(requestBean.getDescription()))
              {
                groupSessionFacade.setAttribute(GlobalObjectClientBean.DESCRIPTION_ATTRIBUTE,
                    requestBean.getDescription());
              }
            
            // Writes the changed attributes before the transaction is ended.
            groupSessionFacade.update();
            rth.end();
            rth = null;    
          }
        catch (Exception e)
          {
            super.handleException(e, responseBean);
          }
        finally
          {
            if (rth != null)
              {
                try
                  {
                    rth.abort();
                    rth = null;
                  }
                catch (Exception e2)
                  {
                    // do nothing here!!!
                  }
              }
          }
        return responseBean;
      }

    /**
     * Implemented method of createAcl.
     * 
     * @see #createAcl(CreateAclRequestBean)
     */
    public CreateAclResponseBean createAclImpl(CreateAclRequestBean requestBean,
        WebServiceSessionBean wsSessionBean, SessionController sessionController)
        throws DynaWebservicesException
      {
        CreateAclResponseBean responseBean = new CreateAclResponseBean();
        RoiTransactionHandler rth = null;
        try
          {
            rth = new RoiTransactionHandler();
            rth.begin();
            
            CustomAclObjectSessionFacade aclSessionFacade = new CustomAclObjectSessionFacade(
                sessionController);
            FolderObjectClientBean destinationFolder = (FolderObjectClientBean) super
                .lookupObject(sessionController, requestBean.getDestinationFolder());
            if (destinationFolder == null)
              {
                ExceptionUtils.handleException("Given destination folder was not found: "
                    + requestBean.getDestinationFolder(),
                    "valdator.roi.remote.exception.DestinationFolderNotFound",
                    103);
              }
            // Same creation sequence as createGroupImpl: transactional mode, destination folder,
            // mandatory name, optional description, then create.
            aclSessionFacade.setWithTransaction(true);
            aclSessionFacade.setDestinationFolder(destinationFolder);
            aclSessionFacade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, requestBean
                .getName());
            if (!isEmpty(requestBean.getDescription()))
              {
                aclSessionFacade.setAttribute(GlobalObjectClientBean.DESCRIPTION_ATTRIBUTE,
                    requestBean.getDescription());
              }
            
            // The created object is cast to the ACL type only to read its id for the response.
            AccessControlListObjectClientBean acl = (AccessControlListObjectClientBean) aclSessionFacade
                .create();
            
            ObjectLookupBean aclLookupBean = new ObjectLookupBean();
            // Only the object id is placed in the returned lookup bean.
            aclLookupBean.setObjectId(acl.getId());
            responseBean.setAcl(aclLookupBean);
            rth.end();
            rth = null;    
          }
        catch (Exception e)
          {
            super.handleException(e, responseBean);
          }
        finally
          {
            if (rth != null)
              {
                try
                  {
                    rth.abort();
                    rth = null;
                  }
                catch (Exception e2)
                  {
                    // do nothing here!!!
                  }
              }
          }
        return responseBean;
      }

    /**
     * Implemented method of modifyAcl.
     * 
     * @see #modifyAcl(ModifyAclRequestBean)
     */
    public AdministrationResponseBean modifyAclImpl(ModifyAclRequestBean requestBean,
        WebServiceSessionBean wsSessionBean, SessionController sessionController)
        throws DynaWebservicesException
      {
        AdministrationResponseBean responseBean = new AdministrationResponseBean();
        RoiTransactionHandler rth = null;
        try
          {
            rth = new RoiTransactionHandler();
            rth.begin();
            
            CustomAclObjectSessionFacade aclSessionFacade = new CustomAclObjectSessionFacade(
                sessionController);
            GlobalObjectClientBean acl = super.lookupObject(sessionController, requestBean
                .getAcl());
            if (acl == null)
              {
                ExceptionUtils.handleException("Given ACL was not found: " + requestBean.getAcl(),
                    "valdator.roi.remote.exception.AclNotFound",
                    401);
              }
            // Mirrors modifyGroupImpl with the ACL facade: only non-empty name and description
            // values are changed.
            aclSessionFacade.setGlobalObject(acl);
            aclSessionFacade.setWithTransaction(true);
            if (!isEmpty(requestBean.getName()))
              {
                aclSessionFacade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE,
                    requestBean.getName());
              }
            if (!isEmpty(requestBean.getDescription()))
              {
                aclSessionFacade.setAttribute(GlobalObjectClientBean.DESCRIPTION_ATTRIBUTE,
                    requestBean.getDescription());
              }
            // Applies the attribute changes within the open transaction.
            aclSessionFacade.update();
            rth.end();
            rth = null;    
          }
        catch (Exception e)
          {
            super.handleException(e, responseBean);
          }
        finally
          {
            if (rth != null)
              {
                try
                  {
                    rth.abort();
                    rth = null;
                  }
                catch (Exception e2)
                  {
                    // do nothing here!!!
                  }
              }
          }
        return responseBean;
      }

    /**
     * Implemented method of setAclToObject.
     * 
     * @see #setAclToObject(SetAclToObjectRequestBean)
     */
    public AdministrationResponseBean setAclToObjectImpl(
        SetAclToObjectRequestBean requestBean, WebServiceSessionBean wsSessionBean,
        SessionController sessionController) throws DynaWebservicesException
      {
        AdministrationResponseBean responseBean = new AdministrationResponseBean();
        RoiTransactionHandler rth = null;
        try
          {
            rth = new RoiTransactionHandler();
            rth.begin();
            
            // Any kind of object is accepted as the target; a missing one is reported as
            // ObjectNotFound with code 100.
            GlobalObjectClientBean object = super.lookupObject(sessionController, requestBean
                .getObject());
            if (object == null)
              {
                ExceptionUtils.handleException("Given object was not found: "
                    + requestBean.getObject(), "valdator.roi.remote.exception.ObjectNotFound",
                    100);
              }
            
            // The ACL is looked up generically and cast to the ACL type only where it is applied
            // below.
            GlobalObjectClientBean acl = super.lookupObject(sessionController, requestBean
                .getAcl());
            if (acl == null)
              {
                ExceptionUtils.handleException("Given ACL was not found: " + requestBean.getAcl(),
                    "valdator.roi.remote.exception.AclNotFound",
                    401);
              }
            
            // modify the acl!
            GlobalObjectClientBeanDefinition newDef = new GlobalObjectClientBeanDefinition(sessionController);
            // A false stopOnAclChange adds leaveAclToAllObjects set to "true"; the definition is
            // passed only to leaveAcl, so the option matters only when inheritAcl is true.
            if (!requestBean.getStopOnAclChange())
              {
                newDef.setSystemOption("leaveAclToAllObjects", "true");
              }
            // Cases: inherit true and stop false gives leaveAcl with the option; inherit true and
            // stop true gives leaveAcl with an empty definition; inherit false gives setAcl,
            // ignoring both the definition and stopOnAclChange.
            if (requestBean.getInheritAcl())
              {
                object.leaveAcl((AccessControlListObjectClientBean) acl, newDef);
              }
            else
              {
                object.setAcl((AccessControlListObjectClientBean) acl);
              }
            rth.end();
            rth = null;
          }
        catch (Exception e)
          {
            super.handleException(e, responseBean);
          }
        finally
          {
            if (rth != null)
              {
                try
                  {
                    rth.abort();
                    rth = null;
                  }
                catch (Exception e2)
                  {
                    // do nothing here!!!
                  }
              }
          }
        return responseBean;
      }

    /**
     * Implemented method of getFreeDBSize.
     * 
     * @see #getFreeDBSize(DynaGenericRequestBean)
     */
    public GetFreeDBSizeResponseBean getFreeDBSizeImpl(
        DynaGenericRequestBean requestBean, WebServiceSessionBean wsSessionBean,
        SessionController sessionController) throws DynaWebservicesException
      {
        GetFreeDBSizeResponseBean responseBean = new GetFreeDBSizeResponseBean();
        RoiTransactionHandler rth = null;
        try
          {
            // A transaction is opened even for this single read, with the same end-or-abort
            // handling as the write methods.
            rth = new RoiTransactionHandler();
            rth.begin();

            // The value comes straight from the session controller; no field of the request is
            // read.
            responseBean.setFreeDBSize(sessionController.getFreeDBSize());
            
            rth.end();
            rth = null;
          }
        catch (Exception e)
          {
            super.handleException(e, responseBean);
          }
        finally
          {
            if (rth != null)
              {
                try
                  {
                    rth.abort();
                    rth = null;
                  }
                catch (Exception e2)
                  {
                    // do nothing here!!!
                  }
              }
          }
        return responseBean;
      }

    /**
     * Implemented method of getAssociatedGroupsOfDirectoryObject.
     * 
     * @see #getAssociatedGroupsOfDirectoryObject(GetAssociatedGroupsOfDirectoryObjectRequestBean)
     */
    public ItemsResponseBean getAssociatedGroupsOfDirectoryObjectImpl(
        GetAssociatedGroupsOfDirectoryObjectRequestBean requestBean,
        WebServiceSessionBean wsSessionBean, SessionController sessionController)
        throws DynaWebservicesException
      {
        ItemsResponseBean responseBean = new ItemsResponseBean();
        try
          {
            // Any directory object is accepted; a missing one is reported as ObjectNotFound with
            // code 100.
            DirectoryObjectClientBean directoryObject = (DirectoryObjectClientBean) super
                .lookupObject(sessionController, requestBean.getDirectoryObject());
            if (directoryObject == null)
              {
                ExceptionUtils.handleException("Given object was not found: "
                    + requestBean.getDirectoryObject(),
                    "valdator.roi.remote.exception.ObjectNotFound",
                    100);
              }
            
            Vector itemList = new Vector();
            int resultCount = 0;

            // Depth and uniqueness settings from the request are passed unchanged to the session
            // controller, and each returned entry carries its own depth.
            AssociatedGroupOfDirectoryObject[] allObjects = sessionController
                .getAssociatedGroupOfDirectoryObject(directoryObject, requestBean.getDepth(),
                    requestBean.getUnique());

            try
              {
                if (allObjects != null)
                  {
                    int len = allObjects.length;
                    for (int i = 0; i < len; i++)
                      {
                        // The four-argument fillItemBean also receives that entry's depth, so the
                        // depth travels with each item alongside the requested attributes.
                        ItemBean itemBean = super.fillItemBean(allObjects[i]
                            .getDirectoryObjectClientBean(), requestBean.getRequestAttributes(),
                            null, allObjects[i].getDepth());
                        itemList.addElement(itemBean);
                        ++resultCount;
                      }
                  }
              }
            catch (Exception e)
              {
                // Failures while building items are routed through
                // ExceptionUtils.handleException(e), and anything it raises ends in the outer
                // catch.
                ExceptionUtils.handleException(e);
              }

            // Builds the ItemBean array from the Vector; resultCount equals its length.
            ItemBean[] itemBeans = super.getItemBeans(itemList);
            // Fill the response bean!
            responseBean.setResultCount(resultCount);
            responseBean.setItems(itemBeans);    
          }
        catch (Exception e)
          {
            super.handleException(e, responseBean);
          }
        return responseBean;
      }

    /**
     * Implemented method of getAssociatedAclsOfDirectoryUser.
     * 
     * @see #getAssociatedAclsOfDirectoryUser(GetAssociatedAclsOfDirectoryUserRequestBean)
     */
    public ItemsResponseBean getAssociatedAclsOfDirectoryUserImpl(
        GetAssociatedAclsOfDirectoryUserRequestBean requestBean,
        WebServiceSessionBean wsSessionBean, SessionController sessionController)
        throws DynaWebservicesException
      {
        ItemsResponseBean responseBean = new ItemsResponseBean();
        try
          {
            // The reference must name a directory user; other types fail the cast and end in the
            // outer catch.
            DirectoryUserObjectClientBean directoryUserObject = (DirectoryUserObjectClientBean) super
                .lookupObject(sessionController, requestBean.getDirectoryUser());
            if (directoryUserObject == null)
              {
                ExceptionUtils.handleException("Given user was not found: "
                    + requestBean.getDirectoryUser(),
                    "valdator.roi.remote.exception.UserNotFound",
                    201);
              }
            
            Vector itemList = new Vector();
            int resultCount = 0;
            
            // The session controller computes the ACLs; a null result gives an empty list and a
            // count of 0.
            AccessControlListObjectClientBean[] allObjects = sessionController
                .getAssociatedAclsOfDirectoryUser(directoryUserObject);
            
            try
              {
                if (allObjects != null)
                  {
                    int len = allObjects.length;
                    for (int i = 0; i < len; i++)
                      {
                        // Each ACL becomes an ItemBean holding the attributes named in the
                        // request, counted in step with the list.
                        ItemBean itemBean = super.fillItemBean(allObjects[i],
                            requestBean.getRequestAttributes(), null);
                        itemList.addElement(itemBean);
                        ++resultCount;
                      }
                  }
              }
            catch (Exception e)
              {
                ExceptionUtils.handleException(e);
              }

            ItemBean[] itemBeans = super.getItemBeans(itemList);

            // Fill the response bean!
            responseBean.setResultCount(resultCount);
            responseBean.setItems(itemBeans);
          }
        catch (Exception e)
          {
            super.handleException(e, responseBean);
          }
        return responseBean;
      }

    /**
     * Implemented method of getAssociatedAclsOfDirectoryGroup.
     * 
     * @see #getAssociatedAclsOfDirectoryGroup(GetAssociatedAclsOfDirectoryGroupRequestBean)
     */
    public ItemsResponseBean getAssociatedAclsOfDirectoryGroupImpl(
        GetAssociatedAclsOfDirectoryGroupRequestBean requestBean,
        WebServiceSessionBean wsSessionBean, SessionController sessionController)
        throws DynaWebservicesException
      {
        ItemsResponseBean responseBean = new ItemsResponseBean();
        try
          {
            // The reference must name a directory group; a missing group uses the shared
            // GroupNotFound key and code 301.
            DirectoryGroupObjectClientBean directoryGroupObject = (DirectoryGroupObjectClientBean) super
                .lookupObject(sessionController, requestBean.getDirectoryGroup());
            if (directoryGroupObject == null)
              {
                ExceptionUtils.handleException("Given group was not found: "
                    + requestBean.getDirectoryGroup(),
                    "valdator.roi.remote.exception.GroupNotFound",
                    301);
              }
            
            Vector itemList = new Vector();
            int resultCount = 0;
            
            // The request's direct-only flag is forwarded unchanged; the user variant above passes
            // no such flag.
            AccessControlListObjectClientBean[] allObjects = sessionController
                .getAssociatedAclsOfDirectoryGroup(directoryGroupObject, requestBean
                    .getDirectOnly());
            
            try
              {
                if (allObjects != null)
                  {
                    int len = allObjects.length;
                    for (int i = 0; i < len; i++)
                      {
                        // Each ACL becomes an ItemBean holding the requested attributes, counted
                        // in step with the list.
                        ItemBean itemBean = super.fillItemBean(allObjects[i],
                            requestBean.getRequestAttributes(), null);
                        itemList.addElement(itemBean);
                        ++resultCount;
                      }
                  }
              }
            catch (Exception e)
              {
                ExceptionUtils.handleException(e);
              }

            ItemBean[] itemBeans = super.getItemBeans(itemList);

            // Fill the response bean!
            responseBean.setResultCount(resultCount);
            responseBean.setItems(itemBeans);
          }
        catch (Exception e)
          {
            super.handleException(e, responseBean);
          }
        return responseBean;
      }

    /**
     * Implemented method of getActualUserData.
     * 
     * @see #getActualUserData(DynaGenericRequestBean)
     */
    public UserDataResponseBean getActualUserDataImpl(DynaGenericRequestBean requestBean,
        WebServiceSessionBean wsSessionBean, SessionController sessionController)
        throws DynaWebservicesException
      {
        UserDataResponseBean responseBean = new UserDataResponseBean();
        try
          {
            // The user comes from the session's login, so no field of the request is read.
            DirectoryUserObjectClientBean actualUser = sessionController.getLoginUser();
            
            responseBean.setUserName(actualUser.getName());
            responseBean.setUserId(actualUser.getId());
            
            UserManager userManager = new UserManager(sessionController);
            // Aliases are looked up by the user's name, not by id.
            String[] aliases = userManager.getAliases(actualUser.getName());
            responseBean.setAliases(aliases);
          }
        catch (Exception e)
          {
            super.handleException(e, responseBean);
          }
        return responseBean;
      }

    /**
     * Implemented method of getAliasesForUser.
     * 
     * @see #getAliasesForUser(GetAliasesForUserRequestBean)
     */
    public UserDataResponseBean getAliasesForUserImpl(
        GetAliasesForUserRequestBean requestBean, WebServiceSessionBean wsSessionBean,
        SessionController sessionController) throws DynaWebservicesException
      {
        UserDataResponseBean responseBean = new UserDataResponseBean();
        try
          {
            // Name and id come from the looked-up user, and its aliases are then fetched by that
            // name.
            DirectoryUserObjectClientBean userObject = (DirectoryUserObjectClientBean) super
                .lookupObject(sessionController, requestBean.getUser());
            
            responseBean.setUserName(userObject.getName());
            responseBean.setUserId(userObject.getId());
            
            UserManager userManager = new UserManager(sessionController); 
            responseBean.setAliases(userManager.getAliases(userObject.getName()));
          }
        catch (Exception e)
          {
            super.handleException(e, responseBean);
          }
        return responseBean;
      }

    /**
     * Implemented method of getUserByAliasName.
     * 
     * @see #getUserByAliasName(GetUserByAliasNameRequestBean)
     */
    public UserDataResponseBean getUserByAliasNameImpl(
        GetUserByAliasNameRequestBean requestBean, WebServiceSessionBean wsSessionBean,
        SessionController sessionController) throws DynaWebservicesException
      {
        UserDataResponseBean responseBean = new UserDataResponseBean();
        try
          {
            // Resolves in three steps, each feeding the next: alias to user name, user name to
            // user object for the id, and user name to the full alias list.
            String userName = sessionController.getUserNameByAliasName(requestBean
                .getAliasName());
            // The name is stored before the user lookup, so if a later step fails, the response
            // passed to handleException already holds it.
            responseBean.setUserName(userName);
            
            DirectoryUserObjectClientBean userObject = sessionController
                .getUserByName(userName);
            responseBean.setUserId(userObject.getId());
            
            UserManager userManager = new UserManager(sessionController);
            responseBean.setAliases(userManager.getAliases(userName));        
          }
        catch (Exception e)
          {
            super.handleException(e, responseBean);
          }
        return responseBean;
      }
  }
