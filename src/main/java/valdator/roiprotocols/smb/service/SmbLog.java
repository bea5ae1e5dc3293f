/*
 * Prints SMB diagnostic lines to System.err, filtered by message level and by optional lists of
 * session ids, user ids or user names. The filter settings are static fields that log reloads from
 * SmbLog.cfg in the working directory. The reload happens at most once a minute and only when the
 * file's modification time has changed. The UserConnection overloads read the session id, login
 * user id and user name from the connection's RoiSmbSession and pass them to the id-based
 * overloads. log prints only when isLog accepts the message.
 */
package valdator.roiprotocols.smb.service;

import valdator.commons.string.StringUtils;
import valdator.roi.ejb.common.SessionController;
import valdator.roiprotocols.smb.service.roi.RoiSmbSession;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class SmbLog {

	public static Object syncer = new Object();
	/**
	 * Highest message level printed; lower numbers are more severe, so with 3 the levels 0 to 3
	 * pass and 4 is dropped.
	 */
	public static int logLevel = 1;
	/**
	 * Uppercased id strings from the config, stored as keys; null turns that kind of filter off.
	 */
	public static Hashtable logSessionIds = null;
	public static Hashtable logUserIds = null;
	public static boolean logShowIfNoIdent = true;
	/** Error + Warning + Info werden geloggt **/
	public static final int LOG_LEVEL_INFO = 3;
	/** Error + Warning + Info + Debug werden geloggt **/
	public static final int LOG_LEVEL_DEBUG = 4;
	/** Error + Warning werden geloggt **/
	public static final int LOG_LEVEL_WARN = 2;
	/** Error wird geloggt **/
	public static final int LOG_LEVEL_ERROR = 1;
	/** Immer loggen **/
	public static final int LOG_LEVEL_ALWAYS = 0;
	/**
	 * Both start at 0, so the first log call checks the file.
	 */
	public static long lastCheckTime = 0;
	public static long lastFileTime = 0;

	public static void log(final int logLev, final String msg, final UserConnection userConnection) {
		Long sessionId = null;
		Long userId = null;
		String userName = null;
		if (userConnection != null) {
			// Any failure here, such as a missing or non-RoiSmbSession session, is swallowed and
			// leaves the ids null; isLog then decides through logShowIfNoIdent.
			try {
				RoiSmbSession smbSession = (RoiSmbSession) userConnection.getSession();
				SessionController sessionController = smbSession.getSessionController();
				sessionId = sessionController.getSessionId();
				userId = sessionController.getLoginUserId();
				userName = userConnection.getUserName();
			} catch (Exception e) {
			}
		}
		log(logLev, msg, sessionId, userId, userName);
	}

	public static void log(final int logLev, final String msg, final Long sessionId, final Long userId, final String userName) {
		long currTime = System.currentTimeMillis();
		if ((currTime - lastCheckTime) > 60000) {
			synchronized (syncer) {
				lastCheckTime = System.currentTimeMillis();
				try {
					File f = new File("SmbLog.cfg");
					if (f.exists() && f.lastModified() != lastFileTime) {
						lastFileTime = f.lastModified();
						BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
						try {
						String line = br.readLine();
						logSessionIds = null;
						logUserIds = null;
						logLevel = 1;
						logShowIfNoIdent = true;
						System.err.println("============== Loglevel SMB wurde neu gelesen =======================");
						System.err.println(line);
						System.err.println("=====================================================================");
						// A line containing LOG is read as keyed values (LOGLEVEL:,
						// LOGSESSIONIDS:, LOGUSERIDS:, LOGSHOWIFNOIDENT:) with ';' as the
						// delimiter, while one containing NOLOG: keeps the defaults just set.
						if (line != null && line.length() > 0 && line.toUpperCase().indexOf("LOG") >= 0) {
							if (line.toUpperCase().indexOf("NOLOG:") < 0) {
								StringUtils su = new StringUtils();
								String loglevel = su.getStringFrommTrenner(line, "LOGLEVEL:", ";", 1);
								String logsessionids = su.getStringFrommTrenner(line, "LOGSESSIONIDS:", ";", 1);
								String loguserids = su.getStringFrommTrenner(line, "LOGUSERIDS:", ";", 1);
								String logshowifnoident = su.getStringFrommTrenner(line, "LOGSHOWIFNOIDENT:", ";", 1);
								try {
									// The level is parsed first, so a non-numeric level skips the
									// id lists and the flag, which keep their defaults.
									logLevel = Integer.parseInt(loglevel);
	
									logUserIds = fillStringToHash(loguserids);
									logSessionIds = fillStringToHash(logsessionids);
									logShowIfNoIdent = new Boolean(logshowifnoident);
								} catch (Exception ex) {
									System.err.println("============== Loglevel SMB ERROR =======================");
									ex.printStackTrace(System.err);
									System.err.println("=========================================================");
								}
							} else {
								System.err.println("============== Loglevel SMB =======================");
								System.err.println("               SMB Log disabled ");
								System.err.println("===================================================");
							}
						} else {
							// line holds only the log level as a number
							logLevel = Integer.parseInt(line);
						}
						} finally {
							br.close();
						}
					}
				} catch (Exception e) {

				}
			}
		}

		if (isLog(logLev, sessionId, userId, userName)) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
			String sDate = sdf.format(new Date(System.currentTimeMillis()));
			// The printed level is the configured logLevel, not the message's level; uid shows the
			// user name when known, else the numeric id.
			String s = "[" + sDate + "] SMBLOG (" + logLevel + ", sid: " + sessionId + ", uid: " + ((userName != null) ? userName : "" + userId) + "):";

			System.err.println(s + msg);
		}
	}

	/**
	 * Splits on commas into a set of uppercased keys, dropping duplicates, e.g. "12,abc,ABC" gives
	 * keys 12 and ABC. Null input or no tokens gives null, which isLog reads as no filter.
	 */
	private static Hashtable fillStringToHash(final String str) throws Exception {
		Hashtable h = null;
		if (str != null) {
			StringTokenizer st = new StringTokenizer(str, ",");
			while (st.hasMoreElements()) {
				if (h == null) {
					h = new Hashtable();
				}
				String token = (String) st.nextElement();
				token = token.toUpperCase();
				if (!h.containsKey(token)) {
					h.put(token, token);
				}

			}
		}
		return h;
	}

	public static boolean isLog(final int logLev, final UserConnection userConnection) {
		Long sessionId = null;
		Long userId = null;
		String userName = null;
		if (userConnection!=null){
			try {
				RoiSmbSession smbSession = (RoiSmbSession) userConnection.getSession();
				 sessionId = smbSession.getSessionController().getSessionId();
		         userId = smbSession.getSessionController().getLoginUserId();
		         userName = userConnection.getUserName();
			} catch (Exception e) {
			}
		}
        return isLog(logLev, sessionId, userId, userName);
	}
	public static boolean isLog(final int logLev, final Long sessionId, final Long userId, final String userName) {
        boolean log = false;
        try {
            if (logLev <= logLevel) {
                // Id filtering applies only when a list exists; if either id is then missing,
                // logShowIfNoIdent alone decides.
                if (logSessionIds == null && logUserIds == null) {
                    log = true;
                } else if (sessionId == null || userId == null) {
                    if (logShowIfNoIdent) {
                        log = true;
                    }
                } else {
                    // A session id match is enough; otherwise the user id or the uppercased user
                    // name must be among the uppercased keys of logUserIds.
                    if (logSessionIds != null) {
                        if (logSessionIds.containsKey("" + sessionId)) {
                            log = true;
                        }
                    }
                    if (!log) {
                        if (logUserIds != null
                                && (logUserIds.containsKey("" + userId) || logUserIds.containsKey("" + (userName != null ? userName.toUpperCase() : "xxxx")))) {
                            log = true;
                        }

                    }

                }

            }
        } catch (Exception e) {

        }
        return log;
    }
	
	

}
