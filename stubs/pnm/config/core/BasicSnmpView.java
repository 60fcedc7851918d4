// Stand-in for the host configuration tool: the registry of its SNMP views by object type.
package pnm.config.core;

import java.util.Enumeration;
import java.util.Vector;

public class BasicSnmpView {
	private static final Vector<BasicSnmpView> INSTANCES = new Vector<BasicSnmpView>();
	private final String m_objectTypeName;

	public BasicSnmpView(String objectTypeName) {
		m_objectTypeName = objectTypeName;
		INSTANCES.add(this);
	}

	/** A snapshot, so that delete may be called while it is walked. */
	public static Enumeration getInstances() {
		return new Vector<BasicSnmpView>(INSTANCES).elements();
	}

	public static void delete(BasicSnmpView instance) {
		INSTANCES.remove(instance);
	}

	public String get_object_type_name() {
		return m_objectTypeName;
	}
}
