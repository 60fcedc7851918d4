package css.metadata.hpdsc.validation;

import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
 * Channel Spacing Validator
 *
 *	Resets the band plan channel spacing to the default when it is invalid.<br>
 */
public class ChannelSpacingValidator implements ComputationIfc, Constants, CssConstants
{
	private static final String FILE = "ChannelSpacingValidator";
	private final String DEFAULT_SPACING = "6.25";
	ChannelSpacingFieldValidator channelValidator = new ChannelSpacingFieldValidator();  

	/**
	 *
	 * @param  fieldValueList Vector list of fields that trigger this computation from the given page
	 *
	 * @return Object[] value where
	 * <ul>
	 * <li>value[0] is a Boolean object that indicates success (true) or fail (false) </li>
	 * <li>value[1] is a String object of the new value for this field.</li>
	 * <li>value[2] is an Integer object, always 0.</li>
	 * </ul>
	 */
	public Object[] compute(Vector fieldValueList, Object givenWindow)
	{
		Audit.audit(1009, FILE, "Enter compute(): fieldValueList = " + fieldValueList);
		Object []rtnValues = {Boolean.TRUE, "0", new Integer(0)};

		// Runs only when the window is not being populated; otherwise the placeholder "0" is
		// returned as the new value.
		if (((XWindow)givenWindow).get_populating_window() == 0)
		{
			try
			{
				String baseFreqStr = null;
				String chSpacingStr = null;
				
				int x = 0;
				// The list alternates name and value, so each pass consumes two entries; an
				// odd-length list throws and falls back to the default.
				while (x < fieldValueList.size())
				{
					String fieldName = (String)fieldValueList.elementAt(x++);
					String fieldValue = (String)fieldValueList.elementAt(x++);

					
					if (fieldName.equalsIgnoreCase("freqBandPlanRxBaseFreq"))
						baseFreqStr = fieldValue;
					else if (fieldName.equalsIgnoreCase("freqBandPlanRxChlSpacing"))
						chSpacingStr = fieldValue;
				}	
				// Throws if the base frequency is not numeric
				ValidationUtilities.frequencyToInt(baseFreqStr);
				// A missing spacing entry leaves chSpacingStr null, so this conversion is expected
				// to throw and the catch applies the default.
				int chSpacing = ValidationUtilities.channelSpacingToInt(chSpacingStr);
				rtnValues[1] = chSpacingStr;
				// If the Channel Spacing is not Evenly Divisable to 6.25
				if (!channelValidator.verify(chSpacing))
				{
					rtnValues[1] = DEFAULT_SPACING;
				}
			}
			catch (Exception e)
			{
				Audit.error(FILE, e.toString() + " Configured field has a non numeric value");
				rtnValues[1] = DEFAULT_SPACING;
			}
		}
		Audit.audit(1010, FILE, "Exit compute(): rtnValues = " + rtnValues);
		return rtnValues;
	}
}
