/*
 * Client-side bean for a forum entry. It stores user name, subject, text, two dates and a priority
 * as named attributes, and reaches related objects through relations. Files, media, links and
 * answers are each read as rightward relations of one class name and converted into arrays of the
 * matching bean type. getXml writes the inherited object XML, then, unless globalObjectOnly is
 * set, one section for each of those four lists, and ends with the end tag. Answers are beans of
 * this same class, so their XML nests inside the parent's ANSWERS section.
 */
package valdator.desk4web.forum.ejb.client.beans;

import valdator.roi.common.utils.JavaUtil;
import valdator.roi.ejb.client.beans.FileObjectClientBean;
import valdator.roi.ejb.client.beans.FileRelationObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.LinkRelationObjectClientBean;
import valdator.roi.ejb.client.beans.MediaRelationObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.ExceptionUtils;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wForumClientBean extends FileObjectClientBean implements Serializable {

	/**
	 * D4wForumClientBeanDefinition's one-argument constructor passes this class name to the base
	 * definition.
	 */
	public static String CLASS_NAME = "D4WFORUM";

	/**
	 * D4wForumClientBeanDefinition uses these same attribute keys, so both classes read and write
	 * the same named values.
	 */
	public static final String 	USERNAME_ATTRIBUTE 	= "USERNAME";
	public static final String 	SUBJECT_ATTRIBUTE 	= "SUBJECT";
	public static final String 	TEXT_ATTRIBUTE 	= "TEXT";
	public static final String 	DATEFROM_ATTRIBUTE 	= "DATEFROM";
	public static final String 	DATETO_ATTRIBUTE 	= "DATETO";
	public static final String 	PRIORITAET_ATTRIBUTE 	= "PRIORITAET";

	public SuperObjectClientBeanDefinition getNewDefinition(SessionController sessionController)
			throws Exception {
		return new D4wForumClientBeanDefinition(sessionController);
	}

	/**
	 * Each setter wraps its value in a new AttributeValue and stores it under its key; the getters
	 * below read the same keys back.
	 */
	public void setUserName(String value) throws Exception {
		setAttribute(USERNAME_ATTRIBUTE,
				AttributeValue.newAttributeValueObject(value));
	}

	public void setSubject(String value) throws Exception {
		setAttribute(SUBJECT_ATTRIBUTE,
				AttributeValue.newAttributeValueObject(value));
	}

	public void setText(String value) throws Exception {
		setAttribute(TEXT_ATTRIBUTE,
				AttributeValue.newAttributeValueObject(value));
	}

	public void setDatefrom(java.util.Date value) throws Exception {
		setAttribute(DATEFROM_ATTRIBUTE,
				AttributeValue.newAttributeValueObject(value));
	}

	public void setDateto(java.util.Date value) throws Exception {
		setAttribute(DATETO_ATTRIBUTE,
				AttributeValue.newAttributeValueObject(value));
	}

	public void setPrioritaet(String value) throws Exception {
		setAttribute(PRIORITAET_ATTRIBUTE,
				AttributeValue.newAttributeValueObject(value));
	}

	/**
	 * Each getter reads the AttributeValue under its key and converts it with getString, or with
	 * getDate for the two dates.
	 */
	public String getUserName() throws Exception {
		return getAttribute(USERNAME_ATTRIBUTE).getString();
	}

	public String getSubject() throws Exception {
		return getAttribute(SUBJECT_ATTRIBUTE).getString();
	}

	public String getText() throws Exception {
		return getAttribute(TEXT_ATTRIBUTE).getString();
	}

	public java.util.Date getDatefrom() throws Exception {
		return getAttribute(DATEFROM_ATTRIBUTE).getDate();
	}

	public java.util.Date getDateto() throws Exception {
		return getAttribute(DATETO_ATTRIBUTE).getDate();
	}

	public String getPrioritaet() throws Exception {
		return getAttribute(PRIORITAET_ATTRIBUTE).getString();
	}

	/**
	 * Gathers rightward relations of the file-relation class and converts them into a
	 * D4wForumFileClientBean array; getMedias, getLinks and getAnswers follow the same pattern,
	 * each with its own relation class and bean type.
	 */
	public D4wForumFileClientBean[] getFiles() throws Exception {
		try {
			JavaUtil ju = new JavaUtil();
			// classForName(...).getName() gives back the string it was passed, but only once the
			// class has loaded; a missing class raises NoClassDefFoundError, an Error that the
			// catch below does not take.
			return (D4wForumFileClientBean[]) ju.convertArray(
					getRightwardRelationObjects(FileRelationObjectClientBean.CLASS_NAME), classForName(
                            "valdator.desk4web.forum.ejb.client.beans.D4wForumFileClientBean").getName());
		} catch (Exception e) {
			// If handleException returns instead of throwing, the caller gets null instead of an
			// array, and getXml then writes an empty section.
			ExceptionUtils.handleException(e);
			return null;
		}
	}

	public D4wForumMediaClientBean[] getMedias() throws Exception {
		try {
			JavaUtil ju = new JavaUtil();
			return (D4wForumMediaClientBean[]) ju
					.convertArray(
							getRightwardRelationObjects(MediaRelationObjectClientBean.CLASS_NAME), classForName(
                                            "valdator.desk4web.forum.ejb.client.beans.D4wForumMediaClientBean").getName());
		} catch (Exception e) {
			ExceptionUtils.handleException(e);
			return null;
		}
	}

	public D4wForumLinkClientBean[] getLinks() throws Exception {
		try {
			JavaUtil ju = new JavaUtil();
			return (D4wForumLinkClientBean[]) ju.convertArray(
					getRightwardRelationObjects(LinkRelationObjectClientBean.CLASS_NAME), classForName(
                            "valdator.desk4web.forum.ejb.client.beans.D4wForumLinkClientBean").getName());
		} catch (Exception e) {
			ExceptionUtils.handleException(e);
			return null;
		}
	}

	/**
	 * Finds answers through relations named by D4wAnswerRelationClientBean.CLASS_NAME and returns
	 * them as beans of this class.
	 */
	public D4wForumClientBean[] getAnswers() throws Exception {
		try {
			JavaUtil ju = new JavaUtil();
			return (D4wForumClientBean[]) ju
					.convertArray(
							getRightwardRelationObjects(D4wAnswerRelationClientBean.CLASS_NAME), classForName(
                                            "valdator.desk4web.forum.ejb.client.beans.D4wForumClientBean").getName());
		} catch (Exception e) {
			ExceptionUtils.handleException(e);
			return null;
		}
	}

	/**
	 * Creates a fresh answer-relation definition from this bean's sessionController and passes it
	 * with the given bean to addRelationship.
	 */
	public void setAnswer(D4wForumClientBean d4wForum) throws Exception {
		D4wAnswerRelationClientBeanDefinition relDef = new D4wAnswerRelationClientBeanDefinition(sessionController);
		addRelationship(d4wForum, relDef);
	}

	/**
	 * Writes the inherited XML, then the FILES, MEDIAS, LINKS and ANSWERS sections, then the end
	 * tag. Every section is written even when it is empty, so a bean with no relations yields
	 * "<FILES>\n</FILES>\n" and the same kind of pair for the other three.
	 */
	public String getXml() throws Exception {
		StringBuffer sb = new StringBuffer();
		sb.append(super.getXml(false));
		// When globalObjectOnly is set, all four sections are skipped, and only the inherited XML
		// and the end tag remain.
		if (!globalObjectOnly) {
			D4wForumFileClientBean[] nfocb = getFiles();
			sb.append("<FILES>\n");
			if (nfocb != null) {
				int len = nfocb.length;
				for (int i = 0; i < len; i++) {
					sb.append(nfocb[i].getXml());
				}
			}
			sb.append("</FILES>\n");
			D4wForumMediaClientBean[] nmocb = getMedias();
			sb.append("<MEDIAS>\n");
			if (nmocb != null) {
				int len = nmocb.length;
				for (int i = 0; i < len; i++) {
					sb.append(nmocb[i].getXml());
				}
			}
			sb.append("</MEDIAS>\n");
			D4wForumLinkClientBean[] nlocb = getLinks();
			sb.append("<LINKS>\n");
			if (nlocb != null) {
				int len = nlocb.length;
				for (int i = 0; i < len; i++) {
					sb.append(nlocb[i].getXml());
				}
			}
			sb.append("</LINKS>\n");
			D4wForumClientBean[] answers = getAnswers();
			sb.append("<ANSWERS>\n");
			if (answers != null) {
				int len = answers.length;
				for (int i = 0; i < len; i++) {
					// Each answer runs this same method, so its own files, media, links and
					// answers nest inside this ANSWERS section, one level deeper for each answer
					// level.
					sb.append(answers[i].getXml());
				}
			}
			sb.append("</ANSWERS>\n");
		}
		// The end tag comes after the four sections, so they sit inside this object's element.
		sb.append(getXMLEndTag(sessionController));
		return sb.toString();
	}

	/**
	 * Uses the subject as the display name.
	 */
	public String getDisplayName() throws Exception {
		return getSubject();
	}

	/**
	 * Returns the bean itself, whereas the file, media and link beans return their main object.
	 */
	public GlobalObjectClientBean getDisplayableObject() throws Exception {
		return this;
	}

    /**
     * Loads a class by name and turns ClassNotFoundException into NoClassDefFoundError, so callers
     * need not declare it; because that is an Error, it escapes the catch (Exception) blocks
     * above.
     */
    static Class classForName(String className) {
    	Class clazz = null;
    	try {
    		clazz = Class.forName(className);
    	} catch (ClassNotFoundException e) {
    		throw new NoClassDefFoundError(e.getMessage());
    	}
    	return clazz;
    }
}
