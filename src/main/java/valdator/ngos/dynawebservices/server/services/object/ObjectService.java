/*
 * Serves class-metadata lookups: each public method hands its request and a fresh generic response
 * to the inherited invoke and casts the result, while a matching Impl method does the work against
 * a SessionController. The two attribute Impl methods flatten attribute tables into parallel
 * string arrays that share one index per attribute, either for the named class alone or for it and
 * every ancestor up to the root. The class listing returns one EJB JNDI name per known class
 * object. All three Impl methods turn failures into an error key and log text on the returned bean
 * instead of throwing.
 */
package valdator.ngos.dynawebservices.server.services.object;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;
import valdator.agceptit.dynawebservices.client.common.DynaWebservicesException;
import valdator.ngos.dynawebservices.client.beans.object.ClassObjectRequestBean;
import valdator.ngos.dynawebservices.client.beans.object.ClassObjectResponseBean;
import valdator.ngos.dynawebservices.client.beans.object.ObjectRequestBean;
import valdator.ngos.dynawebservices.client.beans.object.ObjectResponseBean;
import valdator.ngos.dynawebservices.server.services.items.BaseItemService;
import valdator.roi.ejb.client.beans.AttributeObjectClientBean;
import valdator.roi.ejb.client.beans.ClassObjectClientBean;
import valdator.roi.ejb.common.ApplicationHashtable;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.exception.RoiException;
import valdator.webcomponents.webservices.beans.WebServiceSessionBean;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ObjectService extends BaseItemService {

	private WebServiceSessionBean wsSessionBean = null;

	public ObjectResponseBean getAllAttributesFromClassname(ObjectRequestBean requestBean) throws DynaWebservicesException {
		// Casting through Object lets the compiler accept the conversion whatever invoke is
		// declared to return; a wrong runtime type still fails with ClassCastException.
		return (ObjectResponseBean) (Object) super.invoke(requestBean, new DynaGenericResponseBean());
	}

	public ObjectResponseBean getEffectiveAttributesFromClassname(ObjectRequestBean requestBean) throws DynaWebservicesException {
		return (ObjectResponseBean) (Object) super.invoke(requestBean, new DynaGenericResponseBean());
	}

	public ClassObjectResponseBean getAllClassObjects(ClassObjectRequestBean requestBean) throws DynaWebservicesException {
		return (ClassObjectResponseBean) (Object) super.invoke(requestBean, new DynaGenericResponseBean());
	}

	/**
	 * Reports only the attributes that the named class itself returns from getEffectiveAttributes,
	 * without visiting its superclasses.
	 */
	public ObjectResponseBean getEffectiveAttributesFromClassnameImpl(ObjectRequestBean requestBean, WebServiceSessionBean wsSessionBean,
			SessionController sessionController) throws DynaWebservicesException {
		ObjectResponseBean responseBean = new ObjectResponseBean();

		// Parallel lists: the attribute at position i has its name, type, length, scale and owning
		// class at position i in every list, and the arrays built from them keep that alignment.
		Vector vName = new Vector();
		Vector vDatatype = new Vector();
		Vector vDatalength = new Vector();
		Vector vDatascale = new Vector();
		Vector vClassnames = new Vector();
		Vector vAllClasses = new Vector();

		try {
			ClassObjectClientBean classObjectClientBean = sessionController.getClassObject(requestBean.getClassname());
			String classname = classObjectClientBean.getName();
			Hashtable effectiveAttributes = classObjectClientBean.getEffectiveAttributes();
			// Keys serve only to fetch the values, so the attribute order in the result follows
			// Hashtable enumeration and is not sorted.
			Enumeration enumeration = effectiveAttributes.keys();
			while (enumeration.hasMoreElements()) {
				Object key = enumeration.nextElement();
				AttributeObjectClientBean attribute = (AttributeObjectClientBean) effectiveAttributes.get(key);
				vName.addElement(attribute.getName());
				vDatatype.addElement(attribute.getDataType());
				// Length and scale are turned into their string form by concatenation so that
				// every output array can be String[].
				vDatalength.addElement("" + attribute.getDataLength());
				vDatascale.addElement("" + attribute.getDataScale());
				vClassnames.addElement(classname);
			}
			// Only the requested class is added, so allClasses here always has exactly one entry.
			vAllClasses.addElement(classname);

			int len = vName.size();
			// With no attributes, none of the arrays is set on the response, not even allClasses,
			// although the class itself was found.
			if (len > 0) {
				String sName[] = new String[len];
				String sDatatype[] = new String[len];
				String sDatalength[] = new String[len];
				String sDatascale[] = new String[len];
				String sClassnames[] = new String[len];
				for (int i = 0; i < len; i++) {
					sName[i] = (String) vName.elementAt(i);
					sDatatype[i] = (String) vDatatype.elementAt(i);
					sDatalength[i] = (String) vDatalength.elementAt(i);
					sDatascale[i] = (String) vDatascale.elementAt(i);
					sClassnames[i] = (String) vClassnames.elementAt(i);
				}
				responseBean.setAttributeDatalengths(sDatalength);
				responseBean.setAttributeDatascales(sDatascale);
				responseBean.setAttributeDatatypes(sDatatype);
				responseBean.setAttributeNames(sName);
				responseBean.setAttributeClassnames(sClassnames);

				int lenC = vAllClasses.size();
				String allClasses[] = new String[lenC];
				for (int i = 0; i < lenC; i++) {
					allClasses[i] = (String) vAllClasses.elementAt(i);
				}
				responseBean.setAllClasses(allClasses);
			}
		} catch (RoiException re) {
			// An RoiException is reported as an NGFS error carrying its own key and message; the
			// caller gets a normal return, not an exception.
			responseBean.setErrorKey("valdator.ngos.dynawebservices.remote.exception.NGFS_ERROR");
			responseBean.setLogError(new StringBuffer().append("an ngfs error has occured: ").append(re.getErrorKey()).append(", ").append(re.getErrorMessage()).toString());
		} catch (Exception e) {
			// Any other failure, such as a NullPointerException or ClassCastException, is printed
			// to stderr and reported as UNKNOWN_ERROR with its message.
			e.printStackTrace(System.err);
			responseBean.setErrorKey("valdator.ngos.dynawebservices.remote.exception.UNKNOWN_ERROR");
			responseBean.setLogError(new StringBuffer().append("an unknown error has occured: ").append(e.getLocalizedMessage()).toString());
		}
		return responseBean;
	}

	/**
	 * Collects attributes from the named class and then from each superclass in turn, tagging
	 * every attribute with the class it was read from.
	 */
	public ObjectResponseBean getAllAttributesFromClassnameImpl(ObjectRequestBean requestBean, WebServiceSessionBean wsSessionBean,
			SessionController sessionController) throws DynaWebservicesException {
		ObjectResponseBean responseBean = new ObjectResponseBean();

		Vector vName = new Vector();
		Vector vDatatype = new Vector();
		Vector vDatalength = new Vector();
		Vector vDatascale = new Vector();
		Vector vClassnames = new Vector();
		Vector vAllClasses = new Vector();

		try {
			ClassObjectClientBean classObjectClientBean = sessionController.getClassObject(requestBean.getClassname());

			// walk up the class hierarchy; the root class is its own superclass
			while (true) {
				String classname = classObjectClientBean.getName();
				// Inserting at the front makes allClasses run root-first: for C extending B
				// extending root A the result is [A, B, C].
				vAllClasses.add(0, classname);
				Hashtable effectiveAttributes = classObjectClientBean.getEffectiveAttributes();
				Enumeration enumeration = effectiveAttributes.keys();
				while (enumeration.hasMoreElements()) {
					Object key = enumeration.nextElement();
					AttributeObjectClientBean attribute = (AttributeObjectClientBean) effectiveAttributes.get(key);
					// Attributes are appended child-first, so in the same example C's come before
					// B's and A's; nothing is de-duplicated, so a name returned by several classes
					// appears once per class.
					vName.addElement(attribute.getName());
					vDatatype.addElement(attribute.getDataType());
					vDatalength.addElement("" + attribute.getDataLength());
					vDatascale.addElement("" + attribute.getDataScale());
					vClassnames.addElement(classname);
				}

				// The loop ends only when a class's superclass has the same id as the class
				// itself, which is how the root is recognised.
				if (classObjectClientBean.getId().longValue() == classObjectClientBean.getSuperClass(sessionController).getId().longValue()) {
					break;
				}
				classObjectClientBean = classObjectClientBean.getSuperClass(sessionController);
			}

			// Unlike the effective-attribute method, allClasses lists every class visited, but it
			// is still set only when at least one attribute was found.
			int len = vName.size();
			if (len > 0) {
				String sName[] = new String[len];
				String sDatatype[] = new String[len];
				String sDatalength[] = new String[len];
				String sDatascale[] = new String[len];
				String sClassnames[] = new String[len];
				for (int i = 0; i < len; i++) {
					sName[i] = (String) vName.elementAt(i);
					sDatatype[i] = (String) vDatatype.elementAt(i);
					sDatalength[i] = (String) vDatalength.elementAt(i);
					sDatascale[i] = (String) vDatascale.elementAt(i);
					sClassnames[i] = (String) vClassnames.elementAt(i);
				}
				responseBean.setAttributeDatalengths(sDatalength);
				responseBean.setAttributeDatascales(sDatascale);
				responseBean.setAttributeDatatypes(sDatatype);
				responseBean.setAttributeNames(sName);
				responseBean.setAttributeClassnames(sClassnames);

				int lenC = vAllClasses.size();
				String allClasses[] = new String[lenC];
				for (int i = 0; i < lenC; i++) {
					allClasses[i] = (String) vAllClasses.elementAt(i);
				}
				responseBean.setAllClasses(allClasses);
			}
		} catch (RoiException re) {
			responseBean.setErrorKey("valdator.ngos.dynawebservices.remote.exception.NGFS_ERROR");
			responseBean.setLogError(new StringBuffer().append("an ngfs error has occured: ").append(re.getErrorKey()).append(", ").append(re.getErrorMessage()).toString());
		} catch (Exception e) {
			e.printStackTrace(System.err);
			responseBean.setErrorKey("valdator.ngos.dynawebservices.remote.exception.UNKNOWN_ERROR");
			responseBean.setLogError(new StringBuffer().append("an unknown error has occured: ").append(e.getLocalizedMessage()).toString());
		}
		return responseBean;
	}

	/**
	 * Lists every class object known to the session controller, identified by its EJB JNDI name.
	 */
	public ClassObjectResponseBean getAllClassObjectsImpl(ClassObjectRequestBean requestBean, WebServiceSessionBean wsSessionBean,
			SessionController sessionController) throws DynaWebservicesException {
		ClassObjectResponseBean responseBean = new ClassObjectResponseBean();

		try {
			ApplicationHashtable allCO = sessionController.getAllClassObjects();
			// A null table leaves allClassObjectNames unset on the response without reporting any
			// error.
			if (allCO != null) {
				Hashtable hco = allCO.getHashtable();
				int len = hco.size();
				// The array is sized from the table, and the enumeration fills one slot per value
				// in Hashtable order, so every slot is written.
				String allClassObjectNames[] = new String[len];
				Enumeration enumCO = hco.elements();
				int i = 0;
				while (enumCO.hasMoreElements()) {
					ClassObjectClientBean co = (ClassObjectClientBean) enumCO.nextElement();
					allClassObjectNames[i] = co.getJndiNameEjb();
					i++;
				}
				responseBean.setAllClassObjectNames(allClassObjectNames);
			}
		} catch (RoiException re) {
			responseBean.setErrorKey("valdator.ngos.dynawebservices.remote.exception.NGFS_ERROR");
			responseBean.setLogError(new StringBuffer().append("an ngfs error has occured: ").append(re.getErrorKey()).append(", ").append(re.getErrorMessage()).toString());
		} catch (Exception e) {
			e.printStackTrace(System.err);
			responseBean.setErrorKey("valdator.ngos.dynawebservices.remote.exception.UNKNOWN_ERROR");
			responseBean.setLogError(new StringBuffer().append("an unknown error has occured: ").append(e.getLocalizedMessage()).toString());
		}
		return responseBean;
	}

}
