/*
 * Supplies the content of a stream-backed TempFile entry each time its id is resolved.
 */
package valdator.commons.utils;

import java.io.InputStream;

public interface TempFileStreamHandler
{
	public InputStream getInputStream();
}
