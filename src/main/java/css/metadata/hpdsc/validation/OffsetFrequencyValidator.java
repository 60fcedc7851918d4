/*
 * Validates an offset typed into a band-plan row and returns a pair: a Boolean and a message, null
 * when valid. It shows the one-time warning, parses the offset with offsetToInt and parses the
 * same row's base frequency, so non-numeric text in either field rejects the entry. The offset
 * must be a whole multiple of 250000, which the message shows as 250 kHz.
 */
package css.metadata.hpdsc.validation;

import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;
import pnm.util.Audit;

public class OffsetFrequencyValidator implements FieldValidatorIfc, Constants, CssConstants
{
    private static final String FILE = "OffsetFrequencyValidator";

    /**
     *	Validate the value entered into a screen field.<br>
     */
    public Object[] validate(Object g_window, Object g_field, String g_fieldValue)
    {
        Audit.audit(1009, FILE, "Enter validate(): field = " + g_field + " , fieldValue = " + g_fieldValue);
        Object []_result = new Object[2];
        Boolean fieldIsValid = Boolean.TRUE;
        String message = null;

        // Show the one-time Other Band warning
        DisplayObtWarning.displayWarning();

        try
        {
            Object thisRowId = ((XField)g_field).get_row_id();
            int offset = ValidationUtilities.offsetToInt(g_fieldValue);

            XField baseFreqFld = TableDataStructure.getBandPlanField(thisRowId, TableDataStructure.BASE_FREQ_INDEX);
            // A missing base field leaves the value valid with a notice. The step check below
            // still runs and replaces that notice if it fails.
            if (baseFreqFld == null)
            {
                fieldIsValid = Boolean.TRUE;
                message = "Unable To Determine Frequency Band. Value Is Not Validated!";
            }
            else
            {
				// Throws if the base frequency is not numeric
				ValidationUtilities.frequencyToInt(baseFreqFld.get_current_value());
            }

            // For example, 500000 leaves remainder 0 and passes, while 300000 leaves 50000 and is
            // rejected. Zero and negative multiples also pass.
            if (offset % 250000 != 0) 
                {
                    fieldIsValid = Boolean.FALSE;
			        message = "Invalid Value. Please Enter A Value That Is Increments Of 250 kHz";
                }
        }
        catch (Exception e)
        {
            // Failures in parsing the offset or the base frequency both end here with the same
            // message.
            Audit.audit(1002, FILE, "NumberFormatException while validating " + ((XField)g_field).get_field_name());
            fieldIsValid = Boolean.FALSE;
            message = "Invalid Value. Please Enter A Numeric Floating Point Value";
        }

        _result[0] = fieldIsValid;
        _result[1] = message;
        Audit.audit(1010, FILE, "Exit validate(): result = " + _result);
        return _result;
    }

}
