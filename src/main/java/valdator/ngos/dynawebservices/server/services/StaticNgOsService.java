/*
 * Exposes session and metadata operations as web service calls. Each public operation hands its
 * request and a new response bean of the matching type to the inherited invoke and casts the
 * result back. The matching Impl methods take the request, the web service session bean and a
 * SessionController, and they build the response: logging in and out, checking the connection,
 * reading metadata properties, assembling a deployment descriptor from metadata keys and resolving
 * localized texts. On login a new controller is stored both through WebSessionHelper and as the
 * session attribute "SessionController". The other Impl methods use the controller they are given
 * without reconnecting it.
 */
package valdator.ngos.dynawebservices.server.services;

import valdator.agceptit.dynawebservices.client.beans.DeploymentDescriptorRequestBean;
import valdator.agceptit.dynawebservices.client.beans.DeploymentDescriptorResponseBean;
import valdator.agceptit.dynawebservices.client.beans.ExtendedLoginRequestBean;
import valdator.agceptit.dynawebservices.client.beans.ExtendedLoginResponseBean;
import valdator.agceptit.dynawebservices.client.beans.GetTextRequestBean;
import valdator.agceptit.dynawebservices.client.beans.GetTextResponseBean;
import valdator.agceptit.dynawebservices.client.beans.LoginRequestBean;
import valdator.agceptit.dynawebservices.client.beans.LoginResponseBean;
import valdator.agceptit.dynawebservices.client.beans.LogoutRequestBean;
import valdator.agceptit.dynawebservices.client.beans.LogoutResponseBean;
import valdator.agceptit.dynawebservices.client.beans.TypeMappingResponseBean;
import valdator.agceptit.dynawebservices.client.common.DynaWebservicesException;
import valdator.agceptit.dynawebservices.client.metadb.beans.GetPropertyResponseBean;
import valdator.agceptit.dynawebservices.client.metadb.beans.IsConnectedRequestBean;
import valdator.agceptit.dynawebservices.client.metadb.beans.IsConnectedResponseBean;
import valdator.agceptit.dynawebservices.client.metadb.beans.ListPropertyResponseBean;
import valdator.agceptit.dynawebservices.client.metadb.beans.MetaDbPropertyElementBean;
import valdator.agceptit.dynawebservices.client.metadb.beans.MetaDbPropertyEntryBean;
import valdator.agceptit.dynawebservices.client.metadb.beans.PropertyChangesRequestBean;
import valdator.agceptit.dynawebservices.client.metadb.beans.PropertyChangesResponseBean;
import valdator.agceptit.dynawebservices.client.metadb.beans.PropertyRequestBean;
import valdator.agceptit.metadb.client.beans.PropertyIdentifierBean;
import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.commons.string.StringUtils;
import valdator.roi.common.utils.CommonUtils;
import valdator.roi.ejb.common.AssociatedGroupOfDirectoryObject;
import valdator.roi.ejb.common.CredentialObject;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.metadb.beans.MetaDbPropertyBean;
import valdator.roi.metadb.beans.MetaDbPropertyBundleBean;
import valdator.roi.metadb.common.MetaDbUtils;
import valdator.webcomponents.common.WebResourcesHelper;
import valdator.webcomponents.common.WebSessionHelper;
import valdator.webcomponents.webservices.beans.WebServiceSessionBean;

import java.util.Locale;
import java.util.Vector;

/**
 * Adds no fields, so any state between calls lives in the session bean and the SessionController
 * passed to each Impl method.
 */
public class StaticNgOsService extends DynaWebservicesNgOsHandlerImpl {

	public DeploymentDescriptorResponseBean getDeploymentDescriptor(
			DeploymentDescriptorRequestBean requestBean)
			throws DynaWebservicesException {
		
		// The cast needs invoke to return a DeploymentDescriptorResponseBean; any other type
		// throws ClassCastException here. The wrappers below follow the same pattern.
		return (DeploymentDescriptorResponseBean)super.invoke(requestBean, new DeploymentDescriptorResponseBean());
	}


    public LoginResponseBean login(
        LoginRequestBean requestBean)
        throws DynaWebservicesException
    {
        return (LoginResponseBean)super.invoke(requestBean, new LoginResponseBean());
    }

    public ExtendedLoginResponseBean extendedLogin(
        ExtendedLoginRequestBean requestBean)
        throws DynaWebservicesException
    {
           return (ExtendedLoginResponseBean)super.invoke(requestBean, new ExtendedLoginResponseBean());
    }

