/*
 * Sends calls to the dynamic web-service endpoint for a session, creating the call object only
 * once per instance from server settings read from the session's MetaDb. callWebService must go
 * through getWebservicesCall first, because it then uses the cached field directly.
 */
package valdator.desk4web.appcalendar.common;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;
import valdator.agceptit.dynawebservices.client.common.DynaWebservicesCall;
import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.roi.ejb.common.SessionController;

public class AppCalendarWSUtils
{
  private DynaWebservicesCall call = null;

  /**
   * Retrieves the webservices call-object
   * @return the cached call-object, created on first use
   */
  public DynaWebservicesCall getWebservicesCall(SessionController sessionController)
  {
    if (call == null)
    {
      String serverUrl = "https://roihost:443/dynawebservices/call";
      try
      {
        MetaDb mdb = sessionController.getMetaDbInstance();
        String key = "MAIN_SERVER_MANAGEMENT/DEFAULTSERVER";
        serverUrl =
                new StringBuffer(
                        mdb.getSimplePropertyValue(
                        new StringBuffer(
                        key).append("/Protocol").
                        toString())[0]).append("://").
                append(
                mdb.getSimplePropertyValue(
                new StringBuffer(
                key).
                append("/ServerAddress").
                toString())[0]).append(":").
                append(
                mdb.getSimplePropertyValue(
                new StringBuffer(
                key).
                append("/ServerPort").
                toString())[0]).append("/dynawebservices/call").
                toString();

      }
      catch (Throwable t)
      {
        t.printStackTrace(System.err);
      }
      call =
              new DynaWebservicesCall(serverUrl);
    }
    return call;
  }

  /**
   * Calls a webservice
   * @return the response of the called service
   * @throws Throwable
   */
  public DynaGenericResponseBean callWebService(
          SessionController sessionController, String providerName,
          String functionName, Class responseClass,
          DynaGenericRequestBean requestBean) throws Throwable
  {
    // The return value is ignored; this call only makes sure the call field is filled before the
    // next line uses it.
    getWebservicesCall(sessionController);
    // The session's web-service session id is sent with every call, and any Throwable from the
    // call propagates to the caller.
    return call.callStaticService(
            sessionController.getWebServiceSessionId(),
            providerName,
            functionName,
            responseClass,
            requestBean);
  }
}
