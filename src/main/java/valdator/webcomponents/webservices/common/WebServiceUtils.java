/*
 * Sends SOAP RPC calls through HTTPSCall with the Apache SOAP API, and offers two entry points.
 * One sends a single bean as the only parameter; the other sends a list of SoapParameterBeans plus
 * SoapTypeRegistry objects. Each call rewrites the URL with an explicit port, maps classes into a
 * fresh SOAPMappingRegistry and invokes the service. It then stores any fault in
 * faultCode/faultString and merges the server's log text into a returned GenericResponseBean.
 * Classes to map are found by reflection: registerClasses walks fields and superclasses through
 * traverseRegistration and getAllBeansOfClass. The instance fields (log buffers, fault fields,
 * queued attachments, timeout, SOAPAction flag) carry state between calls, so each call overwrites
 * the previous call's logs.
 */
package valdator.webcomponents.webservices.common;

import valdator.commons.cache.GenericCache;
import valdator.webcomponents.webservices.beans.GenericRequestBean;
import valdator.webcomponents.webservices.beans.GenericResponseBean;
import valdator.webcomponents.webservices.beans.SoapParameterBean;
import valdator.webcomponents.webservices.beans.SoapTypeDotNetRegistryBean;
import valdator.webcomponents.webservices.beans.SoapTypeRegistry;
import valdator.webcomponents.webservices.beans.SoapTypeRegistryBoolean;
import valdator.webcomponents.webservices.beans.SoapTypeRegistryCustomArray;
import valdator.webcomponents.webservices.beans.SoapTypeRegistryDate;
import valdator.webcomponents.webservices.beans.SoapTypeRegistryInt;
import valdator.webcomponents.webservices.beans.SoapTypeRegistryString;
import valdator.webcomponents.webservices.beans.WebServiceSessionBean;
import valdator.webcomponents.webservices.soap.HTTPSCall;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.security.Security;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.mail.internet.MimeBodyPart;

import org.apache.soap.Fault;
import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.encoding.soapenc.BeanSerializer;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.Response;
import org.apache.soap.util.xml.QName;

public class WebServiceUtils {

  /**
   * MIME parts queued by addAttachments; only callWebServiceWithObject sends them, and it clears
   * the queue afterwards, so each queued part goes out with exactly one call.
   */
  private Vector attachments = null;
  /**
   * Recreated at the start of every call; null until the first call.
   */
  StringBuffer logMessage = null; // nachrichten des Web-Service
  StringBuffer logError = null; // fehler des Web-Service
  /**
   * Set on a malformed URL ("URL_WRONG") or a SOAP fault; never cleared by a successful call, so
   * it keeps the last fault's value.
   */
  private String faultCode = null;
  private String faultString = null;
  /**
   * Read only by callWebServiceWithParameters; while false, that method sends an empty SOAPAction.
   */
  private boolean useSoapAction = false;
  /**
   * Handed to HTTPSCall.setTimeout before each invoke; the default is 0.
   */
  private int timeout = 0;

  /**
   * ruft einen Web-Service auf und gibt das Ergebnis-Bean retour wenn eine Exception
   * geworfen wurde, zeigt es in der Regel an, dass es keine Verbindung zum
   * Object-Server gibt
   * 
   * @param wsSessionId
   * @param serviceUrl
   * @param bean
   * @param serviceName
   * @param serviceMethod
   * @param registeredClasses
   * @return Ergebnis des Web-Services als bean oder null
   */
  public GenericResponseBean callWebService(String wsSessionId, String serviceUrl, GenericRequestBean bean, String serviceName, String serviceMethod, Class[] registeredClasses) {
    // With a null response class, registerClasses uses the given class array plus the three
    // generic bean classes; a result that is not a GenericResponseBean makes this cast throw
    // ClassCastException, outside the callee's try.
    return (GenericResponseBean) callWebServiceWithObject(wsSessionId, serviceUrl, bean, serviceName, serviceMethod, registeredClasses);
  }