    public LogoutResponseBean logout(
        LogoutRequestBean requestBean)
        throws DynaWebservicesException
    {
           return (LogoutResponseBean)super.invoke(requestBean, new LogoutResponseBean());
    }

     public GetPropertyResponseBean getProperty(
        PropertyRequestBean requestBean)
        throws DynaWebservicesException
     {
        // The identifier is read before invoke, so a request with a null identifier fails here
        // with NullPointerException.
        System.err.println("StaticNgOsService: getProperty: " + requestBean.getIdentifier().getPropertyKey());
        return (GetPropertyResponseBean)super.invoke(requestBean, new GetPropertyResponseBean());
     }

     public ListPropertyResponseBean listProperties(
        PropertyRequestBean requestBean)
        throws DynaWebservicesException
     {
        return (ListPropertyResponseBean)super.invoke(requestBean, new ListPropertyResponseBean());
     }

     public PropertyChangesResponseBean getPropertyChanges(
        PropertyChangesRequestBean requestBean)
        throws DynaWebservicesException
     {
         return (PropertyChangesResponseBean)super.invoke(requestBean, new PropertyChangesResponseBean());
     }

    public IsConnectedResponseBean isConnected(
        IsConnectedRequestBean requestBean)
        throws DynaWebservicesException
    {
        return (IsConnectedResponseBean)super.invoke(requestBean, new IsConnectedResponseBean());
    }

	public GetTextResponseBean getText(
			GetTextRequestBean requestBean)
		throws DynaWebservicesException
	{
		return (GetTextResponseBean)super.invoke(requestBean, new GetTextResponseBean());
	}

    public LoginResponseBean loginImpl(
      LoginRequestBean requestBean,
      WebServiceSessionBean wsSessionBean,
      SessionController sessionController)
      throws DynaWebservicesException
    {
        // The response is built up front so that the catch block can fill in the failure fields on
        // the same object.
        LoginResponseBean responseBean = new LoginResponseBean();

    	try {
			// With no controller yet, a new one is connected using the request's credentials and
			// the fixed module info "StaticNgOsService".
			if (sessionController == null) {
	            String user = requestBean.getUserName();
	            final String serviceName = "StaticNgOsService";
	            CredentialObject co = new CredentialObject();
	            co.setUserName(user);
	            co.setPassWord(requestBean.getPassWord());
	            co.setModulInfo(serviceName);
	            sessionController = SessionController.connect(co);
	            // This branch needs a non-null wsSessionBean. A null one throws
	            // NullPointerException, which the catch turns into a failed login response.
	            WebSessionHelper.setSessionController(wsSessionBean.getRequest(), sessionController);
	            wsSessionBean.setAttribute("SessionController", sessionController);
			
			} else {
	            // An existing controller is only reconnected when needed, and the user name and
	            // password in the request are not used in this case.
	            sessionController.reconnectIfNeeded();
			}
			if (wsSessionBean != null)
			{
				// The locale is set only while the session has none, so later logins in the same
				// session keep the first locale.
				if (wsSessionBean.getLocale() == null)
					prepareLocale(sessionController, wsSessionBean, null);
			}
			responseBean.setConnected(true);
		} catch (Exception re) {
            StringUtils su = new StringUtils();
			responseBean.setConnected(false);
            responseBean.setErrorCode(-2);
            responseBean.setLogError(su.exceptionToString(re));
            re.printStackTrace(System.err);
        }
        return responseBean;
    }
    
	/**
	 * Builds the session locale from the login user's profile language, an empty country and the
	 * mandator as the variant. For example, language "de" with mandator "M1" gives new
	 * Locale("de", "", "M1").
	 */
	private void prepareLocale(SessionController sessionController, WebServiceSessionBean wsSessionBean, String globalMandator) throws Exception
	{
		CommonUtils commonUtils = new CommonUtils();
		String mandatorIdent = commonUtils.getMandator(sessionController);
		String language = sessionController.getLoginUser().getInfoUserProfile().getLanguage();
		// Locale's constructor rejects a null argument with NullPointerException, so a missing
		// mandator becomes an empty variant, which gives a plain language locale such as "de".
		if (mandatorIdent == null)
			mandatorIdent = "";
		// the mandator is carried as the locale variant
		Locale localeNew = new Locale(language, "", mandatorIdent);
		wsSessionBean.setLocale(localeNew);
	}


