package valdator.roi.ejb.common;

import valdator.roi.exception.RoiException;

/**
 * Turns errors into RoiExceptions: both methods always throw.
 */
public class ExceptionUtils {

	public static final String REMOTEEXCEPTIONOFFSET = "valdator.roi.remote.exception.";

	public static final String UNKNOWN_ERROR = REMOTEEXCEPTIONOFFSET + "UnknownError";

	public static final String NOT_ALLOWED = REMOTEEXCEPTIONOFFSET + "NotAllowed";

	public static final int NOT_ALLOWED_CODE = 20;

	public static final String OBJECT_NOT_FOUND = REMOTEEXCEPTIONOFFSET + "ObjectNotFound";

	public static final int OBJECT_NOT_FOUND_CODE = 100;

	public static final String LOGIN_FAILED = REMOTEEXCEPTIONOFFSET + "LoginFailed";

	public static final int LOGIN_FAILED_CODE = 1;

	public static final String NOT_CONNECTED = REMOTEEXCEPTIONOFFSET + "NotConnected";

	public static final int NOT_CONNECTED_CODE = 2;

	public ExceptionUtils() {
	}

	/**
	 * throws the exception itself when it is a RoiException, else one that wraps it
	 */
	public static void handleException(Exception e) throws RoiException {
		if (e instanceof RoiException) {
			throw (RoiException) e;
		}
		throw new RoiException(String.valueOf(e.getMessage()), UNKNOWN_ERROR, -1, e);
	}

	public static void handleException(String message, String errorKey, int errorCode) throws RoiException {
		throw new RoiException(message, errorKey, errorCode, null);
	}
}
