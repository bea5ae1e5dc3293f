/*
 * Stand-in for the entry class of the jcrontab library, which no Maven repository serves.
 * Written from this project's calls: the time fields and equals(Calendar), which tells whether
 * the entry is due at the calendar's second. No holiday calendar is configured, so the
 * business-days flag excludes no day.
 */
package org.jcrontab.data;

import java.util.BitSet;
import java.util.Calendar;
import java.util.StringTokenizer;

public class CrontabEntryBean {

	private String seconds = "0";
	private String minutes = "*";
	private String hours = "*";
	private String daysOfMonth = "*";
	private String months = "*";
	private String daysOfWeek = "*";
	private String years = "*";
	private String className = null;
	private String methodName = null;
	private boolean businessDays = false;

	public void setSeconds(String seconds) {
		this.seconds = seconds;
	}

	public void setMinutes(String minutes) {
		this.minutes = minutes;
	}

	public void setHours(String hours) {
		this.hours = hours;
	}

	public void setDaysOfMonth(String daysOfMonth) {
		this.daysOfMonth = daysOfMonth;
	}

	public void setMonths(String months) {
		this.months = months;
	}

	public void setDaysOfWeek(String daysOfWeek) {
		this.daysOfWeek = daysOfWeek;
	}

	public void setYears(String years) {
		this.years = years;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public void setBusinessDays(boolean businessDays) {
		this.businessDays = businessDays;
	}

	/**
	 * true when every field matches the calendar's time; when both day fields are restricted,
	 * either of them matching is enough, as in cron
	 */
	public boolean equals(Calendar cal) {
		boolean dom = matches(daysOfMonth, 1, 31, cal.get(Calendar.DAY_OF_MONTH));
		boolean dow = matches(daysOfWeek, 0, 7, cal.get(Calendar.DAY_OF_WEEK) - 1)
				|| (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && matches(daysOfWeek, 0, 7, 7));
		boolean day = (!daysOfMonth.equals("*") && !daysOfWeek.equals("*")) ? (dom || dow) : (dom && dow);
		return day && matches(seconds, 0, 59, cal.get(Calendar.SECOND))
				&& matches(minutes, 0, 59, cal.get(Calendar.MINUTE))
				&& matches(hours, 0, 23, cal.get(Calendar.HOUR_OF_DAY))
				&& matches(months, 1, 12, cal.get(Calendar.MONTH) + 1)
				&& matches(years, 1970, 2999, cal.get(Calendar.YEAR));
	}

	/**
	 * a field is a comma list of "*", "n" or "n-m", each optionally followed by "/step"
	 */
	private static boolean matches(String field, int min, int max, int value) {
		BitSet set = new BitSet();
		StringTokenizer st = new StringTokenizer(field, ",");
		while (st.hasMoreTokens()) {
			String part = st.nextToken().trim();
			int step = 1;
			int slash = part.indexOf('/');
			if (slash != -1) {
				step = Integer.parseInt(part.substring(slash + 1));
				part = part.substring(0, slash);
			}
			int from = min;
			int to = max;
			if (!part.equals("*")) {
				int dash = part.indexOf('-');
				from = Integer.parseInt(dash == -1 ? part : part.substring(0, dash));
				to = (dash == -1) ? (slash == -1 ? from : max) : Integer.parseInt(part.substring(dash + 1));
			}
			for (int i = from; i <= to; i += step) {
				set.set(i);
			}
		}
		return set.get(value);
	}
}
