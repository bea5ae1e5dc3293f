package valdator.reporting.common;

import valdator.roi.ejb.common.SessionController;

/**
 * Stores the report of a report ticket, e.g. as a file in the repository. The class is named in
 * MetaDb under the report's SaveHandler bundle (see ReportUtils.getSaveHandler).
 */
public interface SaveHandlerInterface {

	public void save(SessionController sessionController, String reportTicket) throws Throwable;
}
