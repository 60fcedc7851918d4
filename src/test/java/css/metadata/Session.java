package css.metadata;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/** Runs a ConfigTool session in its own JVM, as the host starts it, and gives what it printed. */
public final class Session {
	private Session() {
	}

	/** A session file of the lines. */
	public static File file(String... lines) throws Exception {
		File file = File.createTempFile("session", ".txt");
		file.deleteOnExit();
		Files.write(file.toPath(), String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
		return file;
	}

	public static String run(String... lines) throws Exception {
		File file = file(lines);
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", "target/classes",
				"-Dcss.metadata.sleepcount=2", "-Dcss.metadata.sleeptime=10", "pnm.config.ConfigTool", file.getPath())
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = process.getInputStream();
		Thread reader = new Thread(() -> {
			byte[] buffer = new byte[8192];
			try {
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			} catch (Exception e) {
				// the process ended
			}
		});
		reader.start();
		if (!process.waitFor(60, TimeUnit.SECONDS)) {
			process.destroyForcibly();
			throw new AssertionError("ConfigTool did not end:\n" + out);
		}
		reader.join();
		if (process.exitValue() != 0) {
			throw new AssertionError("ConfigTool failed:\n" + out);
		}
		return out.toString("UTF-8");
	}

	/** The last line that show printed for the field (prefix "[row N] name" for a table cell). */
	public static String field(String out, String name) {
		String found = null;
		for (String line : out.split("\n")) {
			if (line.startsWith(name + " current=")) {
				found = line;
			}
		}
		if (found == null) {
			throw new AssertionError("no field " + name + " in:\n" + out);
		}
		return found;
	}

	/** How often text stands in out. */
	public static int count(String out, String text) {
		int count = 0;
		for (int at = out.indexOf(text); at >= 0; at = out.indexOf(text, at + 1)) {
			count++;
		}
		return count;
	}

	/** The session's lines: base, then more. */
	public static String[] lines(String[] base, String... more) {
		String[] all = new String[base.length + more.length];
		System.arraycopy(base, 0, all, 0, base.length);
		System.arraycopy(more, 0, all, base.length, more.length);
		return all;
	}
}
