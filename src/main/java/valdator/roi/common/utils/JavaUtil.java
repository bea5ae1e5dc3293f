package valdator.roi.common.utils;

/**
 * The array conversion of valdator.commons.utils.JavaUtil, under the name the repository's
 * callers use.
 */
public class JavaUtil extends valdator.commons.utils.JavaUtil {
}
