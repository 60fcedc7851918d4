package css.metadata.common.validation;

import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.misc.Constants;
import pnm.util.Audit;

public class PositiveToNegative implements ComputationIfc, CssConstants, Constants
{
    private static final String FILE = "PositiveToNegative";

    /**
     * Prefixes the field value at index 1 with a minus sign.
     * @param fieldValueList the values (as Strings) of the fields in the window
     * @param givenWindow the XWindow object to which these fields and values belong.
     * @return Object[0] = Boolean.TRUE, Object[1] = String: the computed value,
     * Object[2] = Integer: 0
     */
    public Object[] compute(final Vector fieldValueList, final Object givenWindow)
    {
	Audit.audit( 1009, FILE,
		"Enter compute(): fieldValueList = " + fieldValueList);

	// Defaults returned if reading index 1 throws.
	Object rtnValues[] = {Boolean.TRUE, "0", new Integer(0)};

	try
	{
		// obtain the value of the current field for manipulating
		String fieldValue = (String)fieldValueList.elementAt(1);

		// A minus is always prepended, so "-5" becomes "--5"; no sign check is made.
		String negativeValue = "-" + fieldValue;
		rtnValues [0] = Boolean.TRUE;
		rtnValues [1] = negativeValue;
		rtnValues [2] = new Integer(0);
	}
	catch(Exception e)
	{
		// On failure the defaults are returned: TRUE with the value "0".
		Audit.error("PositiveToNegative", "exception occured during the positive to negative value conversion");
	}

	Audit.audit( 1010, FILE,
		"Exit compute(): rtnValues = " + rtnValues);
	return rtnValues;
   }
}
