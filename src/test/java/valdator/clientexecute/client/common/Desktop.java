package valdator.clientexecute.client.common;

import static org.junit.Assume.assumeTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/**
 * A display server (Xvfb) for the Swing parts of the desktop helper, and programs of the test
 * class path run as `java` on it; a test is skipped only when no Xvfb can be started.
 */
class Desktop {

	final String display;

	private final Process xvfb;

	Desktop() throws Exception {
		assumeTrue("Xvfb is not installed", new File("/usr/bin/Xvfb").canExecute());
		int n = 90 + (int) (ProcessHandle.current().pid() % 100);
		display = ":" + n;
		xvfb = new ProcessBuilder("Xvfb", display, "-screen", "0", "1024x768x24", "-nolisten", "tcp").redirectErrorStream(true)
				.redirectOutput(new File(System.getProperty("java.io.tmpdir"), "xvfb" + n + ".log")).start();
		for (int i = 0; i < 100 && !new File("/tmp/.X11-unix/X" + n).exists(); i++) {
			Thread.sleep(100);
		}
		assumeTrue("Xvfb did not start", xvfb.isAlive());
	}

	/** runs the main class with its arguments on the display, its output to the log file */
	Process java(File log, List<String> options, String mainClass, String... args) throws Exception {
		List<String> command = new java.util.ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path")));
		command.addAll(options);
		command.add(mainClass);
		command.addAll(Arrays.asList(args));
		ProcessBuilder pb = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log);
		pb.environment().put("DISPLAY", display);
		return pb.start();
	}

	/** the window tree of the display */
	String windows() throws Exception {
		Process p = new ProcessBuilder("xwininfo", "-root", "-tree", "-display", display).redirectErrorStream(true).start();
		return new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** waits up to 60 s until the file holds the text */
	static boolean await(File file, String text) throws Exception {
		for (int i = 0; i < 600; i++) {
			if (file.exists() && new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains(text)) {
				return true;
			}
			Thread.sleep(100);
		}
		return false;
	}

	void stop() {
		xvfb.destroy();
	}
}
