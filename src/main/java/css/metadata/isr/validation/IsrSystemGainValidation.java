/*
 * Turns the system_gain entry of the incoming pairs into the hidden system gain and returns it in
 * the second slot of the result array. Non-negative gains pass through unchanged; negative ones
 * are mapped using IsrConstants.RMC_SYSTEM_GAIN_THRESHOLD. When the entry is missing or can't be
 * parsed, the current value of brRMCGain is returned instead.
 */
package css.metadata.isr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.util.Audit;

/**
 * IsrSystemGainValidation returns the hidden system gain value derived
 * from the 'system_gain' field value.
 */

public class IsrSystemGainValidation implements ComputationIfc, CssConstants
{
    private static final String FILE = "IsrSystemGainValidation";

    public Object [] compute(Vector fieldValueList, Object givenWindow)
    {
        Audit.audit(1009,
            FILE,
            "Enter compute(): fieldValueList = " + fieldValueList +
            ", givenWindow = " + givenWindow);

        String hiddenSystemGain = null;

        try
        {
            String fieldName = null, fieldValue = null;

            // The scan stops at the first exact-case "system_gain" pair. If there is none,
            // fieldValue stays null and parseInt throws, which sends control to the fallback.
            for (int x = 0; x < fieldValueList.size(); x++)
            {
                fieldName = (String)fieldValueList.elementAt(x++);
                if (x >= fieldValueList.size())
                    break;

                if (fieldName.equals("system_gain"))
                {
                    fieldValue = (String)fieldValueList.elementAt(x);
                    break;
                }
            }

            int value = Integer.parseInt(fieldValue);    // negative values are offset by 128
            // With threshold T, -5 becomes |-5 - T|, which is T + 5 when T is zero or more; 0 and
            // positive values are left as they are.
            if(value < 0)
                value = Math.abs(value - IsrConstants.RMC_SYSTEM_GAIN_THRESHOLD);

            hiddenSystemGain = String.valueOf(value);
        }

        catch(Exception e)
        {
             Audit.audit(1001,
                 FILE,
                 "Error in computing dependency for field " + "system_gain" +
                 ", exception: " + e.toString());

            // The fallback returns whatever brRMCGain already holds, so a bad entry does not
            // produce a new value.
            XField hiddenSystemGainField = CSSUtilities.getField("isr_configuration", "brRMCGain");
            hiddenSystemGain = hiddenSystemGainField.get_current_value();
        }

        Object [] rtnValues =
            { Boolean.FALSE, hiddenSystemGain, new Integer(0) };

        Audit.audit(1010, FILE, "Exit compute()");
        return rtnValues;
    }
}
