/*
 * Enables or disables the per-row xhub tab from a requested state. compute pulls the row number
 * and state from the dependency list and passes them to setXHubTabStates, which ReadValidator also
 * calls directly at load time.
 */
package css.metadata.isc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.util.Audit;

public class IscSwitchTabComputation implements ComputationIfc, CssConstants
{
	private static final String FILE = "IscSwitchTabComputation";

	public Object[] compute(Vector p_listFieldValues, Object p_wndGivenWindow)
	{
		// The same result array is returned whatever the inputs.
		Object[] rtnValues = { Boolean.TRUE, "1", new Integer(0)};
		Audit.audit(1009, FILE, "Enter XHub state computation");

		// Positions 1 and 3 of the list are read, so a list with fewer than four entries throws.
		String sRowNumber = (String) p_listFieldValues.get(1);						// dep1
		String sRequestedState = (String) p_listFieldValues.get(3);				// dep2

		setXHubTabStates(sRequestedState, sRowNumber);

		Audit.audit(1010, FILE, "Exit XHub state computation");
		return rtnValues;
	}

	/** called from ReadValidator; "1" and "3" disable the xhub tab, "2" enables it */
	public static void setXHubTabStates(String p_sRequestedState, String p_sRowNumber)
	{
		Audit.audit(1009, FILE, "Enter setXHubTabStates: Port Number= "+p_sRowNumber+" State= "+p_sRequestedState);
		// Any state other than "1", "2" or "3" leaves the tab unchanged, and a null state throws
		// NullPointerException.
		if (p_sRequestedState.equalsIgnoreCase("1") ||
				p_sRequestedState.equalsIgnoreCase("3"))
		{
			// For example, row "2" with state "3" disables tab "xhub2_tab".
			CSSUtilities.setTabState("xhub" + p_sRowNumber + "_tab", false);
		}
		else if (p_sRequestedState.equalsIgnoreCase("2"))
		{
			CSSUtilities.setTabState("xhub" + p_sRowNumber + "_tab", true);
		}
		Audit.audit(1010, FILE, "Exit setXHubTabStates");
	}
}
