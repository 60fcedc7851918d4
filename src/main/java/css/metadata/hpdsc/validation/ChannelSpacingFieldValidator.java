/*
 * Checks a channel-spacing value typed into a band-plan row. It shows the one-time warning from
 * DisplayObtWarning, then parses the text with offsetToInt and finds the base-frequency field of
 * the same row. The value is accepted only if it is a whole multiple of 6250, the step that the
 * message calls 6.25 kHz. The result is a pair: a Boolean for validity and a message, which stays
 * null when the value is valid.
 */
package css.metadata.hpdsc.validation;

import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;
import pnm.util.Audit;

public class ChannelSpacingFieldValidator implements FieldValidatorIfc, Constants, CssConstants
{
    private static final String FILE = "ChannelSpacingFieldValidator";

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
            // A parse failure here jumps to the catch below, so the row lookup is skipped.
            int spacing = ValidationUtilities.offsetToInt(g_fieldValue);

            XField baseFreqFld = TableDataStructure.getBandPlanField(thisRowId, TableDataStructure.BASE_FREQ_INDEX);
            // With no base-frequency field the value still passes, but the notice is returned as
            // the message.
            if (baseFreqFld == null)
            {
                fieldIsValid = Boolean.TRUE;
                message = "Unable To Determine Frequency Band. Value Is Not Validated!";
            }
            else if (!verify(spacing))
            {
                fieldIsValid = Boolean.FALSE;
                message = "Invalid Value. Please Enter A Value That Is Divisible By 6.25 kHz";
            }
        }
        catch (Exception e)
        {
            // Any exception from the cast, the parse or the lookup ends up here and is reported as
            // non-numeric input.
            Audit.audit(1002, FILE, "NumberFormatException while validating " + ((XField)g_field).get_field_name());
            fieldIsValid = Boolean.FALSE;
            message = "Invalid Value. Please Enter A Numeric Floating Point Value";
        }

        _result[0] = fieldIsValid;
        _result[1] = message;
        Audit.audit(1010, FILE, "Exit validate(): result = " + _result);
        return _result;
    }

    /**
     * Verify Channel Spacing Mod 6.25kHZ
     *
     * @param g_chSpacing 	integer value for Ch Spacing
     */
    public boolean verify(int g_chSpacing)
    {
        boolean result = true;
        // For example, 12500 % 6250 is 0 and passes, while 10000 % 6250 is 3750 and fails. Zero
        // and negative multiples such as -6250 also give 0 and pass.
        if ((g_chSpacing % 6250) != 0)
            result = false;
        return result;
    }
}
