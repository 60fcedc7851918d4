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
		// Lines are joined by "\n" with no trailing newline.
		Files.write(file.toPath(), String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
		return file;
	}

	public static String run(String... lines) throws Exception {
		File file = file(lines);
		// The child JVM runs from target/classes, so the classes must be built first. Its standard
		// error shows in the test's own log.
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", "target/classes",
				"-Dcss.metadata.sleepcount=2", "-Dcss.metadata.sleeptime=10", "pnm.config.ConfigTool", file.getPath())
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = process.getInputStream();
		// Output is drained on its own thread, so the child cannot block on a full pipe before
		// waitFor returns.
		Thread reader = new Thread(() -> {
			byte[] buffer = new byte[8192];
			try {
				// read into a non-empty buffer returns -1 at end of stream and never 0, so the
				// loop ends only at the end.
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			} catch (Exception e) {
				// the process ended
			}
		});
		reader.start();
		// After 60 seconds the process is killed and the output so far is reported.
		if (!process.waitFor(60, TimeUnit.SECONDS)) {
			process.destroyForcibly();
			throw new AssertionError("ConfigTool did not end:\n" + out);
		}
		// Joined after the exit, so all output is in before it is checked.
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
			// The name must be followed by " current=" at once, so "f" does not match a line for
			// "foo". The last match wins; split the output to look at one show.
			if (line.startsWith(name + " current=")) {
				found = line;
			}
		}
		if (found == null) {
			throw new AssertionError("no field " + name + " in:\n" + out);
		}
		return found;
	}

	/** What show printed for a cell of table row n. */
	public static String cell(String out, int row, String name) {
		return field(out, "[row " + row + "] " + name);
	}

	/** Fails unless text holds each of the expected parts. */
	public static void assertHas(String text, String... expected) {
		for (String part : expected) {
			if (!text.contains(part)) {
				throw new AssertionError("no " + part + " in:\n" + text);
			}
		}
	}

	/** The lines with some fields read with other values: pairs of name and value. */
	public static String[] with(String[] lines, String... values) {
		// The caller's array is left unchanged.
		String[] changed = lines.clone();
		// values come in pairs; an odd count ends in ArrayIndexOutOfBoundsException.
		for (int v = 0; v < values.length; v += 2) {
			for (int i = 0; i < changed.length; i++) {
				if (changed[i].startsWith("field " + values[v] + " ")) {
					// Only the first line for each name changes, and only its value. For example,
					// ("brReceiverRxFreq", "810.0") turns "field brReceiverRxFreq 806.00625
					// type=frequency" into "field brReceiverRxFreq 810.0 type=frequency".
					changed[i] = changed[i].replaceFirst("^field \\S+ \\S+", "field " + values[v] + " " + values[v + 1]);
					break;
				}
			}
		}
		return changed;
	}

	/** How often text stands in out. */
	public static int count(String out, String text) {
		int count = 0;
		// Matches may overlap: "aa" stands twice in "aaa".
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
