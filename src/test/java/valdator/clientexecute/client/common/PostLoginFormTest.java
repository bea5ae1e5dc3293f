package valdator.clientexecute.client.common;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;

/**
 * PostLogin without arguments shows its login form ("Anmeldung") on a display (Xvfb).
 */
public class PostLoginFormTest {

	@Test
	public void formIsShown() throws Exception {
		Desktop desktop = new Desktop();
		File log = Files.createTempFile("postlogin", ".log").toFile();
		Process form = desktop.java(log, Collections.singletonList("-Dvaldator.clientexecute.AppData=" + log.getParent()), PostLogin.class.getName());
		try {
			String windows = "";
			for (int i = 0; i < 100 && !windows.contains("\"Anmeldung\""); i++) {
				Thread.sleep(200);
				windows = desktop.windows();
			}
			assertTrue(windows, windows.contains("\"Anmeldung\""));
			assertTrue(form.isAlive());
		} finally {
			form.destroy();
			desktop.stop();
		}
	}
}