   public ExtendedLoginResponseBean extendedLoginImpl(
       ExtendedLoginRequestBean requestBean,
       WebServiceSessionBean wsSessionBean,
       SessionController sessionController)
       throws DynaWebservicesException
   {
	   // The existing controller is probed first. If isConnected throws, the controller is treated
	   // as stale and dropped, which forces a fresh connect below.
	   if (sessionController != null)
	   {
		   try {
				sessionController.isConnected();
		   } catch (Exception e) {
			   sessionController = null;
		   }
	   }
       ExtendedLoginResponseBean responseBean = new ExtendedLoginResponseBean();

       try {

    	   if (sessionController == null)
    	   {
               String user = requestBean.getUserName();
               // Unlike loginImpl, the module info and client info come from the request, and no
               // locale is prepared here.
               final String serviceName = requestBean.getModuleInfo();
               CredentialObject co = new CredentialObject();
               co.setUserName(user);
               co.setPassWord(requestBean.getPassWord());
               co.setModulInfo(serviceName);
               co.setClientInfo(requestBean.getClientInfo());
               sessionController = SessionController.connect(co);
               WebSessionHelper.setSessionController(wsSessionBean.getRequest(), sessionController);
               wsSessionBean.setAttribute("SessionController", sessionController);
    	   }
           // A live controller counts as connected without checking the credentials in the
           // request.
           responseBean.setConnected(true);
       } catch (Exception re) {
           StringUtils su = new StringUtils();
           responseBean.setConnected(false);
           responseBean.setErrorCode(-2);
           responseBean.setLogError(su.exceptionToString(re));
           re.printStackTrace(System.err);
       }

       return responseBean;
   }

    public LogoutResponseBean logoutImpl(
        LogoutRequestBean requestBean,
        WebServiceSessionBean wsSessionBean,
        SessionController sessionController)
        throws DynaWebservicesException
    {
        try {
            // Disconnect errors, including a NullPointerException from a null controller, are only
            // logged. Logout therefore always returns an empty response.
            sessionController.disconnect();
        } catch (Exception x) {
            x.printStackTrace(System.err);
        }
        return new LogoutResponseBean();
    }

     public GetPropertyResponseBean getPropertyImpl(
        PropertyRequestBean requestBean,
        WebServiceSessionBean wsSessionBean,
        SessionController sessionController)
        throws DynaWebservicesException
     {

        System.err.println("StaticNgOsService: getPropertyImpl: " + requestBean.getIdentifier().getPropertyKey());
        GetPropertyResponseBean respBean = new GetPropertyResponseBean();

        try {
            System.err.println("GetProperty-ServerSide: ");

            // A MetaDbUtils is built for each call from the given controller. getLastFoundId below
            // is read from this same instance after findByPath.
            MetaDbUtils mdbu = new MetaDbUtils(sessionController);
            System.err.println("Looking for Key: " + requestBean.getIdentifier().getPropertyKey());

            MetaDbPropertyBean item = mdbu.findByPath(
                requestBean.getIdentifier().getPropertyKey());

            if (item != null) {
            	System.err.println("got an item");

                MetaDbPropertyEntryBean propertyEntry = new MetaDbPropertyEntryBean();
                // The found item is assumed to be an entry. A bundle at this path throws
                // ClassCastException, which the catch below swallows, leaving the response empty.
                valdator.roi.metadb.beans.MetaDbPropertyEntryBean mdbObject =
                    (valdator.roi.metadb.beans.MetaDbPropertyEntryBean)item;
                // The stored values are passed through replaceStringValue with the entry's data
                // type before they are returned.
                String[] replacedValues = mdbu.replaceStringValue(mdbObject, mdbObject.getEntryDataType());
                System.err.println("name: " + mdbObject.getName());
                System.err.println("id: " + mdbObject.getId());
                propertyEntry.setValue(replacedValues);
                propertyEntry.setName(mdbObject.getName());
                // The numeric id is sent as a string, for example 42 becomes "42".
                propertyEntry.setId(mdbObject.getId() + "");
                respBean.setPropertyEntry(propertyEntry);
                respBean.setId(mdbObject.getId() + "");
            } else {
            	System.err.println("got NO item !");
                // When no item exists at the path, only the id reported by the utility's last
                // lookup is returned, and no property entry is set.
                respBean.setId(mdbu.getLastFoundId());
            }
        } catch (Exception e) {
            // Any exception is logged, and the caller receives whatever was set on the response so
            // far.
            e.printStackTrace(System.err);
        }
        return respBean;
     }