  public GenericResponseBean callWebService(String wsSessionId, String serviceUrl, GenericRequestBean bean, String serviceName, String serviceMethod, Class[] registeredClasses, Class responseClass) {
    return (GenericResponseBean) callWebServiceWithObject(wsSessionId, serviceUrl, bean, serviceName, serviceMethod, registeredClasses, responseClass);
  }

  /**
   * Passing null class array switches registerClasses to reflective discovery from the request
   * bean and responseClass.
   */
  public GenericResponseBean callWebService(String wsSessionId, String serviceUrl, GenericRequestBean bean, String serviceName, String serviceMethod, Class responseClass) {
    return (GenericResponseBean) callWebServiceWithObject(wsSessionId, serviceUrl, bean, serviceName, serviceMethod, null, responseClass);
  }

  public Object callWebServiceWithObject(String wsSessionId, String serviceUrl, Object bean, String serviceName, String serviceMethod, Class[] registeredClasses) {
    return callWebServiceWithObject(wsSessionId, serviceUrl, bean, serviceName, serviceMethod, registeredClasses, null);
  }

  /**
   * ruft einen Web-Service auf und gibt das Ergebnis-Bean retour wenn eine Exception
   * geworfen wurde, zeigt es in der Regel an, dass es keine Verbindung zum
   * Object-Server gibt
   * 
   * @param wsSessionId
   * @param serviceUrl
   * @param bean
   * @param serviceName
   * @param serviceMethod
   * @param registeredClasses Array mit Klassen der GenericRequestBean
   * @param responseClass
   * @return Result des Web-Services
   */

