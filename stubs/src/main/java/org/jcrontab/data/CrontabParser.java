/*
 * Stand-in for the parser class of the jcrontab library, which no Maven repository serves.
 * Written from this project's calls: only marshall(String) is provided.
 */
package org.jcrontab.data;

import java.util.StringTokenizer;

/**
 * Reads one crontab line: "minutes hours days-of-month months days-of-week class [method ...]".
 */
public class CrontabParser {

	public CrontabParser() {
	}

	public CrontabEntryBean marshall(String line) throws Exception {
		StringTokenizer st = new StringTokenizer(line);
		if (st.countTokens() < 6) {
			throw new Exception("Crontab line needs five time fields and a class: " + line);
		}
		CrontabEntryBean bean = new CrontabEntryBean();
		bean.setMinutes(st.nextToken());
		bean.setHours(st.nextToken());
		bean.setDaysOfMonth(st.nextToken());
		bean.setMonths(st.nextToken());
		bean.setDaysOfWeek(st.nextToken());
		bean.setClassName(st.nextToken());
		if (st.hasMoreTokens()) {
			bean.setMethodName(st.nextToken());
		}
		return bean;
	}
}
