// Stand-in for the host configuration tool: an attribute type of the configuration's metadata.
package pnm.config.core;

import java.util.Vector;

public class AttributeType {
	private static final Vector<AttributeType> INSTANCES = new Vector<AttributeType>();
	private final String m_name;
	private final int m_dataType;
	public final long m_scale;

	/** dataType 2 is enumerated; scale is the factor from the shown value to the device's. */
	public AttributeType(String name, int dataType, long scale) {
		m_name = name;
		m_dataType = dataType;
		m_scale = scale;
		INSTANCES.add(this);
	}

	public static AttributeType getByKeys(String typeName) {
		for (AttributeType type : INSTANCES) {
			if (type.m_name.equals(typeName)) {
				return type;
			}
		}
		return null;
	}

	public int get_data_type() {
		return m_dataType;
	}
}