  public Object callWebServiceWithObject(String wsSessionId, String serviceUrl, Object bean, String serviceName, String serviceMethod, Class[] registeredClasses, // class fuer die Response
      Class responseClass) {
    // logError is reset to null so that it only exists when this call or the server reports an
    // error.
    logMessage = new StringBuffer();
    logError = null;
    logMessage.append("starte WebService: \n");
    logMessage.append("  wsSessionId: " + wsSessionId + "\n");
    logMessage.append("  serviceUrl: " + serviceUrl + "\n");
    logMessage.append("  serviceMethode: " + serviceMethod + "\n");
    // Computed before the try; yields null only when both registeredClasses and responseClass are
    // null.
    Class[] registeredClassesAdd = registerClasses(bean, responseClass, registeredClasses, null);
    Object resultObject = null;

    // Genericrequestbean mit der wsSession fuellen:
    if (bean instanceof GenericRequestBean) {
      ((GenericRequestBean) bean).setWsSessionId(wsSessionId);
    }
    try {
      // JVM-wide security property: successful DNS lookups are cached for one second, which
      // affects every lookup in the process.
      java.security.Security.setProperty("networkaddress.cache.ttl", "1");

      URL url = null;
      try {
        // On a malformed URL the method returns null with faultCode "URL_WRONG"; logError stays
        // null on this path.
        url = new URL(serviceUrl);
      }
      catch (Exception e) {
        e.printStackTrace(System.err);
        faultCode = "URL_WRONG";
        faultString = "Could not resolve URL: " + serviceUrl;
        return null;
      }
      int port = -1;
      port = url.getPort();
      if (port == -1) {
        if (serviceUrl.toUpperCase().startsWith("HTTPS:")) {
          port = 443;
        }
        else {
          port = 80;
        }
      }
      // Keeps the scheme text exactly as written before "://"; getFile() carries path and query
      // into the rebuilt URL.
      String protocol = serviceUrl.substring(0, serviceUrl.indexOf("://"));
      serviceUrl = protocol + "://" + url.getHost() + ":" + port + "" + url.getFile();

      url = new URL(serviceUrl);

      HTTPSCall call = null;
      call = new HTTPSCall();
      call.setTimeout(timeout);

      // Register the type mappings
      SOAPMappingRegistry smr = new SOAPMappingRegistry();
      call.setSOAPMappingRegistry(smr);

      // soap mappen:
      call.setTargetObjectURI("urn:" + serviceName);
      call.setMethodName(serviceMethod);
      call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
      BeanSerializer beanSer = new BeanSerializer();

      // Each class is keyed by its simple name only, e.g. a.b.FooBean maps to
      // QName("urn:"+serviceName, "FooBean"), with one BeanSerializer used for both serializing
      // and deserializing.
      int len = registeredClassesAdd.length;
      for (int i = 0; i < len; i++) {
        smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new QName("urn:" + serviceName, this.getClassName(registeredClassesAdd[i])), registeredClassesAdd[i], beanSer, beanSer);
      }

      // body schreiben:
      Vector params = new Vector();
      // The bean is the single RPC parameter, named after its simple class name.
      params.addElement(new Parameter(getClassName(bean.getClass()), bean.getClass(), bean, null));
      call.setParams(params);

      // Attachements:
      if (attachments != null) {
        int len1 = attachments.size();
        for (int i = 0; i < len1; i++) {
          MimeBodyPart bp = (MimeBodyPart) attachments.elementAt(i);
          call.addBodyPart(bp);
        }
        // Dropped after being added so the next call does not resend them.
        attachments = null;
      }

      // time-counter:
      long sTime = new Date().getTime();

      // Builds the envelope before invoke; the returned header is not used.
      call.buildEnvelope().getHeader();
      // serviceMethod doubles as the SOAPAction value here.
      Response resp = call.invoke(url, serviceMethod);
      // Elapsed time in milliseconds, measured around invoke only.
      logMessage.append("WebService wurde aufgerufen, Zeit: " + (new Date().getTime() - sTime) + "\n");
      logMessage.append("Meldungen des WebServices:\n");
      logMessage.append("--------------------------\n");

      // Check the response.
      if (resp.generatedFault()) {
        // On a fault resultObject stays null, so the merge block below is skipped and null is
        // returned, with details in faultCode, faultString and logError.
        Fault fault = resp.getFault();
        System.err.println("\nOuch, the call failed: ");
        System.err.println(" Fault Code = " + fault.getFaultCode());
        System.err.println(" Fault String = " + fault.getFaultString());
        faultCode = fault.getFaultCode();
        faultString = fault.getFaultString();
        if (logError == null) {
          logError = new StringBuffer();
        }
        logError.append("WebService - Aufruf ist schiefgelaufen: \n");
        logError.append("  Fault Code: " + fault.getFaultCode() + "\n");
        logError.append("  Fault String: " + fault.getFaultString() + "\n");
      }
      else {
        Parameter result = resp.getReturnValue();
        resultObject = result.getValue();
        // The server's own log message is appended between dashed separator lines of the local
        // log.
        if (resultObject instanceof GenericResponseBean) {
          String logM = ((GenericResponseBean) resultObject).getLogMessage();
          if (logM == null) {
            logM = "";
          }
          logMessage.append(logM + "\n");
          logMessage.append("------------------------------------ \n");
        }
      }
      // Server errors are appended after local ones; the combined local log then replaces the
      // bean's logMessage, and logError replaces the bean's value only when something was
      // collected.
      if (resultObject instanceof GenericResponseBean) {
        String logE = ((GenericResponseBean) resultObject).getLogError();
        if (logE != null && logE.length() > 0) {
          if (logError == null) {
            logError = new StringBuffer();
          }
          logError.append(logE);
        }
        if (logError != null) {
          ((GenericResponseBean) resultObject).setLogError(logError.toString());
        }
        ((GenericResponseBean) resultObject).setLogMessage(logMessage.toString());
      }

      return resultObject;
    }
    catch (Exception e) {
      // Any exception, including connection failure, yields null; the full stack trace is copied
      // into logError and also printed to standard error.
      if (logError == null) {
        logError = new StringBuffer();
      }
      logError.append("WebService - Aufruf ist schiefgelaufen, exception: \n");
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      PrintStream pw = new PrintStream(baos);
      e.printStackTrace(pw);
      logError.append(new String(baos.toByteArray()) + "\n");
      e.printStackTrace(System.err);
      return null;
    }
  }

  /**
   * ruft einen Web-Service ohne saop-objekte auf
   * 
   * @param serviceUrl
   * @param serviceName
   * @param serviceMethod
   * @param parameterBeans Vector mit SoapParameterBeans
   * @param registerTypes Vector mit SoapTypeRegistry-Objekten
   * @param soapAction
   * @return Result des Web-Services
   */
  public Object callWebServiceWithParameters(String serviceUrl, String serviceName, String serviceMethod, Vector parameterBeans, Vector registerTypes, String soapAction) {
    // Same flow as callWebServiceWithObject, but nothing is derived by reflection and queued
    // attachments are not sent.
    Object resultObject = null;
    logMessage = new StringBuffer();
    logError = null;
    logMessage.append("starte WebService: \n");
    logMessage.append("  serviceUrl: " + serviceUrl + "\n");
    logMessage.append("  serviceMethode: " + serviceMethod + "\n");

    try {

      // Same process-wide one-second DNS cache setting as in the bean variant.
      java.security.Security.setProperty("networkaddress.cache.ttl", "1");

      URL url = null;
      try {
        url = new URL(serviceUrl);
      }
      catch (Exception e) {
        e.printStackTrace(System.err);
        faultCode = "URL_WRONG";
        faultString = "Could not resolve URL: " + serviceUrl;
        return null;
      }
      // Port defaulting works as above: 443 for an "https:" prefix (any case), otherwise 80.
      int port = -1;
      port = url.getPort();
      if (port == -1) {
        if (serviceUrl.toUpperCase().startsWith("HTTPS:")) {
          port = 443;
        }
        else {
          port = 80;
        }
      }
      String protocol = serviceUrl.substring(0, serviceUrl.indexOf("://"));
      serviceUrl = protocol + "://" + url.getHost() + ":" + port + "" + url.getFile();
      url = new URL(serviceUrl);
      HTTPSCall call = null;
      call = new HTTPSCall();
      call.setTimeout(timeout);

      // Register the type mappings
      SOAPMappingRegistry smr = new SOAPMappingRegistry();
      call.setSOAPMappingRegistry(smr);

      // soap mappen:
      call.setTargetObjectURI(serviceName);
      call.setMethodName(serviceMethod);
      call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");

      // Typen registrieren:
      if (registerTypes != null) {
        // Each SoapTypeRegistry registers its own mapping in smr, given the service name.
        int lenR = registerTypes.size();
        for (int r = 0; r < lenR; r++) {
          SoapTypeRegistry stp = (SoapTypeRegistry) registerTypes.elementAt(r);
          stp.registerType(smr, serviceName);
        }
      }
      // paramerer in das vector fuellen:
      Vector params = new Vector();
      if (parameterBeans != null) {
        // Parameters keep Vector order; an element that is not a SoapParameterBean throws
        // ClassCastException, which the catch turns into a null return.
        int lenP = parameterBeans.size();
        for (int p = 0; p < lenP; p++) {
          SoapParameterBean paramBean = (SoapParameterBean) parameterBeans.elementAt(p);
          params.addElement(new Parameter(paramBean.getName(), paramBean.getType(), paramBean.getValue(), null));
        }
      }
      call.setParams(params);

      // time-counter:
      long sTime = new Date().getTime();
      Response resp;
      String sa = soapAction;
      // Example: soapAction "urn:doIt" is sent only after setUseSoapAction(true); otherwise "" is
      // sent.
      if (useSoapAction == false) {
        sa = "";
      }
      resp = call.invoke(url, sa);
      logMessage.append("WebService wurde aufgerufen, Zeit: " + (new Date().getTime() - sTime) + "\n");
      logMessage.append("Meldungen des WebServices:\n");
      logMessage.append("--------------------------\n");
      // Check the response.
      if (resp.generatedFault()) {
        Fault fault = resp.getFault();
        System.err.println("\nOuch, the call failed: ");
        System.err.println(" Fault Code = " + fault.getFaultCode());
        System.err.println(" Fault String = " + fault.getFaultString());
        faultCode = fault.getFaultCode();
        faultString = fault.getFaultString();
        if (logError == null) {
          logError = new StringBuffer();
        }
        logError.append("WebService - Aufruf ist schiefgelaufen: \n");
        logError.append("  Fault Code: " + fault.getFaultCode() + "\n");
        logError.append("  Fault String: " + fault.getFaultString() + "\n");
      }
      else {
        Parameter result = resp.getReturnValue();
        resultObject = result.getValue();
        if (resultObject instanceof GenericResponseBean) {
          String logM = ((GenericResponseBean) resultObject).getLogMessage();
          if (logM == null) {
            logM = "";
          }
          logMessage.append(logM + "\n");
          logMessage.append("------------------------------------ \n");
        }
      }
      if (resultObject instanceof GenericResponseBean) {
        String logE = ((GenericResponseBean) resultObject).getLogError();
        if (logE != null && logE.length() > 0) {
          if (logError == null) {
            logError = new StringBuffer();
          }
          logError.append(logE);
        }
        if (logError != null) {
          ((GenericResponseBean) resultObject).setLogError(logError.toString());
        }
        ((GenericResponseBean) resultObject).setLogMessage(logMessage.toString());
      }
      return resultObject;
    }
    catch (Exception e) {
      if (logError == null) {
        logError = new StringBuffer();
      }
      logError.append("WebService - Aufruf ist schiefgelaufen, exception: \n");
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      PrintStream pw = new PrintStream(baos);
      e.printStackTrace(pw);
      logError.append(new String(baos.toByteArray()) + "\n");
      // The no-argument printStackTrace writes to standard error, as in the bean variant.
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Appends to typeList one SoapTypeDotNetRegistryBean per non-primitive class reachable from
   * requestBean and responseClass, then simple-type entries per collected field; responseClass
   * must be non-null, since registerClasses returns null otherwise.
   */
  public void registerAllClassesForDotNet(Vector typeList, Object requestBean, Class responseClass) throws Exception {
    Hashtable fields = new Hashtable();
    // The field map is filled only while walking the response class graph; the request traversal
    // passes no map.
    Class[] allClasses = registerClasses(requestBean, responseClass, null, fields);
    int len = allClasses.length;
    for (int i = 0; i < len; i++) {
      if (!allClasses[i].isPrimitive()) {
        String cName = getClassName(allClasses[i]);
        typeList.addElement(new SoapTypeDotNetRegistryBean(cName, allClasses[i]));
      }
    }
    // Keys are field names, so same-named fields in different classes collapse to the first one
    // found.
    Enumeration enumer = fields.keys();
    while (enumer.hasMoreElements()) {
      String fieldName = (String) enumer.nextElement();
      Field field = (Field) fields.get(fieldName);
      Class type = field.getType();
      boolean isArray = false;
      if (type.isArray()) {
        isArray = true;
        type = type.getComponentType();
      }
      type.getName();
      // Scalar fields get an entry under the field name only for String, int/Integer,
      // boolean/Boolean and Date; other types add nothing here.
      if (!isArray) {
        if (type.equals((stringClass == null) ? (stringClass = WebServiceUtils.classForName("java.lang.String")) : stringClass)) {
          typeList.addElement(new SoapTypeRegistryString(fieldName));
        }
        else if (type.equals(Integer.TYPE) || type.equals((integerClass == null) ? (integerClass = WebServiceUtils.classForName("java.lang.Integer")) : integerClass)) {
          typeList.addElement(new SoapTypeRegistryInt(fieldName));
        }
        else if (type.equals(Boolean.TYPE) || type.equals((booleanClass == null) ? (booleanClass = WebServiceUtils.classForName("java.lang.Boolean")) : booleanClass)) {
          typeList.addElement(new SoapTypeRegistryBoolean(fieldName));
        }
        else if (type.equals((dateClass == null) ? (dateClass = WebServiceUtils.classForName("java.util.Date")) : dateClass)) {
          typeList.addElement(new SoapTypeRegistryDate(fieldName));
        }
      }
      else {
        // Example: a field "tags" of type String[] adds SoapTypeRegistryCustomArray("tags",
        // String) and SoapTypeRegistryString("string"); an int[] field adds
        // SoapTypeRegistryInt("int").
        typeList.addElement(new SoapTypeRegistryCustomArray(fieldName, type));
        String cName = getClassName(type);
        if (type.equals((stringClass == null) ? (stringClass = WebServiceUtils.classForName("java.lang.String")) : stringClass)) {
          typeList.addElement(new SoapTypeRegistryString(cName.toLowerCase()));
        }
        else if (type.equals(Integer.TYPE) || type.equals((integerClass == null) ? (integerClass = WebServiceUtils.classForName("java.lang.Integer")) : integerClass)) {
          typeList.addElement(new SoapTypeRegistryInt(cName.toLowerCase()));
        }
        else if (type.equals(Boolean.TYPE) || type.equals((booleanClass == null) ? (booleanClass = WebServiceUtils.classForName("java.lang.Boolean")) : booleanClass)) {
          typeList.addElement(new SoapTypeRegistryBoolean(cName.toLowerCase()));
        }
        else if (type.equals((dateClass == null) ? (dateClass = WebServiceUtils.classForName("java.util.Date")) : dateClass)) {
          typeList.addElement(new SoapTypeRegistryDate(cName.toLowerCase()));
        }
      }
    }
  }

  /**
   * Has two modes: if a class array is given, it is extended with the generic bean classes;
   * otherwise classes are gathered by reflection, and field descriptors are gathered too when
   * fields is non-null.
   */
  public Class[] registerClasses(Object bean, Class responseClass, Class[] registeredClasses, Hashtable fields) {
    Class[] registeredClassesAdd = null;
    if (registeredClasses != null) {
      // Example: two caller classes give an array of five, with GenericRequestBean,
      // GenericResponseBean and WebServiceSessionBean in slots 2 to 4; classes the caller already
      // listed appear twice.
      registeredClassesAdd = new Class[registeredClasses.length + 3];
      int lenC = registeredClasses.length;
      for (int i = 0; i < lenC; i++) {
        registeredClassesAdd[i] = registeredClasses[i];
      }
      registeredClassesAdd[lenC] = (genericRequestBeanClass == null) ? (genericRequestBeanClass = WebServiceUtils.classForName("valdator.webcomponents.webservices.beans.GenericRequestBean")) : genericRequestBeanClass;
      registeredClassesAdd[lenC + 1] = (genericResponseBeanClass == null) ? (genericResponseBeanClass = WebServiceUtils.classForName("valdator.webcomponents.webservices.beans.GenericResponseBean")) : genericResponseBeanClass;
      registeredClassesAdd[lenC + 2] = (webServiceSessionBeanClass == null) ? (webServiceSessionBeanClass = WebServiceUtils.classForName("valdator.webcomponents.webservices.beans.WebServiceSessionBean")) : webServiceSessionBeanClass;
    }
    else {
      // Reflective mode needs a response class; without one it prints an error and returns null.
      if (responseClass == null) {
        System.err.println("Fatal Error: ResponseClass is not defined");
        return null;
      }
      // Keyed by class name, so each class appears once; Hashtable enumeration order is
      // unspecified, so the array order can differ from discovery order.
      Hashtable classList = new Hashtable();
      Class beanClass = bean.getClass();
      traverseRegistration(beanClass, classList, null);
      traverseRegistration(responseClass, classList, fields);
      int len = classList.size();
      registeredClassesAdd = new Class[len];
      Enumeration enumer = classList.elements();
      int i = 0;
      while (enumer.hasMoreElements()) {
        registeredClassesAdd[i] = (Class) enumer.nextElement();
        i++;
      }
    }
    return registeredClassesAdd;
  }

  private void traverseRegistration(Class beanClass, Hashtable classList, Hashtable fields) {
    // The name check stops recursion when beans refer to each other, e.g. A holding a B that holds
    // an A.
    if (!classList.containsKey(beanClass.getName())) {
      classList.put(beanClass.getName(), beanClass);
      // Classes whose names contain ".DataHandler" or ".DataSource" are registered but neither
      // their fields nor their superclasses are walked.
      if (beanClass.getName().indexOf(".DataHandler") == -1 && beanClass.getName().indexOf(".DataSource") == -1) {
        getAllBeansOfClass(beanClass, classList, fields);
        Class superClass = beanClass.getSuperclass();
        if (superClass != null) {
          // Climbs the superclass chain up to, but excluding, java.lang.Object.
          if (!superClass.getName().equals(((objectClass == null) ? (objectClass = WebServiceUtils.classForName("java.lang.Object")) : objectClass).getName())) {
            traverseRegistration(superClass, classList, fields);
          }
        }
      }
    }
  }

  private void getAllBeansOfClass(Class beanClass, Hashtable classList, Hashtable fieldList) {
    // Only fields declared on this class are read; inherited ones are reached through the
    // superclass walk in traverseRegistration.
    Field[] fields = beanClass.getDeclaredFields();
    if (fields != null) {
      int len = fields.length;
      for (int i = 0; i < len; i++) {
        // get all attributes of the bean, except transient and static:
        if ((fields[i].getModifiers() & Modifier.TRANSIENT) == 0 && (fields[i].getModifiers() & Modifier.STATIC) == 0) {
          Class type = fields[i].getType();
          // An array field is reduced to its element type, so a FooBean[] field leads to FooBean
          // being registered.
          if (type.isArray()) {
            type = type.getComponentType();
          }
          String name = type.getName();
          // Only non-primitive types outside java.* are walked; a String or Date field is still
          // recorded in fieldList below.
          if (!type.isPrimitive() && !name.startsWith("java.") && !classList.containsKey(name)) {
            traverseRegistration(type, classList, fieldList);
          }
          // The first field seen under a name wins; later ones with the same name are ignored.
          if (fieldList != null && !fieldList.containsKey(fields[i].getName()))
            fieldList.put(fields[i].getName(), fields[i]);
        }
      }
    }
  }

  private String getClassName(Class c) {
    // Example: "valdator.x.FooBean" becomes "FooBean"; a name without a dot is returned whole
    // since lastIndexOf gives -1 and substring starts at 0.
    String sRet = c.getName();
    sRet = sRet.substring((sRet.lastIndexOf(".") + 1));
    return sRet;
  }

  public StringBuffer getLogMessage() {
    return logMessage;
  }

  public void setLogMessage(StringBuffer logMessage) {
    this.logMessage = logMessage;
  }

  public StringBuffer getLogError() {
    return logError;
  }

  public void setLogError(StringBuffer logError) {
    this.logError = logError;
  }

  public WebServiceSessionBean getWebServiceSession(String wsSessionId) {
    // Reads from the shared cache named "WebServiceSessions"; the result is whatever the cache
    // holds under the id, cast to WebServiceSessionBean.
    GenericCache cache = GenericCache.getInstance("WebServiceSessions", 10000, 5000, 600000); // 10min
    WebServiceSessionBean bean = (WebServiceSessionBean) cache.get(wsSessionId);
    return bean;
  }

  public String getFaultCode() {
    return faultCode;
  }

  public void addAttachments(DataHandler dh, String name) throws Exception {
    if (attachments == null)
      attachments = new Vector();
    MimeBodyPart bp = new MimeBodyPart();
    bp.setDataHandler(dh);
    bp.setFileName(name);
    // Content-Location is "myfile" plus the queue index, e.g. "myfile0" then "myfile1"; numbering
    // restarts once a call has consumed the queue.
    bp.setHeader("Content-Location", "myfile" + attachments.size());
    attachments.addElement(bp);
  }

  public String getFaultString() {
    return faultString;
  }

  public boolean getUseSoapAction() {
    return useSoapAction;
  }

  public void setUseSoapAction(boolean useSoapAction) {
    this.useSoapAction = useSoapAction;
  }

  public int getTimeout() {
    return timeout;
  }

  public void setTimeout(int timeout) {
    this.timeout = timeout;
  }

  /* Cached class lookups via Class.forName */

  static Class stringClass, integerClass, booleanClass, dateClass, genericRequestBeanClass, genericResponseBeanClass, webServiceSessionBeanClass, objectClass;

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so the lazy
   * lookups need no try blocks.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
