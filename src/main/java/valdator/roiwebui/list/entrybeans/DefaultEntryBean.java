package valdator.roiwebui.list.entrybeans;

import java.util.Date;

import valdator.webcomponents.filelist.entrybeans.FileListEntryBean;

/**
 * One row of a web UI list: name, date, description, link and attachment flags, and the ACL
 * mark (a CSS class suffix such as "_acldelete", empty for users who are not administrators).
 */
public class DefaultEntryBean extends FileListEntryBean {

	private String name = null;
	private Date date = null;
	private String description = null;
	private boolean isLink = false;
	private boolean hasAttachments = false;
	private String acl = "";
	private String aclName = null;

	public DefaultEntryBean(Object object) {
		super(object);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean getIsLink() {
		return isLink;
	}

	public void setIsLink(boolean isLink) {
		this.isLink = isLink;
	}

	public boolean getHasAttachments() {
		return hasAttachments;
	}

	public void setHasAttachments(boolean hasAttachments) {
		this.hasAttachments = hasAttachments;
	}

	/** the ACL mark: the CSS class suffix of the row */
	public String getAcl() {
		return acl;
	}

	public void setAcl(String acl) {
		this.acl = acl;
	}

	/** the name of the object's ACL, shown to administrators */
	public String getAclName() {
		return aclName;
	}

	public void setAclName(String aclName) {
		this.aclName = aclName;
	}
}
