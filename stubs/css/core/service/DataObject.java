// Stand-in for the host configuration tool: the answer to a command handler's request. Values
// come as the device's text; convertAllTypeToDefault turns each into its rule's type.
package css.core.service;

public class DataObject {
	private int m_error;
	private final Object[] m_values;
	private final String[] m_types;

	DataObject(int error, Object[] values, String[] types) {
		m_error = error;
		m_values = values;
		m_types = types;
	}

	public int getError() {
		return m_error;
	}

	public void convertAllTypeToDefault() {
		try {
			for (int i = 0; i < m_values.length; i++) {
				if (m_values[i] instanceof String) {
					String text = (String) m_values[i];
					m_values[i] = "Integer[]".equals(m_types[i]) ? new Integer[] {Integer.valueOf(text.trim())}
							: new String[] {text};
				}
			}
		} catch (NumberFormatException e) {
			m_error = -1;
		}
	}

	public Object getParameterValue(int index) {
		return m_values[index];
	}

	public int getTotalNumOfParameters() {
		return m_values.length;
	}
}