     public ListPropertyResponseBean listPropertiesImpl(
        PropertyRequestBean requestBean,
        WebServiceSessionBean wsSessionBean,
        SessionController sessionController)
        throws DynaWebservicesException {

        ListPropertyResponseBean respBean = new ListPropertyResponseBean();

        try {
            MetaDbUtils mdbu = new MetaDbUtils(sessionController);

            // Keys starting with "FUNCTION_" are commands rather than paths. Their result replaces
            // this response entirely, so no id is set for them.
            if (requestBean.getIdentifier().getPropertyKey().startsWith("FUNCTION_")) {
                return handleMetaDbFunction(
                    requestBean.getIdentifier(), mdbu, sessionController);
            }

            // Look for an item
            MetaDbPropertyBean path = mdbu.findByPath(requestBean.getIdentifier().getPropertyKey());

            if (path != null) {
                // The id comes from the item at the path when it exists, otherwise from the
                // utility's last lookup.
                respBean.setId(path.getId() + "");
            } else {
                respBean.setId(mdbu.getLastFoundId());
            }

            // Casting a null path is allowed. An entry at the path throws ClassCastException here,
            // and the catch then returns a response carrying only the id.
            MetaDbPropertyBean[] items = mdbu.getItems(
                requestBean.getIdentifier().getPropertyKey(), (MetaDbPropertyBundleBean)path);

            if (items != null) {
                int len = items.length;

                // The output array has the same length as the items. An item that is neither an
                // entry nor a bundle leaves a null slot at its index.
                MetaDbPropertyElementBean[] propElems = new MetaDbPropertyElementBean[len];

                for (int i=0; i < len; i++) {
                    // The entry type is fully qualified because the imported
                    // MetaDbPropertyEntryBean is the client type being built.
                    if (items[i] instanceof valdator.roi.metadb.beans.MetaDbPropertyEntryBean) {
                        valdator.roi.metadb.beans.MetaDbPropertyEntryBean entry =
                            (valdator.roi.metadb.beans.MetaDbPropertyEntryBean)items[i];
                        MetaDbPropertyEntryBean propertyEntry = new MetaDbPropertyEntryBean();
                        String[] replacedValues = mdbu.replaceStringValue(entry, entry.getEntryDataType());
                        propertyEntry.setValue(replacedValues);
                        propertyEntry.setName(entry.getName());
                        propertyEntry.setId(entry.getId() + "");
                        propElems[i] = propertyEntry;

                    } else if (items[i] instanceof MetaDbPropertyBundleBean) {
                        MetaDbPropertyBundleBean bundle =
                            (MetaDbPropertyBundleBean)items[i];

                        valdator.agceptit.dynawebservices.client.metadb
                            .beans.MetaDbPropertyBundleBean propertyBundle =
                            new valdator.agceptit.dynawebservices.client.metadb.
                            beans.MetaDbPropertyBundleBean();

                        // Bundles carry only their name and id, no values.
                        propertyBundle.setName(bundle.getName());
                        propertyBundle.setId(bundle.getId() + "");
                        propElems[i] = propertyBundle;
                    }
                }
                respBean.setPropertyElements(propElems);
            }
         } catch (Exception e) {
            e.printStackTrace(System.err);
         }
         return respBean;
    }

