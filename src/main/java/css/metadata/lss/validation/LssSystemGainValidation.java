package css.metadata.lss.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.util.Audit;

/**
 * Trigger to compute the hidden system gain value from the system_gain field.
 */
public class LssSystemGainValidation implements ComputationIfc, CssConstants
{

	private static final String FILE = "LssSystemGainValidation";

	/**
	 * Constructor.
	 */
	public LssSystemGainValidation()
	{}

	/**
	 * Dynamic field value computation method. A negative system gain value is
	 * converted to a positive number.
	 * @param fieldValueList
	 *          Vector of alternating field names and field values.
	 * @param givenWindow
	 *          Window that field of interest resides.
	 * @return Object[] of computed results. The first element of array should
	 *         indicate whether field values were computed and if enumeration
	 *         lists were modified. The second element is the new field value that
	 *         should be set.
	 */
	public Object[] compute(Vector fieldValueList, Object givenWindow)
	{
		Audit.audit(1009, FILE, "Enter compute(): fieldValueList = "
				+ fieldValueList + ", givenWindow = " + givenWindow);

		String hiddenSystemGain = null;
		try
		{
			String fieldName = null;
			String fieldValue = null;

			for (int x = 0; x < fieldValueList.size(); x++)
			{
				fieldName = (String) fieldValueList.elementAt(x++);

				if (x >= fieldValueList.size()) break;

				if (fieldName.equals("system_gain"))
				{
					fieldValue = (String) fieldValueList.elementAt(x);

					// Only the first system_gain entry is used.
					break;
				}
			}

			// If system_gain is absent, fieldValue is null and parseInt throws, so the fallback
			// below is used.
			int value = Integer.parseInt(fieldValue);

			// Negative gain values are mapped to |value - 128|
			if (value < 0)
			{
				// Worked number: -1 becomes |-1 - 128| = 129, and -10 becomes 138. Zero and
				// positive values pass through unchanged.
				value = Math.abs(value-LssConstants.RMC_SYSTEM_GAIN_THRESHOLD);
			}

			hiddenSystemGain = String.valueOf(value);
		}
		catch (Exception e)
		{
			Audit.audit(1001, FILE,
					"Error in computing dependency for field "
							+ "system_gain" + ", exception: " + e.toString());

			// On any failure the brRMCGain value already shown is returned, so the hidden field is
			// left as it was.
			XField hiddenSystemGainField = CSSUtilities.getField(
					"lss_configuration", "brRMCGain");
			hiddenSystemGain = hiddenSystemGainField.get_current_value();
		}

		Object[] rtnValues = new Object[]
		{
		Boolean.FALSE, hiddenSystemGain, new Integer(0)
		};

		Audit.audit(1010, FILE, "Exit compute()");
		return rtnValues;
	}
}
