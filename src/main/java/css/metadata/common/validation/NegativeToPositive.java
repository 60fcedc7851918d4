package css.metadata.common.validation;

import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.misc.Constants;
import pnm.util.Audit;

public class NegativeToPositive implements ComputationIfc, CssConstants, Constants
{
    private static final String FILE = "NegativeToPositive";

    /**
     * Removes the leading sign character from the field value at index 1.
     * @param fieldValueList the values (as Strings) of the fields in the window
     * @param givenWindow the XWindow object to which these fields and values belong.
     * @return Object[0] = Boolean.TRUE, Object[1] = String: the computed value,
     * Object[2] = Integer: 0
     */
    public Object[] compute(final Vector fieldValueList, final Object givenWindow)
    {
	Audit.audit( 1009, FILE,
		"Enter compute(): fieldValueList = " + fieldValueList);

	// Defaults returned unchanged if the conversion throws.
	Object rtnValues[] = {Boolean.TRUE, "0", new Integer(0)};

	try
	{
		// obtain the value of the current field for manipulating
		String fieldValue = (String)fieldValueList.elementAt(1);

		// The first character is dropped whatever it is, so "-5" gives "5" but "5" gives "". An
		// empty string throws and is caught below.
		String positiveValue = fieldValue.substring(1);


		rtnValues [0] = Boolean.TRUE;
		rtnValues [1] = positiveValue;
		rtnValues [2] = new Integer(0);
	}
	catch(Exception e)
	{
		// On failure the defaults are returned: TRUE with the value "0".
		Audit.error("NegativeToPositive", "exception occured during the negitive to absolute value conversion");
	}

	Audit.audit( 1010, FILE,
		"Exit compute(): rtnValues = " + rtnValues);
	return rtnValues;
   }
}
