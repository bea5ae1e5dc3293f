package valdator.desk4web.appcalendar.beans;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Display bean for one appointment cell in the calendar grid. colType defaults to "appointment",
 * which tells these cells apart from AppCalendarAppointmentEmptyBean cells ("emptyList").
 */
public class AppCalendarAppointmentBean {

	public static final String DATEFORMAT = "dd.MM.yyyy HH:mm:ss";

	/**
	 * Each bean has its own formatter. SimpleDateFormat is not synchronized, so one bean's date
	 * conversions must not run concurrently.
	 */
	private SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATEFORMAT);

	private Date startDate = null;

	private Date endDate = null;

	private String identifier = null;

	private String shortDescription = null;

	private String shortDescription15 = null;

	private String longDescription = null;

	private String appointmentType = null;

	private long timeDiff = 0;

	private int colSpan = 0;

	private int rowSpan = 0;

	private String colType = "appointment";

	private int columnWidth = 0;

	/**
	 * Constructor
	 */
	public AppCalendarAppointmentBean() {
	}

	/**
	 * Helper-Methode, um aus einem <code>String</code> ein <code>Date</code>
	 * zu machen
	 */
	public Date getDateFromString(String date) {
		try {
			// Expects the pattern day.month.year hours:minutes:seconds in 24-hour form, with each
			// field separated as in DATEFORMAT.
			return simpleDateFormat.parse(date);
		} catch (Exception e) {
			// Any failure, including null or unparsable input, yields null instead of an
			// exception, so callers must check the result.
			return null;
		}
	}

	/**
	 * Helper-Methode, um aus einem <code>Date</code> einen <code>String</code>
	 * zu machen
	 */
	public String getStringFromDate(Date d) {

		// Unlike getDateFromString, failures here are not caught, so d has to be a real Date.
		return simpleDateFormat.format(d);
	}

	/**
	 * @return Returns the identifier.
	 */
	public String getIdentifier() {
		return identifier;
	}

	/**
	 * @param identifier The identifier to set.
	 */
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	/**
	 * @return Returns the shortDescription.
	 */
	public String getShortDescription() {
		return shortDescription;
	}

	/**
	 * @param shortDescription The shortDescription to set.
	 */
	public void setShortDescription(String shortDescription) {
		// shortDescription must not be null, because its length is read right below.
		this.shortDescription = shortDescription;

		// Longer than 15 characters becomes the first 11 plus "...", i.e. 14 characters (a
		// 20-character text gives 11 + 3). Exactly 15 characters are kept unchanged.
		if (shortDescription.length() > 15)
			shortDescription15 = (new StringBuffer(shortDescription
					.substring(0, 11))).append("...").toString();
		else
			shortDescription15 = shortDescription;
	}

	/**
	 * @return Returns the shortened shortDescription.
	 */
	public String getShortDescription15() {
		// Set only as a side effect of setShortDescription; there is no setter of its own.
		return shortDescription15;
	}

	/**
	 * @return Returns the longDescription.
	 */
	public String getLongDescription() {
		return longDescription;
	}

	/**
	 * @param longDescription The longDescription to set.
	 */
	public void setLongDescription(String longDescription) {
		this.longDescription = longDescription;
	}

	/**
	 * @return Returns the appointmentType.
	 */
	public String getAppointmentType() {
		return appointmentType;
	}

	/**
	 * @param appointmentType The appointmentType to set.
	 */
	public void setAppointmentType(String appointmentType) {
		this.appointmentType = appointmentType;
	}

	/**
	 * @return Returns the timeDiff.
	 */
	public long getTimeDiff() {
		return timeDiff;
	}

	/**
	 * @param timeDiff The timeDiff to set.
	 */
	public void setTimeDiff(long timeDiff) {
		this.timeDiff = timeDiff;
	}

	/**
	 * @return Returns the startDate.
	 */
	public Date getStartDate() {
		return startDate;
	}

	/**
	 * @param startDate The startDate to set.
	 */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * @return Returns the endDate.
	 */
	public Date getEndDate() {
		return endDate;
	}

	/**
	 * @param endDate The endDate to set.
	 */
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	/**
	 * @return Returns the colSpan.
	 */
	public int getColSpan() {
		return colSpan;
	}

	/**
	 * @param colSpan The colSpan to set.
	 */
	public void setColSpan(int colSpan) {
		this.colSpan = colSpan;
	}

	/**
	 * @return Returns the rowSpan.
	 */
	public int getRowSpan() {
		return rowSpan;
	}

	/**
	 * @param rowSpan
	 */
	public void setRowSpan(int rowSpan) {
		this.rowSpan = rowSpan;
	}

	/**
	 * @return Returns the colType.
	 */
	public String getColType() {
		return colType;
	}

	/**
	 * @param colType
	 */
	public void setColType(String colType) {
		this.colType = colType;
	}

	/**
	 * @return Returns the columnWidth.
	 */
	public int getColumnWidth() {
		return columnWidth;
	}

	/**
	 * @param columnWidth
	 */
	public void setColumnWidth(int columnWidth) {
		this.columnWidth = columnWidth;
	}
}
