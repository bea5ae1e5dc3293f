/*
 * Handles a generic webservice request for the NgOS server. It resolves the web service session,
 * optionally checks that the session's connection is alive, and finds any transaction handler
 * stored in the session under the request's transaction id. It then delegates the actual call to
 * DynaWebserviceTransactionHandler.runService. When a connection is required but the check throws,
 * no service runs and the response only carries the error key "Not connected". handleException
 * maps thrown exceptions onto the response's error key, code and log fields.
 */
package valdator.ngos.dynawebservices.server.services;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;
import valdator.agceptit.dynawebservices.client.common.DynaWebservicesException;
import valdator.agceptit.dynawebservices.server.services.DynaWebservicesDefaultHandlerImpl;
import valdator.agceptit.metadb.client.common.MetaDbException;
import valdator.commons.string.StringUtils;
import valdator.ngos.dynawebservices.server.common.DynaWebserviceTransactionHandler;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.exception.RoiException;
import valdator.webcomponents.webservices.beans.WebServiceSessionBean;

public class DynaWebservicesNgOsHandlerImpl extends
        DynaWebservicesDefaultHandlerImpl {
    public DynaGenericResponseBean invoke(DynaGenericRequestBean requestBean,
            DynaGenericResponseBean responseBean)
            throws DynaWebservicesException {
        try {
            WebServiceSessionBean wsSessionBean = super
                    .initWebService(requestBean);
            // The controller is read from a session attribute; if it is missing and a connection
            // is required, the check below throws and the request is treated as not connected.
            SessionController sessionController = (SessionController) wsSessionBean
                    .getAttribute("SessionController");
            // Starts true so requests that need no connection go straight to the service call.
            boolean connected = true;
            if (requestBean.getNeedsConnection()) {
                System.err.println("Needs connection check: "
                        + requestBean.getClass().getName() + ", TransId: "
                        + requestBean.getTransactionId());
                try {
                    // connected becomes false only if this call throws.
                    sessionController.isConnected();
                } catch (Exception e) {
                    connected = false;
                }
            } else {
                System.err.println("Needs no connection check: "
                        + requestBean.getClass().getName());
            }
            if (connected) {
                DynaWebserviceTransactionHandler transHandler = getTransactionHandler(
                        wsSessionBean, requestBean);
                if (transHandler != null) {
                    System.err.println("Transhandler: "
                            + transHandler.hashCode());
                }
                // transHandler may be null when the request has no transaction id or nothing is
                // stored for it; it is passed on as is.
                responseBean = DynaWebserviceTransactionHandler.runService(
                        this, requestBean, responseBean, transHandler);
                // Set after runService, so it overrides any session id the service itself put on
                // the response.
                responseBean.setWsSessionId(wsSessionBean.getWsSessionId());
                return responseBean;
            } else {
                System.err.println("We are not connected!");
                // This path returns the passed-in response with only the error key set and no
                // session id.
                responseBean.setErrorKey("Not connected");
                return responseBean;
            }
        } catch (Throwable t) {
            t.printStackTrace(System.err);
            // Any Throwable, including errors, becomes a DynaWebservicesException carrying the
            // original message, which may be null, and code 0.
            throw new DynaWebservicesException(t.getMessage(), 0);
        }
    }

    /**
     * Looks up a handler stored in the session under the transaction id and returns null when the
     * id is null or nothing is stored; a stored object of another type raises a
     * ClassCastException, which invoke's catch converts.
     */
    private DynaWebserviceTransactionHandler getTransactionHandler(
            WebServiceSessionBean wsSessionBean,
            DynaGenericRequestBean requestBean) {
        DynaWebserviceTransactionHandler res = null;
        if (requestBean.getTransactionId() != null) {
            Object o = wsSessionBean.getAttribute(requestBean
                    .getTransactionId());
            if (o != null) {
                res = (DynaWebserviceTransactionHandler) o;
            }
        }
        return res;
    }

    protected void handleException(Throwable e, DynaGenericResponseBean res) {
        // Null does nothing; a Throwable that is not an Exception, such as an Error, is only
        // printed and leaves the response unchanged.
        if (e != null) {
            StringUtils su = new StringUtils();
            e.printStackTrace(System.err);
            // RoiException and MetaDbException are tested before the general Exception branch so
            // their own error key and code reach the response.
            if (e instanceof RoiException) {
                res.setErrorKey(((RoiException) e).getErrorKey());
                res.setErrorCode(((RoiException) e).getErrorCode());
                res.setLogError(
                        "An NgOS error has occured: " + ((RoiException) e).getErrorMessage()
                        );
                res.setLogMessage(su.exceptionToString(e));
            } else if(e instanceof MetaDbException) {
                res.setErrorKey(((MetaDbException) e).getErrorKey());
                res.setErrorCode(((MetaDbException) e).getErrorCode());
                res.setLogError(
                        "An MetaDb error has occured: " + e.getMessage()
                        );
                res.setLogMessage(su.exceptionToString(e));
            }
            else if (e instanceof Exception) {
                // For other exceptions the message becomes the error key, and a null or empty
                // message, as from new Exception(""), gives the UNKNOWN_ERROR key; no error code
                // is set in this branch.
                String key = ((Exception) e).getMessage();
                if (key == null || key.length() == 0) {
                    key = "valdator.ngos.dynawebservices.remote.exception.UNKNOWN_ERROR";
                }
                res.setErrorKey(key);
                res.setLogError("An unknown error has occured: "
                                + ((Exception) e).getLocalizedMessage()
                        );
                res.setLogMessage(su.exceptionToString(e));
            }
        }
    }
}
