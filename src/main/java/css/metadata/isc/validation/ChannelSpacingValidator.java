package css.metadata.isc.validation;

import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
 * Checks that the receive channel spacing is a multiple of a step that depends on the band's base
 * frequency.
 */
public class ChannelSpacingValidator implements FieldValidatorIfc, 
      ComputationIfc, Constants, CssConstants
{
    private static final String FILE = "ChannelSpacingValidator";
    /**
     * Used by compute when the spacing cannot be parsed.
     */
    private final String DEFAULT_SPACING = "6.25";
        
    /** Constructor */
    public ChannelSpacingValidator()
    {
    }
    
    /** Validates the channel spacing value against the band's base frequency */
    @Override
    public Object[] validate(Object g_window, Object g_field, 
        String g_fieldValue)
    {
        Audit.audit(1009, FILE, "Enter validate(): field = " + g_field +
            " , fieldValue = " + g_fieldValue);
        
        /**
        * The _result will be stored in this array. 
        * | validity of field = result[0] | error message = result[1] |
        */        
        Object[] _result = new Object[2];
        
        /**
        * Local declarations
        */
        Boolean fieldIsValid = Boolean.TRUE;
        String message = null;    
                        
        // Shows the OBT caution once per session, before any check is made.
        DisplayObtWarning.displayWarning();
        
        try
        {
   	        /**
	         * Fetch base frequency and band plan for spacing field
	         */
            Object thisRowId = ((XField) g_field).get_row_id();
            int spacing = ValidationUtilities.offsetToInt(g_fieldValue);
            XField baseFreqFld = TableDataStructure.getBandPlanField(thisRowId, TableDataStructure.BASE_FREQ_INDEX);
	            
	        /**
	         * Check to see if baseFreqFld was found
	         */
	         if (baseFreqFld == null)
	         {
	            // Without a base frequency the value is accepted, with a warning message returned
	            // as well.
	            fieldIsValid = Boolean.TRUE;
                    message = "Unable To Determine Frequency Band. Value Is Not Validated!";   	    
	         }
	         else
	         {
	            /**
	             * Check if the value is divisible by 2500 or 6250 for frequencies under 
	             * and including 174MHz
	             */
	             int intBaseFreq = ValidationUtilities.frequencyToInt(baseFreqFld.get_current_value());             
	             // The value is compared in Hz: 174000000 is 174 MHz, and that limit falls in the
	             // lower band.
	             if (intBaseFreq <= FrequencyValidator.MAX_VHF_RANGE)
	             {
	                 // 12500 passes both ways, 7500 passes through 2500, and 3000 fails.
	                 if (spacing % 2500 == 0 || spacing % 6250 == 0)
        	         {
    	            	     // Value is OK 
	                 }	                 
            	       else
            	       {
                    	        fieldIsValid = Boolean.FALSE;
	                        message = "Invalid Value. Please Enter A Value That Is Divisible By Either 2.5 Or 6.25 kHz"; 
            	       }
	             }
	        
	             /**
	             * Check if the value is divisible by 5000 or 6250 for frequencies above 174MHz
	             */
	            
	             else
	             {
	                 // 10000 passes through 5000 and 18750 through 6250, but 7500 fails.
	                 if (spacing % 5000 == 0 || spacing % 6250 == 0)
        	         {
    	            	     // Value is Ok
	                 }	                 
            	       else
            	       {
                    	        fieldIsValid = Boolean.FALSE;
	                        message = "Invalid Value. Please Enter A Value That Is Divisible By Either 5 Or 6.25 kHz"; 
            	       }
      	         }	               
	             }
            }
	    catch (Exception e)
            {        
         	// Any exception, not only a parse failure, marks the value invalid with the numeric
         	// message.
         	Audit.audit(1002, FILE, "NumberFormatException while validating " +
         	    ((XField) g_field).get_field_name());      
            fieldIsValid = Boolean.FALSE;
            message = "Invalid Value. Please Enter A Numeric Floating Point Value";            
            }
        
        /**
        * The result of the test case is stored into the _result array.
        */
        
        _result[0] = fieldIsValid;
        _result[1] = message;
        
        Audit.audit(1010, FILE, "Exit validate(): result = " + _result);
        
        return _result;                    
    }
    
    /**
     * The return value is an array of Object where:
     * array[0] (Boolean) =  visibility of field, 
     * array[1] (String) = value to be displayed in the field 
     * array[2] (Number) = Table row number for the MVC
     */
    public Object[] compute(Vector fieldValueList, Object givenWindow)
    {
        Audit.audit(1009, FILE, "Enter compute(): fieldValueList = " +
            fieldValueList);
            
        // Element 1 is replaced by the spacing to show; the others stay fixed.
        Object[] rtnValues = {Boolean.TRUE, "0", new Integer(0)};
        
        String baseFreqStr = null;
        String chSpacingStr = null;
        
        // Does nothing while the window is being populated.
        if (((XWindow)givenWindow).get_populating_window() == 0)
        {
            try
            {
                // The list holds name/value pairs, two elements per pass.
                int x = 0;
                
		/**
		 * Pick out baseFrequency and channelSpacing
		 */
                while(x < fieldValueList.size())
                {
                    String fieldName = (String) fieldValueList.
                        elementAt(x++);
                    String fieldValue = (String) fieldValueList.
                        elementAt(x++);
                           
                    if (fieldName.equalsIgnoreCase("freqBandPlanRxBaseFreq"))
                    {
                        baseFreqStr = fieldValue;
                    } 
                    else if (fieldName.equalsIgnoreCase("freqBandPlanRxChlSpacing"))
                    {
                        chSpacingStr = fieldValue;
                    }
                }
                
                int baseFreq     = ValidationUtilities.frequencyToInt(baseFreqStr);
                int chSpacing  = ValidationUtilities.channelSpacingToInt(chSpacingStr);      
                // The entered text is kept unless the rule below rejects it.
                rtnValues[1] = chSpacingStr;
               
	       /** 
		* Apply rule verbatim and set return value to DEFAULT_SPACING if channel 
		* is not valid.
		*/          
                if (baseFreq > FrequencyValidator.MAX_VHF_RANGE)
                {
                    // Only the band above 174 MHz is corrected here; lower-band spacings pass
                    // through unchanged, even those validate would reject.
                    if (chSpacing % 5000 != 0 && chSpacing % 6250 != 0)
                    {
                    	rtnValues[1] = DEFAULT_SPACING;
                    }
                }
            }
            catch(Exception e)
            {
                Audit.error(FILE, e.toString() + " Configured field has a non numeric value");
                // A missing or non-numeric value falls back to the default spacing.
                rtnValues[1] = DEFAULT_SPACING;
            }
        }        
                
        Audit.audit(1010, FILE, "Exit compute(): rtnValues = " + rtnValues);
        return rtnValues;     
    }
}
