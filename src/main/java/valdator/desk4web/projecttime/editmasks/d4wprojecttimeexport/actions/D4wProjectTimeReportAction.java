/*
 * Builds a project time report for the web UI. After the session check, it writes a CSV header
 * into a byte buffer and lets ExportD4wProjectTime append the rows chosen by the form's date range
 * and filters. It then parses the buffer back into a data source for the report's detail rows. A
 * second, single-row data source holds parameters read from MetaDb under a path keyed by the
 * customer name, plus address fields taken from a configured address object. Both go into a report
 * ticket, which is stored on the form before forwarding to "openReport".
 */
package valdator.desk4web.projecttime.editmasks.d4wprojecttimeexport.actions;

import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.commons.string.StringUtils;
import valdator.desk4web.address.ejb.client.beans.D4wAddressContainerClientBean;
import valdator.desk4web.address.ejb.client.beans.D4wAddressDataClientBean;
import valdator.desk4web.address.ejb.client.beans.D4wAddressDepartmentClientBean;
import valdator.desk4web.address.ejb.client.beans.D4wAddressOrganisationClientBean;
import valdator.desk4web.address.ejb.client.beans.D4wAddressPersonClientBean;
import valdator.desk4web.projecttime.editmasks.d4wprojecttimeexport.actionforms.D4wProjectTimeReportActionForm;
import valdator.desk4web.projecttime.export.ExportD4wProjectTime;
import valdator.reporting.beans.ReportViewerControlBean;
import valdator.reporting.common.ReportUtils;
import valdator.reporting.common.SaveHandlerInterface;
import valdator.reporting.datasources.JRHashDataSource;
import valdator.reporting.datasources.csv.JRCSVHash;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.common.WebResourcesProperties;
import valdator.webcomponents.common.WebContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class D4wProjectTimeReportAction extends Action {


  /* (non-Javadoc)
   * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
   */
  public org.apache.struts.action.ActionForward execute(org.apache.struts.action.ActionMapping mapping, org.apache.struts.action.ActionForm form, javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response) throws java.io.IOException, javax.servlet.ServletException {
    try {
      RoiWebUILogin login = RoiWebUILogin.getInstance(request);
      // A non-null forward means the session timed out; it is returned unchanged and no report is
      // built.
      ActionForward forward = login.checkSessionTimeOut(mapping);
      if (forward == null) {
        WebResourcesProperties wrp = WebResourcesProperties.getInstance();
        WebContext wc = WebContext.getInstance(request);
        D4wProjectTimeReportActionForm pForm = (D4wProjectTimeReportActionForm) form;
        SessionController sc = login.getSessionController();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Column names for the CSV parser; the export appends its rows to the same buffer below,
        // so the header must be written first.
        String firstLine = "Company;CustomerName;Association;ProjectName;State;I1;I2;I3;WorkDate;Worker;Description;WorkTime;TravelTime;TravelWay\n";
        baos.write(firstLine.getBytes());
        ExportD4wProjectTime pte = new ExportD4wProjectTime(sc, request);
        // Form dates are expected as eight digits, year then month then day; a parse failure ends
        // in the outer catch.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        java.util.Date from = null;
        if (pForm.getFromDate().length() > 0) {
          from = sdf.parse(pForm.getFromDate());
        } else {
          // An empty start date means no lower bound: Date(0) is the epoch start.
          from = new java.util.Date(0);
        }
        java.util.Date to = null;
        if (pForm.getToDate().length() > 0) {
          to = sdf.parse(pForm.getToDate());
        } else {
          // An empty end date means up to the current time.
          to = new java.util.Date();
        }
        // Empty filter fields are passed as null; the status must be numeric when it is set.
        pte.export(from, to, returnNullOrInteger(pForm.getStatus()), returnNullOrString(pForm.getWorkClassification()), returnNullOrString(pForm.getWorkman()), returnNullOrString(pForm.getWorkmanCompany()), returnNullOrString(pForm.getCustomerName()), returnNullOrString(pForm.getPayScale()), returnNullOrString(pForm.getWorkSkill()), returnNullOrString(pForm.getProjectName()), baos);

        StringUtils stringUtils = new StringUtils();
        // The buffer is decoded with the platform default charset, the same one getBytes used for
        // the header, and re-read as a stream for the CSV parser.
        InputStream inputStream = stringUtils.stringToStream(new String(baos.toByteArray()));
        JRCSVHash jrcsvHash = new JRCSVHash();
        JRHashDataSource ptReportDS = jrcsvHash.getTheDatasource(inputStream);

        ArrayList mainDataList = new ArrayList();
        Hashtable hash = new Hashtable();

        MetaDb metaDb = sc.getMetaDbInstance();
        // Report settings are kept per customer name; an empty customer name gives a path ending
        // in a slash.
        String configPath = "MAIN_MODULE_MANAGEMENT/desk4web/projecttime/control/Reporting/" + pForm.getCustomerName();
        String[] parameterNames = metaDb.getSimplePropertyValue(configPath + "/ParameterNames");
        String[] parameterValues = metaDb.getSimplePropertyValue(configPath + "/ParameterValues");

        Hashtable otherparams = new Hashtable();
        // Names and values are paired by index, so ParameterValues needs at least as many entries
        // as ParameterNames. Configured values for keys such as CompanyName or Person act as
        // defaults that the address data below may overwrite.
        if (parameterNames != null) {
          int countparams = parameterNames.length;
          for (int i = 0; i < countparams; i++) {
            hash.put(parameterNames[i], parameterValues[i]);
          }
        }

        GlobalObjectClientBean addressEntry = null;
        // The first AddressEntry value is tried as a numeric object id and, if that yields
        // nothing, as an object path. Any failure, including a missing property, leaves
        // addressEntry null and all address fields are skipped.
        try {
          String addressStringEntry = null;
          String[] addresses = metaDb.getSimplePropertyValue(configPath + "/AddressEntry");
          addressStringEntry = addresses[0];
          try {
            Long gloid = new Long(addressStringEntry);
            addressEntry = sc.getGlobalObjectById(gloid);
          } catch (Exception e) {
          }
          if (addressEntry == null) {
            addressEntry = sc.findGlobalObjectByPath(addressStringEntry);
          }
        } catch (Exception e) {
        }

        if (addressEntry != null) {

          D4wAddressPersonClientBean adrpersonBean = null;
          D4wAddressOrganisationClientBean adrOrganisationBean = null;
          D4wAddressDataClientBean adrDataBean = null;

          // A container supplies person, organisation and address data; an organisation or
          // department supplies only organisation and address data, so no person is set. Any other
          // type leaves all three null and only the blank defaults below apply.
          if (addressEntry instanceof D4wAddressContainerClientBean) {
            D4wAddressContainerClientBean containerBean = (D4wAddressContainerClientBean) addressEntry;
            adrpersonBean = containerBean.getD4wAddressPerson();
            adrOrganisationBean = containerBean.getOrganisation();
            adrDataBean = containerBean.getD4wAddressData();
          } else if (addressEntry instanceof D4wAddressOrganisationClientBean) {
            adrOrganisationBean = (D4wAddressOrganisationClientBean) addressEntry;
            adrDataBean = adrOrganisationBean.getD4wAddressData();
          } else if (addressEntry instanceof D4wAddressDepartmentClientBean) {
            D4wAddressDepartmentClientBean departmentBean = (D4wAddressDepartmentClientBean) addressEntry;
            adrOrganisationBean = departmentBean.getOrganisation();
            adrDataBean = departmentBean.getD4wAddressData();
          }

          if (adrOrganisationBean != null) {
            hash.put("CompanyName", adrOrganisationBean.getName());
            hash.put("CustomerNumber", "" + adrOrganisationBean.getCustomerNumber());
          } else {
            // Blank values are set only when the configured parameters did not already provide the
            // key.
            if (!hash.containsKey("CompanyName")) {
              hash.put("CompanyName", "");
            }
            if (!hash.containsKey("CustomerNumber")) {
              hash.put("CustomerNumber", "");
            }
          }

          if (adrpersonBean != null) {
            String fName = adrpersonBean.getGivenName();
            if (fName != null && fName.length() > 0) {
              fName = fName + " ";
            } else {
              fName = "";
            }

            // The salutation code is mapped through a property bundle to a text key and then to
            // localized text; on any lookup failure it stays empty.
            String salutation = "";
            try {
              salutation = sc.getPropertyBundleByName("valdator.d4waddress.properties.Salutation").getProperty(adrpersonBean.getSalutation()).getPropertyTextkey();
              salutation = wrp.getText(wc.getLocale(), salutation);
            } catch (Exception e) {
            }

            // With salutation S, given name G and family name F this gives "S G F"; without a
            // given name "S F"; with no salutation text " F", leading space included.
            hash.put("Person", salutation + " " + fName + adrpersonBean.getFamilyName());
            hash.put("Salutation", adrpersonBean.getWelcomeMessage());
          } else {
            if (!hash.containsKey("Person")) {
              hash.put("Person", "");
            }
            if (!hash.containsKey("Salutation")) {
              hash.put("Salutation", "");
            }
          }

          // Unlike the branches above, there are no blank defaults here, so without address data
          // the street, ZIP, city and country keys exist only if configured as parameters.
          if (adrDataBean != null) {
            hash.put("StreetAddress", adrDataBean.getStreet1() + " " + adrDataBean.getHouseNumber1());
            hash.put("ZIP", adrDataBean.getZip());
            hash.put("City", adrDataBean.getCity());
            String country = "";
            try {
              // The country code goes through the same bundle lookup as the salutation and stays
              // empty on failure.
              country = sc.getPropertyBundleByName("valdator.d4waddress.properties.Country").getProperty(adrDataBean.getCountry()).getPropertyTextkey();
              country = wrp.getText(wc.getLocale(), country);
            } catch (Exception e) {
            }
            hash.put("Country", country);
          }
        }

        // The main data source has exactly one row: this map.
        mainDataList.add(hash);

        // now create the datasources
        JRHashDataSource mainDataSource = new JRHashDataSource(mainDataList);

        // These names are the data source parameters handed to the report.
        Hashtable params = new Hashtable();
        params.put("ProjectTimeMainDataSource", mainDataSource);
        params.put("ProjectTimeDataSource", ptReportDS);

        ReportViewerControlBean rvc = new ReportViewerControlBean();
        rvc.setHasHtmlEdit(true);
        rvc.setHasPdfView(true);
        rvc.setHasRtfView(true);
        rvc.setHasSave(true);

        String customerName = (String)params.get("customerName");

        String saveHandlerConfigPath = configPath + "/SaveHandler";
        SaveHandlerInterface saveHandler = null;

        // A missing or failing save handler configuration is ignored and null is passed on.
        try {
          saveHandler = ReportUtils.getSaveHandler(metaDb, saveHandlerConfigPath);
        } catch (Throwable e) {
        }

        // The ticket identifies the prepared report; the form carries it to the page behind
        // "openReport".
        String ticket = ReportUtils.generateReportTicket(params, "ProjectTimeStandard", rvc, saveHandler, mainDataSource);
        pForm.setReportTicket(ticket);
        forward = mapping.findForward("openReport");
      }
      return forward;
    } catch (Throwable e) {
      e.printStackTrace(System.err);
      return null;
    }
  }//end execute

  /**
   * check if this fields are set
   * 
   * @param value
   * @return
   */
  private String returnNullOrString(String value) {
    // The value must not be null; an empty string becomes null and anything else is returned
    // unchanged.
    if (value.length() > 0) {
      return value;
    } else {
      return null;
    }
  }

  /**
   * <p>Returns a Integer if string has content.</p>
   * @param value
   * @return
   */
  private Integer returnNullOrInteger(String value) {
    // Non-numeric text throws NumberFormatException, which reaches the catch in execute.
    if (value.length() > 0) {
      return new Integer(value);
    }
    return null;
  }

}
