package valdator.roi.exception;

/**
 * An error of the object repository: a message key for the user interface, a numeric code and,
 * where there is one, the exception that caused it.
 */
public class RoiException extends Exception {

	private String errorKey = null;

	private int errorCode = 0;

	private Throwable nestedException = null;

	public RoiException(String errorMessage, String errorKey, int errorCode, Throwable nestedException) {
		super(errorMessage, nestedException);
		this.errorKey = errorKey;
		this.errorCode = errorCode;
		this.nestedException = nestedException;
	}

	public String getErrorKey() {
		return errorKey;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return getMessage();
	}

	public Throwable getNestedException() {
		return nestedException;
	}
}
