package valdator.roi.autoupdate;

import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.RoiProperties;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Prepares the repository when the web application starts: installs it if needed, then runs the
 * autoupdate (AutoUpdate) on the deploy path of the settings. Declared in web.xml before the
 * listeners that start background services.
 */
public class AutoUpdateStarter implements ServletContextListener {

	public void contextInitialized(ServletContextEvent event) {
		try {
			InstallUtil.installIfNeeded();
			AutoUpdate.run(new RoiProperties().getDeployPath());
		} catch (Exception e) {
			// The background services keep waiting; the next start goes on with the failed update.
			e.printStackTrace(System.err);
		}
	}

	public void contextDestroyed(ServletContextEvent event) {
	}
}
