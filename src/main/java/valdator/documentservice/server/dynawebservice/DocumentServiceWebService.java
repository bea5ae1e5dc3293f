/*
 * Web-service front end for the document service. A login call marks the caller's session, and
 * service calls are carried out only for a marked session. Each public operation just passes its
 * request and a new response bean to the inherited invoke, while the *Impl methods do the work
 * using the request and a session bean. A service call turns the request's parallel name and value
 * arrays into a Hashtable, runs DocumentServiceEngine, and flattens the returned Hashtable back
 * into two arrays. Logout removes the mark again.
 */
package valdator.documentservice.server.dynawebservice;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;
import valdator.agceptit.dynawebservices.client.common.DynaWebservicesException;
import valdator.agceptit.dynawebservices.server.services.DynaWebservicesDefaultHandlerImpl;
import valdator.documentservice.client.beans.DocumentServiceLoginRequestBean;
import valdator.documentservice.client.beans.DocumentServiceLoginResponseBean;
import valdator.documentservice.client.beans.DocumentServiceRequestBean;
import valdator.documentservice.client.beans.DocumentServiceResponseBean;
import valdator.documentservice.server.common.DocumentServiceEngine;
import valdator.webcomponents.webservices.beans.WebServiceSessionBean;

import java.util.Enumeration;
import java.util.Hashtable;

public class DocumentServiceWebService extends DynaWebservicesDefaultHandlerImpl
{

  public DocumentServiceResponseBean callDocumentService(DocumentServiceRequestBean requestBean) throws DynaWebservicesException
  {
    return (DocumentServiceResponseBean)super.invoke(requestBean, new DocumentServiceResponseBean());
  }
  
  public DocumentServiceResponseBean callDocumentServiceImpl(DocumentServiceRequestBean requestBean, WebServiceSessionBean wsSessionBean) throws DynaWebservicesException
  {
    DocumentServiceResponseBean respBean = new DocumentServiceResponseBean();
    try
    {
      /****************/
      /* UserCheck    */
      /****************/
      if (wsSessionBean.getAttribute("userIsLoggedIn") != null)
      {

        Hashtable callerParameters = new Hashtable();
        
        // Names and values are paired by index, so the values array must be at least as long as
        // the names array. Hashtable rejects a null name or value with a NullPointerException, and
        // the catch below rethrows it as a RuntimeException.
        if(requestBean.getParameterNames() != null)
        {
          int len = requestBean.getParameterNames().length;
          for(int i = 0; i < len; i++)
          {
            callerParameters.put(requestBean.getParameterNames()[i], requestBean.getParameterValues()[i]);
          }
        }

        // DocumentServiceEngine has no fields, so creating a new one for each request carries no
        // state between calls.
        DocumentServiceEngine engine = new DocumentServiceEngine();
        Hashtable retValues = engine.callDocumentService(requestBean.getServiceName(), callerParameters);

        // Both arrays are sized from the map and filled in Hashtable enumeration order, which is
        // not defined. Only the pairing of parNames[i] with parValues[i] is meaningful, not the
        // order. Each value is converted with toString.
        int len = retValues.size();
        String[] parNames = new String[len];
        String[] parValues = new String[len];
        
        Enumeration enumer = retValues.keys();
      
        int i = 0;
        while(enumer.hasMoreElements())
        {
          String name = enumer.nextElement().toString();
          String value = retValues.get(name).toString();
          parNames[i] = name;
          parValues[i] = value;
          i++;
        }
      
        respBean.setParameterNames(parNames);
        respBean.setParameterValues(parValues);


      }
      else
      {
        // Without the login flag the method returns an empty respBean with neither array set.
        System.err.println("user is not connected");
      }
    }
    catch (Throwable e)
    {
      e.printStackTrace(System.err);
      // Any failure, including one from the engine, reaches the web-service layer as an unchecked
      // RuntimeException that wraps the cause.
      throw new RuntimeException(e);
    }

    return respBean;  
  }


  public DocumentServiceLoginResponseBean documentServiceLogin(DocumentServiceLoginRequestBean requestBean) throws DynaWebservicesException
  {
    return (DocumentServiceLoginResponseBean)super.invoke(requestBean, new DocumentServiceLoginResponseBean());
  }
  
  /**
   * Sets the flag that callDocumentServiceImpl checks, then reports the connection as made. The
   * stored value is "true", but only the flag's presence is ever tested.
   */
  public DocumentServiceLoginResponseBean documentServiceLoginImpl(DocumentServiceLoginRequestBean requestBean, WebServiceSessionBean wsSessionBean) throws DynaWebservicesException
  {
    DocumentServiceLoginResponseBean respBean = new DocumentServiceLoginResponseBean();
    try
    {
      wsSessionBean.setAttribute("userIsLoggedIn", "true");
      respBean.setConnected(true);
    }
    catch(Throwable e)
    {
      e.printStackTrace(System.err);
    }
    return respBean;
  }

  public DynaGenericResponseBean documentServiceLogout(DynaGenericRequestBean requestBean) throws DynaWebservicesException
  {
    return super.invoke(requestBean, new DynaGenericResponseBean());
  }

  /**
   * Once the flag is removed, later callDocumentServiceImpl calls in this session return empty
   * responses until the next login.
   */
  public DynaGenericResponseBean documentServiceLogoutImpl(DynaGenericRequestBean requestBean, WebServiceSessionBean wsSessionBean) throws DynaWebservicesException
  {
    try
    {
      System.err.println("Loggin out...");
      wsSessionBean.removeAttribute("userIsLoggedIn");
    }
    catch(Throwable e)
    {
      e.printStackTrace(System.err);
    }
    return new DynaGenericResponseBean();
  }

}
