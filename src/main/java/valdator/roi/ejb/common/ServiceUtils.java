package valdator.roi.ejb.common;

/**
 * What the program's background services need to know about its state.
 */
public class ServiceUtils {

	private static volatile boolean autoupdateFinished = false;

	/**
	 * whether the program's start (the installation or update of the repository) is over, so
	 * that services may work on it
	 */
	public static boolean autoupdateFinished() {
		return autoupdateFinished;
	}

	public static void setAutoupdateFinished(boolean finished) {
		autoupdateFinished = finished;
	}
}
