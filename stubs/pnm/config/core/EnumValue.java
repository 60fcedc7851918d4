// Stand-in for the host configuration tool: one value of an enumerated attribute type.
package pnm.config.core;

import java.util.Enumeration;
import java.util.Vector;

public class EnumValue {
	private static final Vector<EnumValue> INSTANCES = new Vector<EnumValue>();
	private final String m_type;
	private final int m_value;
	private final String m_label;

	public EnumValue(String type, int value, String label) {
		m_type = type;
		m_value = value;
		m_label = label;
		INSTANCES.add(this);
	}

	public static Enumeration getInstances() {
		return new Vector<EnumValue>(INSTANCES).elements();
	}

	public String get_attribute_type() {
		return m_type;
	}

	public int get_value() {
		return m_value;
	}

	public String get_value_label() {
		return m_label;
	}
}
