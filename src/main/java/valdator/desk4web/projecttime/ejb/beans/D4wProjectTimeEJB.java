package valdator.desk4web.projecttime.ejb.beans;

import valdator.roi.ejb.beans.GlobalObjectEJB;

import javax.ejb.SessionBean;

public class D4wProjectTimeEJB extends GlobalObjectEJB implements
	SessionBean {
   // DO NOT EDIT

}
