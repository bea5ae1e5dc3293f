/*
 * Base for request beans that carry a web-service session id and the session bean resolved for it.
 * It also has helpers that convert between Date and a fixed 14-digit yyyyMMddHHmmss string in the
 * default time zone.
 */
package valdator.webcomponents.webservices.beans;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class GenericRequestBean  {
	private String wsSessionId = null;
	/**
	 * GenericWebService.initWebService sets this to the session it found or created for the
	 * request.
	 */
	private WebServiceSessionBean wsSessionBean = null;
	
	public String getWsSessionId() {
		return wsSessionId;
	}
	public void setWsSessionId(String wsSessionId) {
		this.wsSessionId = wsSessionId;
	}
	public WebServiceSessionBean getWsSessionBean() {
		return wsSessionBean;
	}
	public void setWsSessionBean(WebServiceSessionBean wsSessionBean) {
		this.wsSessionBean = wsSessionBean;
	}
	/**
	 * Reads the first 14 characters as year, month, day, hour, minute and second, and ignores
	 * anything after them; null, short or non-numeric input throws inside the try and returns
	 * null.
	 */
	protected Date changeDateFromDateString (String dateString) {
		try {
			byte[] orgBytes = dateString.getBytes();
			byte[] year = new byte[4]; year[0] =orgBytes[0]; year[1] =orgBytes[1]; year[2] =orgBytes[2]; year[3] =orgBytes[3];
			byte[] month = new byte[2]; month[0] =orgBytes[4]; month[1] =orgBytes[5]; 
			byte[] day = new byte[2]; day[0] =orgBytes[6]; day[1] =orgBytes[7]; 
			byte[] hour = new byte[2]; hour[0] =orgBytes[8]; hour[1] =orgBytes[9]; 
			byte[] min = new byte[2]; min[0] =orgBytes[10]; min[1] =orgBytes[11]; 
			byte[] sec = new byte[2]; sec[0] =orgBytes[12]; sec[1] =orgBytes[13]; 
			int iYear = Integer.parseInt(new String(year));
			int iMonth = Integer.parseInt(new String(month));
			int iDay = Integer.parseInt(new String(day));
			int iHour = Integer.parseInt(new String(hour));
			int iMin = Integer.parseInt(new String(min));
			int iSec = Integer.parseInt(new String(sec));
			GregorianCalendar gc = new GregorianCalendar();
			gc.set(Calendar.YEAR, iYear);
			// Calendar months are zero-based, so "01" becomes 0; the calendar is lenient by
			// default, so "13" rolls into the next year instead of failing.
			gc.set(Calendar.MONTH, iMonth-1);
			gc.set(Calendar.DAY_OF_MONTH, iDay);
			gc.set(Calendar.HOUR_OF_DAY, iHour);
			gc.set(Calendar.MINUTE, iMin);
			gc.set(Calendar.SECOND, iSec);
			// new GregorianCalendar() starts at the current time, so clearing milliseconds makes
			// equal strings give equal Dates.
			gc.set(Calendar.MILLISECOND, 0);
			return gc.getTime();
		} 
		catch (Exception e) {
			return null;
		}
	}
	/**
	 * Inverse of changeDateFromDateString: each field is zero-padded into one 14-character string,
	 * and a null date ends in the catch and returns null.
	 */
	protected String changeDateStringFromDate (Date date) {
		try {
			GregorianCalendar gc = new GregorianCalendar();
			gc.setTime(date);

			String year = "" + gc.get(Calendar.YEAR);
			// The three checks run in order, so a short year reaches four digits exactly once: 7
			// becomes "0007" and 95 becomes "0095"; years above 9999 stay longer than four digits.
			year = year.length() == 1 ? "000" + year : year;
			year = year.length() == 2 ? "00" + year : year;
			year = year.length() == 3 ? "0" + year : year;
			String month = "" + (gc.get(Calendar.MONTH)+1);
			month = month.length() == 1 ? "0" + month : month;
			String day = "" + gc.get(Calendar.DAY_OF_MONTH);
			day = day.length() == 1 ? "0" + day : day;
			String hour = "" + gc.get(Calendar.HOUR_OF_DAY);
			hour = hour.length() == 1 ? "0" + hour : hour;
			String min = "" + gc.get(Calendar.MINUTE);
			min = min.length() == 1 ? "0" + min : min;
			String sec = "" + gc.get(Calendar.SECOND);
			sec = sec.length() == 1 ? "0" + sec : sec;

			StringBuffer sBuffer = new StringBuffer();
			sBuffer.append(year);
			sBuffer.append(month);
			sBuffer.append(day);
			sBuffer.append(hour);
			sBuffer.append(min);
			sBuffer.append(sec);

			return sBuffer.toString();
		} 
		catch (Exception e) {
			return null;
		}
	}
	/**
	 * Always false here; subclasses can override it.
	 */
	public boolean addWithoutNameSpace() {
		return false;
	}
	
}
