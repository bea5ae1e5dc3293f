package valdator.roi.ejb.common;

import valdator.roi.ejb.client.beans.FormatObjectClientBean;

import java.io.InputStream;

/**
 * An object with content: its bytes, their number and their format.
 */
public interface ContentInterface {

	public InputStream getContentStream() throws Exception;

	public long getContentSize() throws Exception;

	public FormatObjectClientBean getFormat() throws Exception;
}
