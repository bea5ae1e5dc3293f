/*
 * Parses request XML into repository objects inside one RoiTransactionHandler transaction and
 * returns the resulting attribute values as strings. The public parse method passes the request to
 * the inherited invoke; parseImpl works in order: begin, parse, create objects under the session's
 * root folder, convert to strings, end. A failure aborts the transaction and is reported on the
 * response bean, with the exception's full text appended to the log.
 */
package valdator.ngos.dynawebservices.server.services.parsexml;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;
import valdator.agceptit.dynawebservices.client.common.DynaWebservicesException;
import valdator.commons.string.StringUtils;
import valdator.ngos.dynawebservices.client.beans.parsexml.ParseXMLRequestBean;
import valdator.ngos.dynawebservices.client.beans.parsexml.ParseXMLResponseBean;
import valdator.ngos.dynawebservices.server.services.items.BaseItemService;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.RoiTransactionHandler;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.exception.RoiException;
import valdator.roi.parser.common.CreateRoiObjectsFromParseObject;
import valdator.roi.parser.common.ParserObject;
import valdator.roi.parser.common.RoiXMLParser;
import valdator.webcomponents.webservices.beans.WebServiceSessionBean;

import java.util.Vector;

public class ParseXMLService extends BaseItemService {

	public ParseXMLResponseBean parse(ParseXMLRequestBean requestBean) throws DynaWebservicesException {
		return (ParseXMLResponseBean) (Object) super.invoke(requestBean, new DynaGenericResponseBean());
	}

	public ParseXMLResponseBean parseImpl(ParseXMLRequestBean requestBean, WebServiceSessionBean wsSessionBean,
			SessionController sessionController) throws DynaWebservicesException {
		// Holds the exception text captured in the inner catch so the outer handlers can append
		// it; it stays empty on success or when the failure comes before the inner try.
		String xmlError = "";

		ParseXMLResponseBean responseBean = new ParseXMLResponseBean();

		try {
			RoiTransactionHandler rth = new RoiTransactionHandler();
			try {
				ParserObject po = null;
				RoiXMLParser roiXMLParser = null;
				rth.begin();
				roiXMLParser = new RoiXMLParser(sessionController);

				StringUtils stringUtils = new StringUtils();
				String xml = requestBean.getInnerXML();
				// prepend an XML declaration if the request lacks one
				if (!xml.startsWith("<?xml")) {
					xml = new StringBuffer().append("<?xml version = \"1.0\" encoding=\"ISO-8859-1\"?>\n").append(xml).toString();
				}
				roiXMLParser.setDocument(stringUtils.stringToStream(xml));

				po = roiXMLParser.parse();
				CreateRoiObjectsFromParseObject createRoiObjectsFromParseObject = new CreateRoiObjectsFromParseObject(sessionController,
						sessionController.getRootFolder());
				// The created attribute values are each converted to text with the session
				// controller; a null result leaves returnValues null.
				Vector vAttributes = createRoiObjectsFromParseObject.create(po);

				String sAttributes[] = null;
				if (vAttributes != null) {
					int len = vAttributes.size();
					sAttributes = new String[len];
					for (int i = 0; i < len; i++) {
						sAttributes[i] = ((AttributeValue) vAttributes.elementAt(i)).toString(sessionController);
					}
				}
				responseBean.setReturnValues(sAttributes);
				rth.end();
				// Clearing rth after a successful end is what stops the finally block from
				// aborting a completed transaction.
				rth = null;
			} catch (Exception e) {
				StringUtils su = new StringUtils();
				// The exception is rendered to text and then rethrown unchanged, so the outer
				// catch still sees its real type and can choose NGFS_ERROR or UNKNOWN_ERROR.
				xmlError = su.exceptionToString(e);
				throw e;
			} finally {
				try {
					if (rth != null) {
						// Reached only when some step up to and including end threw; an exception
						// from abort itself is swallowed so it does not replace the original one.
						rth.abort();
						rth = null;
					}
				} catch (Exception ex) {
				}
			}

		} catch (RoiException re) {
			responseBean.setErrorKey("valdator.ngos.dynawebservices.remote.exception.NGFS_ERROR");
			responseBean.setLogError(new StringBuffer().append("an ngfs error has occured: ").append(re.getErrorKey()).append(", ").append(re.getErrorMessage()).append("\n\n").append(xmlError)
					.toString());
		} catch (Exception e) {
			e.printStackTrace(System.err);
			responseBean.setErrorKey("valdator.ngos.dynawebservices.remote.exception.UNKNOWN_ERROR");
			responseBean.setLogError(new StringBuffer().append("an unknown error has occured: ").append(e.getLocalizedMessage()).append("\n\n").append(xmlError).toString());
		}
		return responseBean;
	}

}
