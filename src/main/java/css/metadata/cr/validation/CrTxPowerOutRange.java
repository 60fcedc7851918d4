package css.metadata.cr.validation;

import java.util.Enumeration;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;

/**
 * This class gets the current values for min and max output power from
 * the brPwrAmpTxPwrOutMin and brPwrAmpTxPwrOutMax fields and returns a
 * message if the value entered does not lie in that range.
 */

public class CrTxPowerOutRange implements FieldValidatorIfc, Constants
{

	   /**
	    * Tag naming this class; it is not used.
	    */
	   private static final String FILE = "CrTxPowerOutRange";

	   public CrTxPowerOutRange()
	   {
	   }
	   /**
	    * This method will validate the given value for the field, if invalid
	    * it will return the message corresponding to field with invalid data
	    * @param given_window Window
	    * @param given_field Field
	    * @param given_fieldValue Value selected
	    * @return Object[] array containing field state(valid/invalid) and string(message)
	    */
	   public Object[] validate(Object given_window, Object given_field, String given_fieldValue)
	   {
		  // Returns valid with no message when the value is within the bounds; the bounds are
		  // inclusive.
		  Object [] _result = new Object[2];
		  XField fld = null;
		  int min = 0;
		  int max = 0;
		  int fieldValue = 0;
		  int count = 0;
          Boolean _fieldIsValid = Boolean.TRUE;
          String _message = null;

           //This XField enumeartion is needed to get the current values of the
           //Min and Max output power to compare it with user entered value once it enters the field
           Enumeration fieldsEnum = XField.getInstances();
           while(fieldsEnum.hasMoreElements())
           {
              fld = (XField) fieldsEnum.nextElement();
               // Stops after two matches; if either name occurs twice, the other bound may be left
               // at 0.
               if (count == 2)
			   {
				   break;
			   }
			   if (fld.get_field_name().equalsIgnoreCase("brPwrAmpTxPwrOutMin"))
			   {
				   min = Integer.parseInt(fld.get_current_value());
				   count++;
			   }
			   if (fld.get_field_name().equalsIgnoreCase("brPwrAmpTxPwrOutMax"))
			   {
				   max = Integer.parseInt(fld.get_current_value());
				   count++;
			   }
           }
           // A non-numeric entry or bound throws NumberFormatException out of this method.
           fieldValue = Integer.parseInt(given_fieldValue);
          if ((fieldValue < min) || (fieldValue > max))
          {
              _fieldIsValid = Boolean.FALSE;
              _message = "The Value Entered Should Be In The Range of " + min + " and " + max + ".";
          }

          _result[0] = _fieldIsValid;
          _result[1] = _message;
          return _result;
        } // end of validate()

}
