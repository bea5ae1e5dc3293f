/*
 * Gives typed access to a project time record whose values live as named attributes in the
 * GlobalObjectClientBean base. Each setter wraps its argument with
 * AttributeValue.newAttributeValueObject and stores it under one of the attribute-name constants.
 * Each getter reads the same key back and converts it with getDouble, getDate or getString, so a
 * setter and its getter must share both the constant and the value type. getNewDefinition supplies
 * the matching definition class, which writes under these same constants, and getDisplayName shows
 * the record by its project name.
 */
package valdator.desk4web.projecttime.ejb.client.beans;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;
import java.util.Date;

/**
 * This is the BO class for D4W PROJECT TIME.<br>
 * You can override the appropriate methods of this class for your needs.
 */
public class D4wProjectTimeClientBean extends GlobalObjectClientBean implements
	Serializable {

   /**
    * Class key for this object type; the single-argument constructor of
    * D4wProjectTimeClientBeanDefinition passes it to its base, so the bean and its definition name
    * the same class.
    */
   public static String CLASS_NAME = "D4WPROJECTTIME";

   /**
    * The new definition receives only the session controller; no attribute of this bean is copied
    * into it here.
    */
   @Override
   public SuperObjectClientBeanDefinition getNewDefinition(
	    SessionController sessionController) throws Exception {
      return new D4wProjectTimeClientBeanDefinition(sessionController);
   }

   /**
    * Attribute keys shared with D4wProjectTimeClientBeanDefinition, so a change to one string
    * changes the key that both the definition's setters and this bean's getters use.
    */
   public static final String HOURSOFWORK_ATTRIBUTE = "HOURSOFWORK";
   public static final String WORKDATE_ATTRIBUTE = "WORKDATE";
   public static final String WORKCLASSIFICATION_ATTRIBUTE = "WORKCLASSIFICATION";
   public static final String WORKMAN_ATTRIBUTE = "WORKMAN";
   public static final String WORKMANCOMPANY_ATTRIBUTE = "WORKMANCOMPANY";
   public static final String CUSTOMERNAME_ATTRIBUTE = "CUSTOMERNAME";
   public static final String ACTIVITYTYPE_ATTRIBUTE = "ACTIVITYTYPE";
   public static final String PAYSCALE_ATTRIBUTE = "PAYSCALE";
   public static final String WORKSKILL_ATTRIBUTE = "WORKSKILL";
   public static final String TRAVELTIME_ATTRIBUTE = "TRAVELTIME";
   public static final String TRAVELRANGE_ATTRIBUTE = "TRAVELRANGE";
   public static final String PROJECTNAME_ATTRIBUTE = "PROJECTNAME";

   /**
    * Hours of work, travel time and travel range are the numeric attributes, read back with
    * getDouble; the work date is a Date, and every other attribute is a String.
    */
   public void setHoursOfWork(double value) throws Exception {
      this.setAttribute(HOURSOFWORK_ATTRIBUTE, AttributeValue
	      .newAttributeValueObject(value));
   }

   /**
    * Stored as a date attribute and read back through getDate in getWorkDate.
    */
   public void setWorkDate(Date value) throws Exception {
      this.setAttribute(WORKDATE_ATTRIBUTE, AttributeValue
	      .newAttributeValueObject(value));
   }

   public void setWorkClassification(String value) throws Exception {
      this.setAttribute(WORKCLASSIFICATION_ATTRIBUTE, AttributeValue
	      .newAttributeValueObject(value));
   }

   public void setWorkman(String value) throws Exception {
      this.setAttribute(WORKMAN_ATTRIBUTE, AttributeValue
	      .newAttributeValueObject(value));
   }

   public void setWorkmanCompany(String value) throws Exception {
      this.setAttribute(WORKMANCOMPANY_ATTRIBUTE, AttributeValue
	      .newAttributeValueObject(value));
   }

   public void setCustomerName(String value) throws Exception {
      this.setAttribute(CUSTOMERNAME_ATTRIBUTE, AttributeValue
	      .newAttributeValueObject(value));
   }

   public void setActivityType(String value) throws Exception {
      this.setAttribute(ACTIVITYTYPE_ATTRIBUTE, AttributeValue
	      .newAttributeValueObject(value));
   }

   public void setPayScale(String value) throws Exception {
      this.setAttribute(PAYSCALE_ATTRIBUTE, AttributeValue
	      .newAttributeValueObject(value));
   }

   public void setWorkSkill(String value) throws Exception {
      this.setAttribute(WORKSKILL_ATTRIBUTE, AttributeValue
	      .newAttributeValueObject(value));
   }

   public void setTravelTime(double value) throws Exception {
      this.setAttribute(TRAVELTIME_ATTRIBUTE, AttributeValue
	      .newAttributeValueObject(value));
   }

   public void setTravelRange(double value) throws Exception {
      this.setAttribute(TRAVELRANGE_ATTRIBUTE, AttributeValue
	      .newAttributeValueObject(value));
   }

   public void setProjectName(String value) throws Exception {
      this.setAttribute(PROJECTNAME_ATTRIBUTE, AttributeValue
	      .newAttributeValueObject(value));
   }

   /**
    * Returns the value written by setHoursOfWork under the same key, converted with getDouble; a
    * value stored under HOURSOFWORK by any other route goes through the same conversion.
    */
   public double getHoursOfWork() throws Exception {
      return this.getAttribute(HOURSOFWORK_ATTRIBUTE).getDouble();
   }

   /**
    * Reads WORKDATE back as a Date, so the attribute must hold a value that getDate can return.
    */
   public Date getWorkDate() throws Exception {
      return this.getAttribute(WORKDATE_ATTRIBUTE).getDate();
   }

   public String getWorkClassification() throws Exception {
      return this.getAttribute(WORKCLASSIFICATION_ATTRIBUTE).getString();
   }

   public String getWorkman() throws Exception {
      return this.getAttribute(WORKMAN_ATTRIBUTE).getString();
   }

   public String getWorkmanCompany() throws Exception {
      return this.getAttribute(WORKMANCOMPANY_ATTRIBUTE).getString();
   }

   public String getCustomerName() throws Exception {
      return this.getAttribute(CUSTOMERNAME_ATTRIBUTE).getString();
   }

   public String getActivityType() throws Exception {
      return this.getAttribute(ACTIVITYTYPE_ATTRIBUTE).getString();
   }

   public String getPayScale() throws Exception {
      return this.getAttribute(PAYSCALE_ATTRIBUTE).getString();
   }

   public String getWorkSkill() throws Exception {
      return this.getAttribute(WORKSKILL_ATTRIBUTE).getString();
   }

   public double getTravelTime() throws Exception {
      return this.getAttribute(TRAVELTIME_ATTRIBUTE).getDouble();
   }

   public double getTravelRange() throws Exception {
      return this.getAttribute(TRAVELRANGE_ATTRIBUTE).getDouble();
   }

   public String getProjectName() throws Exception {
      return this.getAttribute(PROJECTNAME_ATTRIBUTE).getString();
   }

   /**
    * Overrides the base display name with the project name, so two time entries on the same
    * project display with the same name.
    */
   @Override
   public String getDisplayName() throws Exception {
      return getProjectName();
   }
}
