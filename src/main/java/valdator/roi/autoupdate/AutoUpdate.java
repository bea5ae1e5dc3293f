package valdator.roi.autoupdate;

import valdator.autoupdate.common.DatabaseTools;
import valdator.autoupdate.common.UpdateModuleInterface;
import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.common.RoiClass;
import valdator.roi.ejb.common.RoiDatabase;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.RoiTransactionHandler;
import valdator.roi.ejb.common.ServiceUtils;
import valdator.roi.ejb.common.SessionController;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.stream.Stream;

/**
 * The autoupdate run: brings every update module of the program to its newest version. The
 * updates are the classes of the packages below that implement UpdateModuleInterface (system
 * phase) or UpdateApplicationModuleInterface (application phase), named
 * Update[Application]&lt;module&gt;Version_&lt;a_b_c[_d]&gt; or ..._NewVersion. All system updates run before
 * all application updates; within a phase the modules run in the order of the packages, each in
 * ascending versions (1_0_2 &lt; 1_0_10, 4_1_0 &lt; 4_1_0_1 &lt; 4_1_1).
 * <p>
 * The version of each module and phase is kept in table AUTOUPDATEVERSION and written after each
 * update; the first update that throws stops the run and the next run starts with it. A module
 * without a record runs its NewVersion update first, then all numbered ones; a module whose
 * installer already ran (it leaves the version object named below) is recorded at its newest
 * version instead. Application updates run with a session of the system user, each in one
 * transaction with its record. The system updates edit files below deployPath/roi.ear.old: the run
 * fills that folder with copies of what roi.ear ships and of the web application's web.xml.
 */
public class AutoUpdate {

	/** the packages that hold updates, in the order their modules run */
	private static final String[] PACKAGES = { "valdator.roiwebui.autoupdate", "valdator.desk4web.address.autoupdate",
			"valdator.desk4web.appcalendar.autoupdate", "valdator.clientexecute.autoupdate", "valdator.desk4web.exeman.autoupdate",
			"valdator.desk4web.forum.autoupdate", "valdator.desk4web.projecttime.autoupdate", "valdator.desk4web.reporting.autoupdate",
			"valdator.desk4web.wiki.autoupdate", "valdator.documentservice.server.autoupdate", "valdator.reporting.autoupdate",
			"valdator.roiprotocols.autoupdate.ftp", "valdator.roiprotocols.autoupdate.imap", "valdator.roiprotocols.autoupdate.smb",
			"valdator.roiprotocols.autoupdate.smtp", "valdator.roiprotocols.autoupdate.smtpextern",
			"valdator.roiprotocols.autoupdate.webdav", "valdator.winclient.autoupdate" };

	/** the modules that have an installer, and the name of the version object it leaves */
	private static final String[][] INSTALLERS = { { "AppCalendar", "Modul desk4web-AppCalendar" },
			{ "ProjectTime", "Modul desk4web-ProjectTime" }, { "Desk4webReporting", "Modul desk4web-Reporting" },
			{ "D4wWiki", "Modul desk4web-Wiki" } };

	/** the web application's web.xml, copied for the system update of roiwebui.war */
	private static final String WEB_XML = "src/main/webapp/WEB-INF/web.xml";

	static final String SYSTEM = "system";

	static final String APPLICATION = "application";

	/**
	 * One update: its phase, module, version and instance.
	 */
	static class Update {
		String phase;

		String module;

		String version;

		Object instance;
	}