    /**
     * Two command keys are recognized. Any other "FUNCTION_" key leaves the elements null.
     * Exceptions from the group lookup propagate to listPropertiesImpl, which logs them.
     */
    private ListPropertyResponseBean handleMetaDbFunction(
        PropertyIdentifierBean identifier, MetaDbUtils mdbu,
        SessionController sessionController) throws Exception {

        ListPropertyResponseBean respBean = new ListPropertyResponseBean();
        MetaDbPropertyElementBean[] propElements = null;

        if (identifier.getPropertyKey().equals("FUNCTION_GETALLGROUPS_OF_ACTUAL_USER")) {
            AssociatedGroupOfDirectoryObject[] asso = mdbu.getAllGroupsOfActualUser();

            if (asso != null) {
                int len = asso.length;

                // One bundle is produced per group, in the order the lookup returned them.
                propElements = new MetaDbPropertyElementBean[len];

                for (int i=0; i < len; i++) {
                    valdator.agceptit.dynawebservices.client.metadb.beans.
                        MetaDbPropertyBundleBean pBean =
                            new valdator.agceptit.dynawebservices.client.metadb.
                                beans.MetaDbPropertyBundleBean();
                    // Only the directory object's name is copied, so these bundles have no id.
                    pBean.setName(asso[i].getDirectoryObjectClientBean().getName());
                    propElements[i] = pBean;
                }
            }

        } else if (identifier.getPropertyKey().equals("FUNCTION_GETALLDRIVE_LOCATIONS")) {
            Vector resultList    = null;

            // Any Throwable from the drive lookup, Errors included, is logged and replaced by an
            // empty Vector, so the client gets zero elements instead of a failure.
            try {
                resultList = mdbu.getAllDriveLocations(identifier.getMachineUniqueId());
            } catch (java.lang.Throwable t) {
                t.printStackTrace(System.err);
                resultList = new Vector();
            }
            // A null result from getAllDriveLocations throws NullPointerException here. That is
            // outside the inner try, so it reaches the caller's catch.
            int size = resultList.size();
            propElements = new MetaDbPropertyElementBean[size];
            for (int i=0; i < size; i++) {
                valdator.agceptit.dynawebservices.client.metadb.beans.MetaDbPropertyBundleBean pBean =
                    new valdator.agceptit.dynawebservices.client.metadb.beans.MetaDbPropertyBundleBean();
                // Each element must be a String, otherwise a ClassCastException propagates to the
                // caller.
                String path = (String)resultList.elementAt(i);
                pBean.setName(path);
                propElements[i] = pBean;
            }
        }

        respBean.setPropertyElements(propElements);
        return respBean;
    }

     public PropertyChangesResponseBean getPropertyChangesImpl(
        PropertyChangesRequestBean requestBean,
        WebServiceSessionBean wsSessionBean,
        SessionController sessionController)
        throws DynaWebservicesException
     {
        // There is no try block, so a null controller or a failing lookup throws straight to the
        // caller. The id array is passed on as returned.
        String[] changedIds =
            sessionController.getMetaDbChangedIds();

        PropertyChangesResponseBean respBean =
            new PropertyChangesResponseBean();

        respBean.setChangedIds(changedIds);

        return respBean;
     }

     public IsConnectedResponseBean isConnectedImpl(
        IsConnectedRequestBean requestBean,
        WebServiceSessionBean wsSessionBean,
        SessionController sessionController)
        throws DynaWebservicesException
    {
        IsConnectedResponseBean respBean = new IsConnectedResponseBean();

        try {
            // Connectivity is judged only by whether this call throws. A null controller causes a
            // NullPointerException, which is caught and reported as not connected.
            sessionController.isConnected();
            respBean.setIsConnected(true);
        } catch (Exception re) {
            respBean.setIsConnected(false);
        }
        return respBean;
     }

