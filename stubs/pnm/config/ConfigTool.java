// Stand-in for the host configuration tool's start: reads a session file and does the host's
// part line by line (see the README for the session format).
package pnm.config;

import java.awt.Frame;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.CSSUtilities;
import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.TableRow;
import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.core.AttributeType;
import pnm.config.core.EnumValue;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.config.misc.AbstractConfigButtonAppln;
import pnm.ui.PnmWindow;
import pnm.util.EngineUtilities;

public class ConfigTool {
	/** A window's buttons, made on the first press: WINDOW CLASS to the button. */
	private static final Map<String, AbstractConfigButtonAppln> BUTTONS = new HashMap<String, AbstractConfigButtonAppln>();
	private XWindow m_window;
	private TableRow m_row;

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("usage: ConfigTool SESSION-FILE");
			System.exit(2);
		}
		try {
			run(args[0]);
		} catch (IOException e) {
			System.err.println(e.getMessage());
			System.exit(1);
		}
		waitForScreens();
		System.exit(0);
	}

	/** Does the host's part of the session file, line by line. */
	public static void run(String file) throws Exception {
		if (System.getProperty("css.io.devicestatus") == null) {
			System.setProperty("css.io.devicestatus", "Inactive");
		}
		ConfigTool tool = new ConfigTool();
		BufferedReader reader = new BufferedReader(new FileReader(file));
		try {
			String line;
			for (int number = 1; (line = reader.readLine()) != null; number++) {
				List<String> words = words(line);
				if (!words.isEmpty()) {
					try {
						tool.run(words);
					} catch (Exception e) {
						throw new IOException(file + ":" + number + ": " + e, e);
					}
				}
			}
		} finally {
			reader.close();
		}
		tool.loaded();
	}

	/** The words of a line: double quotes hold spaces, # starts a comment. */
	static List<String> words(String line) throws IOException {
		List<String> words = new ArrayList<String>();
		StringBuilder word = null;
		boolean quoted = false;
		for (char c : line.toCharArray()) {
			if (quoted) {
				if (c == '"') {
					quoted = false;
				} else {
					word.append(c);
				}
			} else if (c == '"') {
				quoted = true;
				word = word == null ? new StringBuilder() : word;
			} else if (c == '#') {
				break;
			} else if (Character.isWhitespace(c)) {
				if (word != null) {
					words.add(word.toString());
				}
				word = null;
			} else {
				word = word == null ? new StringBuilder() : word;
				word.append(c);
			}
		}
		if (quoted) {
			throw new IOException("unclosed quote");
		}
		if (word != null) {
			words.add(word.toString());
		}
		return words;
	}

	private void run(List<String> w) throws Exception {
		String command = w.get(0);
		if (command.equals("window")) {
			loaded();
			m_window = new XWindow(w.get(1));
			m_row = null;
		} else if (command.equals("row")) {
			m_row = m_window.row(Integer.parseInt(w.get(1)));
		} else if (command.equals("field")) {
			String type = option(w, "type", "");
			new XField(m_window, m_row, w.get(1), w.get(2), type, option(w, "group", ""),
					Integer.parseInt(option(w, "state", "1")), Integer.parseInt(option(w, "enum", "0")));
			return;
		} else if (command.equals("type")) {
			new AttributeType(w.get(1), Integer.parseInt(w.get(2)), w.size() > 3 ? Long.parseLong(w.get(3)) : 1);
		} else if (command.equals("enum")) {
			new EnumValue(w.get(1), Integer.parseInt(w.get(2)), w.get(3));
		} else if (command.equals("device")) {
			SnmpEngineUtilities.DEVICE.put(w.get(1), w.get(2));
		} else if (command.equals("connect")) {
			ConnectionInfoObject.connect(w.get(1));
		} else {
			loaded();
			if (command.equals("validator")) {
				FieldValidatorIfc validator = (FieldValidatorIfc) Class.forName(w.get(3)).newInstance();
				for (XField field : fields(w.get(1), w.get(2))) {
					field.bindValidator(validator);
				}
			} else if (command.equals("computation")) {
				ComputationIfc computation = (ComputationIfc) Class.forName(w.get(3)).newInstance();
				for (XField field : fields(w.get(1), w.get(2))) {
					XField[] dependencies = new XField[w.size() - 4];
					for (int i = 0; i < dependencies.length; i++) {
						dependencies[i] = dependency(field, w.get(i + 4));
					}
					field.bindComputation(computation, dependencies);
				}
			} else if (command.equals("read") || command.equals("write")) {
				String operation = w.size() > 2 ? w.get(2).intern() : "read configuration from device";
				boolean result = validator(w.get(1)).validate(new Object[] {operation});
				System.out.println("[" + command + "] " + operation + ": " + result);
			} else if (command.equals("set")) {
				XWindow window = window(w.get(1));
				if (PnmWindow.isLocked(window)) {
					System.out.println("[locked] " + w.get(1));
					return;
				}
				field(w.size() > 4 ? window.row(Integer.parseInt(w.get(4))).get_row_id() : null, window, w.get(2)).edit(w.get(3));
			} else if (command.equals("button")) {
				String key = w.get(1) + " " + w.get(2);
				if (!BUTTONS.containsKey(key)) {
					BUTTONS.put(key, (AbstractConfigButtonAppln) Class.forName(w.get(2)).newInstance());
				}
				try {
					BUTTONS.get(key).configButtonPressed(window(w.get(1)));
				} catch (RuntimeException e) {
					// the host's event thread reports an exception from a button and goes on
					System.out.println("[exception] " + e);
				}
			} else if (command.equals("show")) {
				show(window(w.get(1)));
			} else {
				throw new IOException("unknown command " + command);
			}
		}
	}

	private static String option(List<String> words, String name, String fallback) {
		for (String word : words.subList(3, words.size())) {
			if (word.startsWith(name + "=")) {
				return word.substring(name.length() + 1);
			}
		}
		return fallback;
	}

	/** Every window seen so far has finished loading. */
	private void loaded() {
		Enumeration windows = Window.getInstances();
		while (windows.hasMoreElements()) {
			((XWindow) windows.nextElement()).setLoaded();
		}
	}

	private static XWindow window(String name) throws IOException {
		XWindow window = CSSUtilities.getWindow(name);
		if (window == null) {
			throw new IOException("no window " + name);
		}
		return window;
	}

	/** The plain field, or the cells of every row, named name in the window. */
	private static List<XField> fields(String windowName, String name) throws IOException {
		List<XField> fields = new ArrayList<XField>();
		Enumeration all = window(windowName).getFieldsInWindow();
		Enumeration cells = window(windowName).getTableFieldsInWindow();
		for (Enumeration e : new Enumeration[] {all, cells}) {
			while (e.hasMoreElements()) {
				XField field = (XField) e.nextElement();
				if (field.get_field_name().equals(name)) {
					fields.add(field);
				}
			}
		}
		if (fields.isEmpty()) {
			throw new IOException("no field " + name + " in " + windowName);
		}
		return fields;
	}

	/** The field named name in the row rowId (plain fields when null) of the window. */
	private static XField field(Object rowId, XWindow window, String name) throws IOException {
		Enumeration e = rowId == null ? window.getFieldsInWindow() : window.getTableFieldsInWindow();
		while (e.hasMoreElements()) {
			XField field = (XField) e.nextElement();
			if (field.get_field_name().equals(name) && (rowId == null || rowId.equals(field.get_row_id()))) {
				return field;
			}
		}
		throw new IOException("no field " + name + " in " + window.get_window_name());
	}

	/** A dependency: in the target's row, else in its window, else in any window. */
	private static XField dependency(XField target, String name) throws IOException {
		XWindow window = (XWindow) Window.getByKeys(target.get_window_id());
		for (Object rowId : new Object[] {target.get_row_id(), null}) {
			try {
				return field(rowId, window, name);
			} catch (IOException e) {
				// look further out
			}
		}
		Enumeration windows = Window.getInstances();
		while (windows.hasMoreElements()) {
			XField field = CSSUtilities.getField(((XWindow) windows.nextElement()).get_window_name(), name);
			if (field != null) {
				return field;
			}
		}
		throw new IOException("no field " + name);
	}

	private static ObjectValidatorIfc validator(String className) throws Exception {
		return (ObjectValidatorIfc) Class.forName(className).newInstance();
	}

	private static void show(XWindow window) {
		Enumeration fields = window.getFieldsInWindow();
		while (fields.hasMoreElements()) {
			System.out.println(fields.nextElement());
		}
		Enumeration rows = window.getTableRowsInWindow();
		for (int n = 1; rows.hasMoreElements(); n++) {
			TableRow row = (TableRow) rows.nextElement();
			Enumeration cells = window.getTableFieldsInWindow();
			while (cells.hasMoreElements()) {
				XField cell = (XField) cells.nextElement();
				if (cell.get_group_id() == row) {
					System.out.println("[row " + n + "] " + cell);
				}
			}
		}
	}

	/** When a screen was opened, the session goes on until the main window is closed. */
	private static void waitForScreens() throws InterruptedException {
		for (Frame frame : Frame.getFrames()) {
			while (frame instanceof EngineUtilities.MainWindow && frame.isDisplayable()) {
				Thread.sleep(200);
			}
		}
	}
}
