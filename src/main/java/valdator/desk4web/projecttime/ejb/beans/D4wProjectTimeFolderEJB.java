package valdator.desk4web.projecttime.ejb.beans;

import valdator.roi.ejb.beans.FolderObjectEJB;

import javax.ejb.SessionBean;

public class D4wProjectTimeFolderEJB extends FolderObjectEJB implements
	SessionBean {
   // DO NOT EDIT

}
