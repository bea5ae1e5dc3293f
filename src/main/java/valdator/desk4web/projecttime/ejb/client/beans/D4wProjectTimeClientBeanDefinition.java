/*
 * Collects the attribute values for a new project time record before it exists as a client bean.
 * Its setters mirror those of D4wProjectTimeClientBean and write through the base definition's
 * setAttribute using that bean's key constants, so a value set here sits under the key the bean's
 * getters read. The bean's getNewDefinition uses the session-only constructor, which fixes the
 * class name to D4wProjectTimeClientBean.CLASS_NAME; the two-argument constructor takes the class
 * name from the caller.
 */
package valdator.desk4web.projecttime.ejb.client.beans;

import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;
import java.util.Date;

/**
 * This is the BO Definition class for <br>
 * D4W PROJECT TIME<br>
 * You can override the appropriate methods of this class for your needs.
 */
public class D4wProjectTimeClientBeanDefinition extends
	GlobalObjectClientBeanDefinition implements Serializable {

   /**
    * Binds the definition to the project time class by handing its CLASS_NAME to the base along
    * with the session.
    */
   public D4wProjectTimeClientBeanDefinition(SessionController sessionController)
	    throws Exception {
      super(sessionController, D4wProjectTimeClientBean.CLASS_NAME);
   }

   /**
    * Passes any class name the caller supplies straight to the base, so these setters can fill a
    * definition registered under a different class.
    */
   public D4wProjectTimeClientBeanDefinition(
	    SessionController sessionController, String name) throws Exception {
      super(sessionController, name);
   }

   /**
    * Takes a double, matching the bean's setter and its getDouble read, so the definition and the
    * bean store hours in the same form.
    */
   public void setHoursOfWork(double value) throws Exception {
      this.setAttribute(D4wProjectTimeClientBean.HOURSOFWORK_ATTRIBUTE,
	      AttributeValue.newAttributeValueObject(value));
   }

   /**
    * The work date is the only Date attribute; the bean reads it back with getDate.
    */
   public void setWorkDate(Date value) throws Exception {
      this.setAttribute(D4wProjectTimeClientBean.WORKDATE_ATTRIBUTE,
	      AttributeValue.newAttributeValueObject(value));
   }

   public void setWorkClassification(String value) throws Exception {
      this.setAttribute(D4wProjectTimeClientBean.WORKCLASSIFICATION_ATTRIBUTE,
	      AttributeValue.newAttributeValueObject(value));
   }

   public void setWorkman(String value) throws Exception {
      this.setAttribute(D4wProjectTimeClientBean.WORKMAN_ATTRIBUTE,
	      AttributeValue.newAttributeValueObject(value));
   }

   public void setWorkmanCompany(String value) throws Exception {
      this.setAttribute(D4wProjectTimeClientBean.WORKMANCOMPANY_ATTRIBUTE,
	      AttributeValue.newAttributeValueObject(value));
   }

   public void setCustomerName(String value) throws Exception {
      this.setAttribute(D4wProjectTimeClientBean.CUSTOMERNAME_ATTRIBUTE,
	      AttributeValue.newAttributeValueObject(value));
   }

   public void setActivityType(String value) throws Exception {
      this.setAttribute(D4wProjectTimeClientBean.ACTIVITYTYPE_ATTRIBUTE,
	      AttributeValue.newAttributeValueObject(value));
   }

   public void setPayScale(String value) throws Exception {
      this.setAttribute(D4wProjectTimeClientBean.PAYSCALE_ATTRIBUTE,
	      AttributeValue.newAttributeValueObject(value));
   }

   public void setWorkSkill(String value) throws Exception {
      this.setAttribute(D4wProjectTimeClientBean.WORKSKILL_ATTRIBUTE,
	      AttributeValue.newAttributeValueObject(value));
   }

   /**
    * Travel time and travel range are doubles here as in the bean, so the bean's getDouble reads
    * them back.
    */
   public void setTravelTime(double value) throws Exception {
      this.setAttribute(D4wProjectTimeClientBean.TRAVELTIME_ATTRIBUTE,
	      AttributeValue.newAttributeValueObject(value));
   }

   public void setTravelRange(double value) throws Exception {
      this.setAttribute(D4wProjectTimeClientBean.TRAVELRANGE_ATTRIBUTE,
	      AttributeValue.newAttributeValueObject(value));
   }

   /**
    * The project name set here is what the bean later returns as its display name.
    */
   public void setProjectName(String value) throws Exception {
      this.setAttribute(D4wProjectTimeClientBean.PROJECTNAME_ATTRIBUTE,
	      AttributeValue.newAttributeValueObject(value));
   }

}
