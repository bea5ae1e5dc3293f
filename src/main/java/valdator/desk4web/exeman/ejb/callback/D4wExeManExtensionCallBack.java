package valdator.desk4web.exeman.ejb.callback;

/**
 * <p>
 * Description: Manifestation / Classname: D4WEXEMANEXTENSION
 * </p>
 * <p>
 * Beschreibung: Zuordnung einer in Desk4Web zu aufrufenden Aktion zu einer Dateierweiterung
 * </p>
 */
public class D4wExeManExtensionCallBack extends valdator.roi.ejb.callback.CustomGlobalObjectCallBack {

}
