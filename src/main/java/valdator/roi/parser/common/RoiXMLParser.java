package valdator.roi.parser.common;

import valdator.roi.ejb.common.SessionController;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Parses an installation document (format in the javadoc of InstallUtil) from a stream, in the
 * encoding its XML declaration names.
 */
public class RoiXMLParser {

	private SessionController sessionController = null;

	private InputStream document = null;

	public RoiXMLParser(SessionController sessionController) {
		this.sessionController = sessionController;
	}

	public void setDocument(InputStream document) {
		this.document = document;
	}

	public ParserObject parse() throws Exception {
		try {
			return new ParserObject(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(document).getDocumentElement());
		} finally {
			document.close();
		}
	}
}