	/**
	 * runs the updates that are due and returns the names of their classes, in the order they ran;
	 * afterwards the program's background services may work (ServiceUtils.autoupdateFinished)
	 */
	public static synchronized List<String> run(String deployPath) throws Exception {
		if (System.getProperty("jboss.server.home.dir") == null) {
			// updates that read the server's configuration find it below <server home>/deploy
			System.setProperty("jboss.server.home.dir", new java.io.File(deployPath).getAbsoluteFile().getParent());
		}
		List<String> ran = runSystemPhase(deployPath);
		List<Update> application = due(find(), APPLICATION);
		if (!application.isEmpty()) {
			RoiProperties properties = new RoiProperties();
			SessionController sc = new InstallUtil().newConnect(properties.getRoiSystemUser(), properties.getRoiSystemPassword());
			for (Update update : application) {
				System.err.println("AutoUpdate: " + update.instance.getClass().getName());
				RoiTransactionHandler rth = new RoiTransactionHandler();
				rth.begin();
				try {
					((UpdateApplicationModuleInterface) update.instance).runUpdate(sc, deployPath);
					record(update);
					rth.end();
				} catch (Exception e) {
					rth.abort();
					throw e;
				}
				ran.add(update.instance.getClass().getSimpleName());
			}
		}
		System.err.println("AutoUpdate: " + ran.size() + " updates run");
		ServiceUtils.setAutoupdateFinished(true);
		return ran;
	}

	/**
	 * runs the system updates that are due, on copies below deployPath/roi.ear.old, and returns the
	 * names of their classes
	 */
	static List<String> runSystemPhase(String deployPath) throws Exception {
		RoiDatabase.update("CREATE TABLE IF NOT EXISTS AUTOUPDATEVERSION (PHASE VARCHAR(20) NOT NULL, MODULE VARCHAR(100) NOT NULL, "
				+ "VERSION VARCHAR(40) NOT NULL, PRIMARY KEY (PHASE, MODULE)) ENGINE=InnoDB");
		List<String> ran = new ArrayList<String>();
		copyToOldEar(deployPath);
		DatabaseTools dbTools = new DatabaseTools();
		try {
			for (Update update : due(find(), SYSTEM)) {
				System.err.println("AutoUpdate: " + update.instance.getClass().getName());
				((UpdateModuleInterface) update.instance).runUpdate(dbTools, deployPath);
				record(update);
				ran.add(update.instance.getClass().getSimpleName());
			}
		} finally {
			RoiClass.reload();
		}
		return ran;
	}

	/**
	 * the updates of the phase that are due, in order; a module without a record whose installer
	 * ran is recorded at its newest version here
	 */
	private static List<Update> due(List<Update> updates, String phase) throws Exception {
		List<Update> due = new ArrayList<Update>();
		for (int first = 0, last; first < updates.size(); first = last + 1) {
			Update update = updates.get(first);
			for (last = first; last + 1 < updates.size() && updates.get(last + 1).module.equals(update.module)
					&& updates.get(last + 1).phase.equals(update.phase); last++) {
			}
			if (!update.phase.equals(phase)) {
				continue;
			}
			String version = recorded(update);
			if (version == null && installed(update.module)) {
				System.err.println("AutoUpdate: " + update.module + " installed, " + phase + " phase recorded at " + updates.get(last).version);
				record(updates.get(last));
				continue;
			}
			for (Update next : updates.subList(first, last + 1)) {
				if (version == null || (!"NewVersion".equals(next.version) && compareVersions(next.version, version) > 0)) {
					due.add(next);
				}
			}
		}
		return due;
	}

	/**
	 * orders versions as tuples of numbers, NewVersion first: 1_0_2 &lt; 1_0_10, 4_1_0 &lt; 4_1_0_1
	 */
	static int compareVersions(String a, String b) {
		String[] x = "NewVersion".equals(a) ? new String[0] : a.split("_");
		String[] y = "NewVersion".equals(b) ? new String[0] : b.split("_");
		for (int i = 0; i < Math.min(x.length, y.length); i++) {
			int c = Integer.compare(Integer.parseInt(x[i]), Integer.parseInt(y[i]));
			if (c != 0) {
				return c;
			}
		}
		return Integer.compare(x.length, y.length);
	}

	private static String recorded(Update update) throws Exception {
		List<Object[]> rows = RoiDatabase.query("SELECT VERSION FROM AUTOUPDATEVERSION WHERE PHASE = ? AND MODULE = ?", update.phase,
				update.module);
		return rows.isEmpty() ? null : (String) rows.get(0)[0];
	}