	public DeploymentDescriptorResponseBean getDeploymentDescriptorImpl(
			DeploymentDescriptorRequestBean requestBean,
			WebServiceSessionBean wsSessionBean,
			SessionController sessionController) 
			throws DynaWebservicesException 
	{
		
		
		DeploymentDescriptorResponseBean respBean = new DeploymentDescriptorResponseBean();
		
		try {
			
			// Every lookup below sits under
			// MAIN_MODULE_MANAGEMENT/dynawebservices/providers/<serviceName>. For a service "Foo"
			// with a bean "Bar", the bean class key is ".../providers/Foo/beans/Bar/class".
			MetaDb mdb = sessionController.getMetaDbInstance();
			
			String serviceName = requestBean.getServiceName();

			//----------------------------------------------------
			// Test for Service available
			//----------------------------------------------------
			String testKey = "MAIN_MODULE_MANAGEMENT/dynawebservices/providers/" + serviceName;
			String[] test = mdb.listSimplePropertyBundle(testKey);
			// A provider exists only when its bundle lists non-null. Error code 1 is used for
			// every configuration error in this method.
			if (test == null)
			{
				String msg = "Provider not found: " + serviceName + "\n" +
								"look for key: " + testKey ;
				System.err.println(msg);
				throw new DynaWebservicesException(msg,1);				
			}
			
			//----------------------------------------------------
			// Get all Beans defined
			//----------------------------------------------------

			String key = "MAIN_MODULE_MANAGEMENT/dynawebservices/providers/" + serviceName + "/beans";
			String[] beanNames = mdb.listSimplePropertyBundle(key);

			// tms stays null when no beans are configured, and the response then carries null type
			// mappings rather than an empty array.
			TypeMappingResponseBean[] tms = null;
			
			if (beanNames != null)
			{
				// at least one Bean is defined
				// loop through the bean names and set type mappings for all of them
				//-----------------------------------------------------------------
				
				int len = beanNames.length;		
				// One mapping per listed bean name, in the listed order.
				tms = new TypeMappingResponseBean[len];
				
				
				for(int i = 0 ; i < len ; i++)
				{

					String beanClass = null;
					key = "MAIN_MODULE_MANAGEMENT/dynawebservices/providers/" + serviceName + "/beans/" +
						beanNames[i] + "/class";
					try {
						// A null or empty value array throws here. That exception is swallowed, so
						// beanClass stays null and the check below reports the bean as undefined.
						beanClass = mdb.getSimplePropertyValue(key)[0];
					} catch (Exception e) {}
					
					if (beanClass == null)
					{
						String msg = "Class for bean " + beanNames[i] + " not defined\n" +
										"look for key: \"" + key + "\"";
						System.err.println(msg);
						throw new DynaWebservicesException(msg,1);
					}
					
					tms[i] = new TypeMappingResponseBean();
					tms[i].setBeanName(beanNames[i]);
					tms[i].setBeanClass(beanClass);
				}				
				
			} // otherwise no Beans are defined
			
			// Type mappings are set before the method and provider class checks, so a later
			// failure does not undo them on this object.
			respBean.setTypeMappings(tms);
			
			//----------------------------------------------------
			// Get all Methods defined
			//----------------------------------------------------
			key = "MAIN_MODULE_MANAGEMENT/dynawebservices/providers/" + serviceName + "/methods";
			String[] methods = mdb.listSimplePropertyBundle(key);
			// Unlike beans, methods are mandatory, and a provider without them is rejected.
			if (methods == null)
			{
				String msg = "Provider " + serviceName + " has no methods defined\n" +
										"look for key: \"" + key + "\"";
				System.err.println(msg);
				throw new DynaWebservicesException(msg,1);				
			}
			
			respBean.setMethods(methods);	
			
			//----------------------------------------------------
			// Get the providers class name
			//----------------------------------------------------

			String providerClass = null;
			key = "MAIN_MODULE_MANAGEMENT/dynawebservices/providers/" + serviceName + "/class";
			try {
				// The provider class is read the same way as the bean classes: the first value,
				// with a failed read treated as missing.
				providerClass = mdb.getSimplePropertyValue(key)[0];
			} catch (Exception e) {}
			
			if (providerClass == null)
			{
				String msg = "Class definition for Provider " + serviceName + " is not defined\n" +
								"look for key: \"" + key + "\"";
				System.err.println(msg);
				throw new DynaWebservicesException(msg,1);				
			}
			
			respBean.setProviderClass(providerClass);	
				
		} catch (Throwable e){
			e.printStackTrace(System.err);
			if (e instanceof DynaWebservicesException)
				throw ((DynaWebservicesException)e);
		}
		
		return respBean;
	}

	 public GetTextResponseBean getTextImpl(
		GetTextRequestBean requestBean,
		WebServiceSessionBean wsSessionBean,
		SessionController sessionController)
		throws DynaWebservicesException
	 {
		 WebResourcesHelper wrh = null;
		 try {
			 // If the resource helper cannot be obtained, the texts below fall back to their keys.
			 wrh = WebResourcesHelper.getInstance();
		 } catch (Exception e) {
			 e.printStackTrace(System.err);
		 }

		 // The locale is the one loginImpl prepared and may be null if no login set it.
		 Locale locale = wsSessionBean.getLocale();
		 String[] textKeys = requestBean.getTextKeys();

		 // A null text key array throws NullPointerException, because nothing here catches it.
		 int len = textKeys.length;
		 String[] responseText = new String[len];
		 for(int i = 0;i < len;i++)
		 {
			 // Each text lines up with its key by index. For example, keys {"a","b"} without a
			 // helper return {"a","b"}.
			 responseText[i] =  (wrh != null) ? wrh.getText(locale,textKeys[i]) : textKeys[i];
		 }

		 GetTextResponseBean respBean = new GetTextResponseBean();
		 respBean.setTexts(responseText);

		return respBean;
	 }

}
