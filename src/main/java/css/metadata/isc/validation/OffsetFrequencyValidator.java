package css.metadata.isc.validation;

import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;
import pnm.util.Audit;

public class OffsetFrequencyValidator implements FieldValidatorIfc, Constants, CssConstants
{
	private static final String FILE = "OffsetFrequencyValidator";

	/* Method Signature:	validate( <XWindow> xwindow,
	 *								  <XField> xfield,
	 *								  <String> newFieldValue)
	 *
	 * Validator Name:		Offset Frequency Validator
	 * Platform:			ISC
	 *
	 * Questions this validation method should answer are:
	 * 1.0 Is this value numeric?
	 * 2.0 Does this value satisfy the following?
     *     2.1 For a base frequency up to 524 MHz, Offset is divisible by the channel spacing.
     *     2.2 For a higher base frequency, Offset is in increments of 250 kHz.
	 *
	 * Return parameter result[0] indicates whether the user entered value is valid
	 * or not. The possible values for result[0] are TRUE or FALSE.
	 *
	 * Return parameter result[1] contains string message to be displayed to the user.
	 * This can be set to an appropriate error message if result[0] is set to FALSE or
	 * can be set to null if result[0] is set to TRUE (i.e., value is valid).
	 *
	 */
	
	@Override
	public Object[] validate(Object g_window, Object g_field, String g_fieldValue)
    {
		Audit.audit(1009, FILE, "Enter validate(): field = " + g_field + " , fieldValue = " + g_fieldValue);
        int offset = 0;
        int intBaseFreq;
        int intChSpacing;

        Object[] _result = new Object[2];

        // Preset the result Boolean indicator to valid. This will be modified to invalid
        // through out the code, if any invalid condition occurs.
        Boolean fieldIsValid = Boolean.TRUE;
        
        // Preset the result message string to null. This will be changed throughout the code
        // in case the value is invalid
        String message = null;

        DisplayObtWarning.displayWarning();
		
		try 
        {
			Object thisRowId = ((XField)g_field).get_row_id();

			// Convert the user inputted value to an integer
			offset = ValidationUtilities.offsetToInt(g_fieldValue);
            
            XField baseFreqFld = TableDataStructure.getBandPlanField(thisRowId, TableDataStructure.BASE_FREQ_INDEX);

            XField chSpacingFld = TableDataStructure.getBandPlanField(thisRowId, TableDataStructure.CHAN_SPACING_INDEX);

            if (baseFreqFld == null)
            {
				// A missing base frequency lets the value through with only a warning message, so
				// result[1] can be non-null even when result[0] is TRUE.
				fieldIsValid = Boolean.TRUE;
            	message = "Unable To Determine Frequency Band. Value Is Not Validated!";               
            }
            else
            {
	            intBaseFreq = ValidationUtilities.frequencyToInt(baseFreqFld.get_current_value());
	            
				// At or below the top of the UHF band the channel spacing is the step size, and
				// above it a fixed 250 kHz step applies.
				if (intBaseFreq <= FrequencyValidator.MAX_UHF_RANGE)
				{
					intChSpacing = ValidationUtilities.channelSpacingToInt(chSpacingFld.get_current_value());
					// A channel spacing of zero throws ArithmeticException, which lands in the
					// catch and is reported as a non-numeric value. A missing spacing field throws
					// NullPointerException, with the same result.
					if (offset % intChSpacing != 0)
					{
						fieldIsValid = Boolean.FALSE;
						message = "Invalid Value. Please Enter A Value That Is Divisible By The Channel Spacing";
					}
				}
				else
				{
					// Example: an offset of 750000 passes, and 600000 fails.
					if (offset % 250000 != 0)
					{
						fieldIsValid = Boolean.FALSE;
						message = "Invalid Value. Please Enter A Value That Is In Increments Of 250 kHz";
					}
				}
            }
		}
		catch (Exception e)
		{		
			// Every exception is logged as a NumberFormatException, including the null and
			// division failures above.
			Audit.audit(1002, FILE, "NumberFormatException while validating " + ((XField)g_field).get_field_name()); 
			
			fieldIsValid = Boolean.FALSE;
			message = "Invalid Value. Please Enter A Numeric Floating Point Value";
		}

         // Set the return parameter to the measured validation output
         _result[0] = fieldIsValid;
		 _result[1] = message;
		 
		 Audit.audit(1010, FILE, "Exit validate(): result = " + _result);
		 return _result;
	}
}
