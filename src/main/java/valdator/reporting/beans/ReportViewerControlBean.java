package valdator.reporting.beans;

import java.io.Serializable;

/**
 * Which buttons the report viewer page offers for a report ticket: HTML view for editing, PDF
 * and RTF views, and saving through the ticket's save handler.
 */
public class ReportViewerControlBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean hasHtmlEdit = false;

	private boolean hasPdfView = false;

	private boolean hasRtfView = false;

	private boolean hasSave = false;

	public boolean isHasHtmlEdit() {
		return hasHtmlEdit;
	}

	public void setHasHtmlEdit(boolean hasHtmlEdit) {
		this.hasHtmlEdit = hasHtmlEdit;
	}

	public boolean isHasPdfView() {
		return hasPdfView;
	}

	public void setHasPdfView(boolean hasPdfView) {
		this.hasPdfView = hasPdfView;
	}

	public boolean isHasRtfView() {
		return hasRtfView;
	}

	public void setHasRtfView(boolean hasRtfView) {
		this.hasRtfView = hasRtfView;
	}

	public boolean isHasSave() {
		return hasSave;
	}

	public void setHasSave(boolean hasSave) {
		this.hasSave = hasSave;
	}
}
