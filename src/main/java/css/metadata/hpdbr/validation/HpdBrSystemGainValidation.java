package css.metadata.hpdbr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.util.Audit;

/**
 * HpdBrSystemGainValidation, implements ComputationIfc, looks at
 * field system_gain: if negative, use absolute value of RMC gain
 * mapping formula
 */
public class HpdBrSystemGainValidation implements ComputationIfc, CssConstants 
{
    //==================================================================
    // Private Data
    //==================================================================

    /** FILE name: used for audit message */
    private static final String FILE = "HpdBrSystemGainValidation";


    //==================================================================
    // ComputationIfc Implementation
    //==================================================================

    /**
     * This method checks values from field name:system_gain set by UI user:
     * if it is negative, set hidden brRMCGain field using absolute
     * value of its associated RMC gain mapping formula
     * @param fieldValueList - values from field name:system_gain
     * @param givenWindow - given window
     * @return Object[] - first element is a boolean value (false override);
     *                  - second element is the value of the hidden field
     *                    that will be set; 
     *                  - third element is 0.
     */
    public Object[] compute(Vector fieldValueList, Object givenWindow)
    {
      // Audit this call of compute
      Audit.audit(
          1009,
          FILE,
          "Enter compute(): fieldValueList = " + fieldValueList +
          ", givenWindow = " + givenWindow);

      // Initialize local variables
      String hiddenSystemGain = null;

      // If the value is missing or not numeric, the catch block keeps the current hidden value
      // unchanged.
      try 
      {
          String fieldName = null;
          String fieldValue = null;

          // The list holds name/value pairs; a trailing name with no value ends the loop.
              // Iterate through field value list.
              for (int x=0; x<fieldValueList.size(); x++)
              {
                // Get fieldName
                fieldName = (String)fieldValueList.elementAt(x++);
                // Done, if we've reached end of field value list
                if (x >= fieldValueList.size()) break;
                // Take the value of system_gain
                if (fieldName.equals("system_gain"))
                { 
                    fieldValue = (String)fieldValueList.elementAt(x);
                    break;
                }
              }
          // if negative, use absolute value of RMC gain mapping formula
          int value = Integer.parseInt(fieldValue);
          // Negative UI gains are stored offset from 128; for example, -5 becomes |-5 - 128| =
          // 133. Values of zero or more pass through unchanged.
          if( value < 0 )
             value = Math.abs(value - HpdBrConstants.RMC_SYSTEM_GAIN_THRESHOLD);
          hiddenSystemGain = String.valueOf(value);
      }
      catch (Exception e)
      {
          Audit.audit(
                  1001,
                  FILE,
                  "Error in computing dependency for field " + "system_gain" + 
                  ", exception: " + e.toString());
          // On failure the hidden brRMCGain keeps its current value, so it is not cleared.
          XField hiddenSystemGainField  =
              CSSUtilities.getField(
                  "hpdbr_configuration",
                  "brRMCGain");
          hiddenSystemGain = hiddenSystemGainField.get_current_value();
      }
      
      // return disabled and hiddenSystemGain
      Object[] rtnValues = { Boolean.FALSE, hiddenSystemGain, new Integer(0)};
      Audit.audit(
              1010,
              FILE,
              "Exit compute()");
      // The second element carries the value assigned to the hidden brRMCGain field.
      return rtnValues;
    }
}
