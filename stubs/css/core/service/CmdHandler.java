// Stand-in for the host configuration tool: runs a command handler's rules against the device
// stand-in. Command type 1009 registers names to OIDs, 1006 gets, 1010 sets at OID + instance.
package css.core.service;

import java.util.HashMap;
import java.util.Map;

import css.core.appservices.das.SnmpEngineUtilities;

public class CmdHandler {
	private final CmdHandlerRules m_rules;
	private final Map<String, String> m_oids = new HashMap<String, String>();

	public CmdHandler(CmdHandlerRules rules, String description, ProtocolMultiplexer multiplexer) {
		m_rules = rules;
	}

	public DataObject processSyncRequest(int tag) {
		return processSyncRequest(tag, new Object[0]);
	}

	public DataObject processSyncRequest(int tag, Object[] values) {
		Object[] rule = m_rules.rule(tag);
		if (rule == null) {
			return new DataObject(-1, null, null);
		}
		String[] names = (String[]) rule[1];
		String[] types = (String[]) rule[2];
		switch (((Integer) rule[3]).intValue()) {
		case 1009:
			for (Object[] oid : (Object[][]) values[0]) {
				m_oids.put((String) oid[0], (String) oid[1]);
			}
			return new DataObject(0, new Object[0], types);
		case 1006:
			Object[] got = new Object[names.length];
			for (int i = 0; i < names.length; i++) {
				String oid = m_oids.get(names[i]);
				String value = SnmpEngineUtilities.lookup(oid == null ? names[i] : oid);
				if (value == null) {
					return new DataObject(-1, null, null);
				}
				got[i] = value;
			}
			return new DataObject(0, got, types);
		case 1010:
			String oid = m_oids.get(names[0]);
			if (oid == null || SnmpEngineUtilities.lookup(oid) == null) {
				return new DataObject(-1, null, null);
			}
			SnmpEngineUtilities.DEVICE.put(oid + values[1], String.valueOf(values[0]));
			return new DataObject(0, new Object[0], types);
		default:
			return new DataObject(-1, null, null);
		}
	}
}
