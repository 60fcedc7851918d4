// Stand-in for the host configuration tool: a configuration window of plain fields and table rows.
package pnm.config.configwindow;

import java.util.Enumeration;
import java.util.Vector;

public class XWindow extends Window {
	final Integer m_id = Integer.valueOf(INSTANCES.size() + 1);
	private final String m_name;
	private int m_populating = 1;
	private int m_hasError;
	final Vector<XField> m_fields = new Vector<XField>();
	final Vector<TableRow> m_rows = new Vector<TableRow>();

	/** A window the engine is loading; it counts as populating until setLoaded. */
	public XWindow(String name) {
		m_name = name;
		INSTANCES.add(this);
	}

	public void setLoaded() {
		m_populating = 0;
	}

	public String get_window_name() {
		return m_name;
	}

	public int get_populating_window() {
		return m_populating;
	}

	public void set_window_has_error(int hasError) {
		m_hasError = hasError;
	}

	public Enumeration getFieldsInWindow() {
		return new Vector<XField>(m_fields).elements();
	}

	public Enumeration getTableFieldsInWindow() {
		Vector<XField> cells = new Vector<XField>();
		for (TableRow row : m_rows) {
			cells.addAll(row.m_cells);
		}
		return cells.elements();
	}

	public Enumeration getTableRowsInWindow() {
		return new Vector<TableRow>(m_rows).elements();
	}

	/** The table row numbered n (1-based), made when first asked for. */
	public TableRow row(int n) {
		while (m_rows.size() < n) {
			m_rows.add(new TableRow(this));
		}
		return m_rows.get(n - 1);
	}
}