	private static void record(Update update) throws Exception {
		RoiDatabase.update("REPLACE INTO AUTOUPDATEVERSION (PHASE, MODULE, VERSION) VALUES (?, ?, ?)", update.phase, update.module,
				update.version);
	}

	private static boolean installed(String module) throws Exception {
		for (String[] installer : INSTALLERS) {
			if (installer[0].equals(module)) {
				return !RoiDatabase.query("SELECT ID FROM GLOBALOBJECT WHERE NAME = ?", installer[1]).isEmpty();
			}
		}
		return false;
	}

	/**
	 * the updates of the packages, by package, module, phase and version
	 */
	static List<Update> find() throws Exception {
		List<Update> all = new ArrayList<Update>();
		for (String pkg : PACKAGES) {
			List<Update> updates = new ArrayList<Update>();
			for (String name : classNames(pkg)) {
				Object instance = Class.forName(name).getDeclaredConstructor().newInstance();
				String simpleName = instance.getClass().getSimpleName();
				int version = simpleName.indexOf("Version_");
				if (version < 0 || !(instance instanceof UpdateModuleInterface || instance instanceof UpdateApplicationModuleInterface)) {
					continue;
				}
				Update update = new Update();
				update.phase = (instance instanceof UpdateModuleInterface) ? SYSTEM : APPLICATION;
				update.module = simpleName.substring(0, version).replaceFirst("^Update(Application)?", "");
				update.version = simpleName.substring(version + "Version_".length());
				update.instance = instance;
				updates.add(update);
			}
			Collections.sort(updates, (a, b) -> !a.module.equals(b.module) ? a.module.compareTo(b.module)
					: !a.phase.equals(b.phase) ? a.phase.compareTo(b.phase) : compareVersions(a.version, b.version));
			all.addAll(updates);
		}
		return all;
	}

	/**
	 * the classes of the package on the class path, from folders and jars
	 */
	private static List<String> classNames(String pkg) throws Exception {
		List<String> names = new ArrayList<String>();
		String path = pkg.replace('.', '/');
		Enumeration<URL> urls = AutoUpdate.class.getClassLoader().getResources(path);
		while (urls.hasMoreElements()) {
			URL url = urls.nextElement();
			if ("jar".equals(url.getProtocol())) {
				for (JarEntry entry : Collections.list(((JarURLConnection) url.openConnection()).getJarFile().entries())) {
					String name = entry.getName();
					if (name.startsWith(path + "/") && name.indexOf('/', path.length() + 1) < 0) {
						names.add(name.substring(path.length() + 1));
					}
				}
			} else {
				Collections.addAll(names, new File(url.toURI()).list());
			}
		}
		List<String> classes = new ArrayList<String>();
		for (String name : names) {
			if (name.endsWith(".class") && name.indexOf('$') < 0) {
				classes.add(pkg + "." + name.substring(0, name.length() - ".class".length()));
			}
		}
		return classes;
	}

	/**
	 * puts into deployPath/roi.ear.old what it lacks of roi.ear and roiwebui.war/WEB-INF/web.xml,
	 * the files the system updates edit
	 */
	private static void copyToOldEar(String deployPath) throws Exception {
		Path ear = Paths.get(deployPath, "roi.ear");
		Path old = Paths.get(deployPath, "roi.ear.old");
		List<Path[]> copies = new ArrayList<Path[]>();
		if (Files.isDirectory(ear)) {
			try (Stream<Path> files = Files.walk(ear)) {
				files.filter(Files::isRegularFile).forEach(file -> copies.add(new Path[] { file, old.resolve(ear.relativize(file)) }));
			}
		}
		copies.add(new Path[] { Paths.get(WEB_XML), old.resolve("roiwebui.war/WEB-INF/web.xml") });
		for (Path[] copy : copies) {
			if (Files.exists(copy[0]) && !Files.exists(copy[1])) {
				Files.createDirectories(copy[1].getParent());
				Files.copy(copy[0], copy[1]);
			}
		}
	}
}
