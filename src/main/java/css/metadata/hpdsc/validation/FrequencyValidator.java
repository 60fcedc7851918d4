/*
 * Validates a frequency typed into a screen field and returns a pair: a Boolean and a message,
 * null when valid. On the hpdsc_other_band_trunking window it first shows the one-time warning.
 * The value must parse, be a multiple of 6250 (the 6.25 kHz step in the message) and lie in a band
 * window. A field name containing "Tx" selects the transmit limits; any other name selects the
 * receive limits. A name containing "Base" skips that per-direction check and is tested only
 * against the union of all four windows.
 */
package css.metadata.hpdsc.validation;

import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.util.Audit;

public class FrequencyValidator implements FieldValidatorIfc, Constants, CssConstants
{
    private static final String FILE = "FrequencyValidator";

    /**
     * Inclusive window bounds, in the same units that frequencyToInt returns. In the 700 pair, TX
     * lies below RX; in the 800 pair, RX lies below TX.
     */
    public static final int MIN_800_TX_RANGE = 851012500;
    public static final int MAX_800_TX_RANGE = 869987500;
    public static final int MIN_800_RX_RANGE = 806012500;
    public static final int MAX_800_RX_RANGE = 824987500;
    public static final int MIN_700_TX_RANGE = 764012500;
    public static final int MAX_700_TX_RANGE = 775987500;
    public static final int MIN_700_RX_RANGE = 794012500;
    public static final int MAX_700_RX_RANGE = 805987500;

    /**
     *	Validate the value entered into a screen field.<br>
     */
    public Object[] validate(Object g_window, Object g_field, String g_fieldValue)
    {
        Audit.audit(1009, FILE, "Enter validate(): field = " + g_field + " , fieldValue = " + g_fieldValue);
        Object []_result = new Object[2];
        Boolean fieldIsValid = Boolean.TRUE;
        String message = null;
        String fieldName = ((XField)g_field).get_field_name();

        // Show the one-time warning on the Other Band Trunking window
        if (((XWindow)g_window).get_window_name().equalsIgnoreCase("hpdsc_other_band_trunking"))
            DisplayObtWarning.displayWarning();

        try
        {
            int intFreq = ValidationUtilities.frequencyToInt(g_fieldValue);

			// Are we alligned to a 6.25khz boundary?
            if ((intFreq % 6250) != 0)
            {
                fieldIsValid = Boolean.FALSE;
                message = "Invalid Value. Please Enter A Value That Is Divisible By 6.25 kHz";
            }

            // Range checks run only after the step check passes, so a misaligned value always gets
            // the step message.
            if (fieldIsValid)
            {
                // Default is to use RX values
                int min800range = MIN_800_RX_RANGE;
                int max800range = MAX_800_RX_RANGE;
                int min700range = MIN_700_RX_RANGE;
                int max700range = MAX_700_RX_RANGE;

                // This is a Tx validation, use different limits
                if (fieldName.indexOf("Tx") >= 0)
                {
                    min800range = MIN_800_TX_RANGE;
                    max800range = MAX_800_TX_RANGE;
                    min700range = MIN_700_TX_RANGE;
                    max700range = MAX_700_TX_RANGE;
                }

				// a non-base frequency field must be within the Rx or Tx range
				if ((fieldName.indexOf("Base") < 0) &&
					((intFreq < min700range) ||
					((intFreq > max700range) && (intFreq < min800range)) ||
					(intFreq > max800range)))
				{
					// For example, 770000000 is a multiple of 6250 but lies below the 700 RX
					// minimum, so a non-base Rx field rejects it here. A field whose name contains
					// "Base" passes it, because 770000000 falls inside the 700 TX window.
					fieldIsValid = Boolean.FALSE;
					message = "Invalid Value. Please Enter A Value That Is Within\nValid Ranges For Either The 700MHz OR 800MHz Bands";
				}
				// is it in an "invalid" range?
				else if ((intFreq < MIN_700_TX_RANGE) ||
				 ((intFreq > MAX_700_TX_RANGE) && (intFreq < MIN_700_RX_RANGE)) ||
				 ((intFreq > MAX_700_RX_RANGE) && (intFreq < MIN_800_RX_RANGE)) ||
				 ((intFreq > MAX_800_RX_RANGE) && (intFreq < MIN_800_TX_RANGE)) ||
				 (intFreq > MAX_800_TX_RANGE))
				{
					// A non-base value that passed the first check already lies inside two of
					// these four windows, so only "Base" fields can fail here.
					fieldIsValid = Boolean.FALSE;
					message = "Invalid Value. Please Enter A Value That Is Within\nValid Ranges For Either The 700MHz OR 800MHz Bands";
				}
            }
        }
        catch (Exception e)
        {
            // Any exception, including a failed cast of the window or field, is reported as
            // non-numeric input.
            Audit.audit(1002, FILE, "NumberFormatException while validating " + fieldName);
            fieldIsValid = Boolean.FALSE;
            message = "Invalid Value. Please Enter A Numeric Floating Point Value";
        }

        _result[0] = fieldIsValid;
        _result[1] = message;
        Audit.audit(1010, FILE, "Exit validate(): result = " + _result);
        return _result;
    }
}
