// Stand-in for the host configuration tool: one row of a window's table.
package pnm.config.configwindow;

import java.util.Vector;

public class TableRow {
	private static final Vector<TableRow> INSTANCES = new Vector<TableRow>();
	private final Integer m_rowId = Integer.valueOf(INSTANCES.size() + 1);
	private final XWindow m_window;
	final Vector<XField> m_cells = new Vector<XField>();
	private int m_state = 1;
	private int m_changeIndicator;
	private int m_modified;

	TableRow(XWindow window) {
		m_window = window;
		INSTANCES.add(this);
	}

	/** The row itself (a cell's group id) or its row id. */
	public static TableRow getByKeys(Object key) {
		for (TableRow row : INSTANCES) {
			if (row == key || row.m_rowId.equals(key)) {
				return row;
			}
		}
		return null;
	}

	public Integer get_table_id() {
		return m_window.m_id;
	}

	public Integer get_row_id() {
		return m_rowId;
	}

	/** The cell at 0-based column, as the table shows it. */
	public XField cell(int column) {
		return m_cells.get(column);
	}

	public int get_row_state() {
		return m_state;
	}

	public void set_row_state(int state) {
		m_state = state;
	}

	public int get_change_indicator() {
		return m_changeIndicator;
	}

	public void set_change_indicator(int indicator) {
		m_changeIndicator = indicator;
	}

	public void set_modified(int modified) {
		m_modified = modified;
	}
}
