// Stand-in for the host configuration tool: the registry of its SNMP maps by object type.
package pnm.config.core;

import java.util.Enumeration;
import java.util.Vector;

public class SnmpMap {
	private static final Vector<SnmpMap> INSTANCES = new Vector<SnmpMap>();
	private final String m_objectTypeName;

	public SnmpMap(String objectTypeName) {
		m_objectTypeName = objectTypeName;
		INSTANCES.add(this);
	}

	/** A snapshot, so that delete may be called while it is walked. */
	public static Enumeration getInstances() {
		return new Vector<SnmpMap>(INSTANCES).elements();
	}

	public static void delete(SnmpMap instance) {
		INSTANCES.remove(instance);
	}

	public String get_object_type_name() {
		return m_objectTypeName;
	}
}
