package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.AccessLevel;
import valdator.roi.ejb.common.ContentInterface;
import valdator.roi.ejb.common.RoiDatabase;
import valdator.roi.ejb.common.SessionController;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * A file: an object with content.
 */
public class FileObjectClientBean extends GlobalObjectClientBean implements ContentInterface {

	public static String CLASS_NAME = "FILEOBJECT";

	public static final String CONTENTSIZE_ATTRIBUTE = "CONTENTSIZE";

	public static final String FORMAT_ATTRIBUTE = "FORMAT";

	public FileObjectClientBean() {
	}

	public SuperObjectClientBeanDefinition getNewDefinition(SessionController sessionController) throws Exception {
		return new FileObjectClientBeanDefinition(sessionController, className);
	}

	/**
	 * the content, which needs the right to get it; an empty stream when none was stored
	 */
	public InputStream getContentStream() throws Exception {
		requireAccess(AccessLevel.GETCONTENT);
		List<Object[]> rows = RoiDatabase.query("SELECT CONTENT FROM FILECONTENT WHERE ID = ?", id);
		byte[] content = (rows.isEmpty() || rows.get(0)[0] == null) ? new byte[0] : (byte[]) rows.get(0)[0];
		return new ByteArrayInputStream(content);
	}

	public long getContentSize() throws Exception {
		return getAttribute(CONTENTSIZE_ATTRIBUTE).getLong();
	}

	public FormatObjectClientBean getFormat() throws Exception {
		return (FormatObjectClientBean) getAttribute(FORMAT_ATTRIBUTE).getGlobalObjectClientBean(sessionController);
	}

	/**
	 * replaces the content with the stream's bytes
	 */
	public void setContent(InputStream content) throws Exception {
		sessionController.getRemote(classId).setContent(sessionController, id, content.readAllBytes());
		reload();
	}

	/**
	 * a stream whose bytes replace the content when it is closed
	 */
	public OutputStream getContentOutputStream() throws Exception {
		return new ByteArrayOutputStream() {
			public void close() throws IOException {
				try {
					setContent(new ByteArrayInputStream(toByteArray()));
				} catch (IOException e) {
					throw e;
				} catch (Exception e) {
					throw new IOException(e);
				}
			}
		};
	}
}
