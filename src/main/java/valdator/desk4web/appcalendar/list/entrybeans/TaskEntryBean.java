package valdator.desk4web.appcalendar.list.entrybeans;

import java.util.Date;

import valdator.roiwebui.list.entrybeans.DefaultEntryBean;

/**
 * One row of the task list: the task's start and end, status, user names and the row's flags. The
 * status starts empty: TaskListDisplayController fills only an empty one.
 */
public class TaskEntryBean extends DefaultEntryBean {

	private Date startDate = null;
	private Date endDate = null;
	private String status = "";
	private String username = null;
	private String displayUsername = null;
	private boolean hasWrite = false;
	private boolean hasDelete = false;
	private boolean isDelayed = false;
	private boolean isOwner = false;

	public TaskEntryBean(Object object) {
		super(object);
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getDisplayUsername() {
		return displayUsername;
	}

	public void setDisplayUsername(String displayUsername) {
		this.displayUsername = displayUsername;
	}

	public boolean getHasWrite() {
		return hasWrite;
	}

	public void setHasWrite(boolean hasWrite) {
		this.hasWrite = hasWrite;
	}

	public boolean getHasDelete() {
		return hasDelete;
	}

	public void setHasDelete(boolean hasDelete) {
		this.hasDelete = hasDelete;
	}

	public boolean getIsDelayed() {
		return isDelayed;
	}

	public void setIsDelayed(boolean isDelayed) {
		this.isDelayed = isDelayed;
	}

	public boolean getIsOwner() {
		return isOwner;
	}

	public void setIsOwner(boolean isOwner) {
		this.isOwner = isOwner;
	}
}
