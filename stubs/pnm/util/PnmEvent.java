// Stand-in for the host configuration tool: an event for a field, with its name and attributes.
package pnm.util;

public class PnmEvent {
	final String m_name;
	final Object[] m_attrs;

	public PnmEvent(String name, Object[] attrs) {
		m_name = name;
		m_attrs = attrs;
	}
}
