// Stand-in for the host configuration tool: a command handler's rules, rows of
// {Integer tag, String[] parameter names, String[] parameter types, Integer command type}.
package css.core.service;

public class CmdHandlerRules {
	final Object[][] m_rules;

	public CmdHandlerRules(Object[][] rules) {
		m_rules = rules;
	}

	Object[] rule(int tag) {
		for (Object[] rule : m_rules) {
			if (((Integer) rule[0]).intValue() == tag) {
				return rule;
			}
		}
		return null;
	}
}
