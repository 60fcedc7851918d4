package css.metadata.isc.validation;

import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
 * Validates frequency fields against the channel step sizes and the
 * VHF, UHF, 700MHz and 800MHz band ranges.
 */
public class FrequencyValidator implements FieldValidatorIfc, Constants,
   CssConstants
{
   private static final String FILE = "FrequencyValidator";

   public static final int MIN_VHF_RANGE = 132000000;
   public static final int MAX_VHF_RANGE = 174000000;

   public static final int MIN_UHF_RANGE = 350000000;
   public static final int MAX_UHF_RANGE = 524000000;

   public static final int MIN_800_TX_RANGE = 851006250;
   public static final int MAX_800_TX_RANGE = 869993750;

   public static final int MIN_800_RX_RANGE = 806006250;
   public static final int MAX_800_RX_RANGE = 824993750;

   public static final int MIN_700_TX_RANGE = 762006250;
   public static final int MAX_700_TX_RANGE = 775993750;

   public static final int MIN_700_RX_RANGE = 792006250;
   public static final int MAX_700_RX_RANGE = 805993750;

   /**
    * This is the method required by the FieldValidatorIfc interface
    *
    * @param window the window of the field being validated.
    * @param field the field being validated.
    * @param fieldValue the value entered for the field.
    *
    * @return an Object (Boolean) with True for valid-data and an Object (String)
    *    for description if invalid.
    */
   public Object[] validate(Object window, Object field, String fieldValue)
   {
      Audit.audit(1009, FILE, "Enter validate(): field = " + field + " , fieldValue = " + fieldValue );

      Object[] result = new Object[2];
      Boolean fieldIsValid = Boolean.TRUE;
      String message = null;
      String fieldName = ( (XField) field).get_field_name();

      // if in ISC Other Band Trunking, must display a warning
      if ((( (XWindow) window).get_window_name()).
            equalsIgnoreCase("isc_other_band_trunking") )
      {
         DisplayObtWarning.displayWarning();
      }

      try
      {
         // Accept only numbers
         int intFreq = ValidationUtilities.frequencyToInt(fieldValue);

		   // Frequencies are whole hertz, so 174000000 is the top of the VHF band. At or below it
		   // the value must be a multiple of 6250 Hz or 2500 Hz, and above it a multiple of 6250
		   // Hz or 5000 Hz. For example, 150002500 passes the 2.5 kHz test, while 450002500 fails
		   // both tests above VHF.
		   if (intFreq <= MAX_VHF_RANGE)
         {
            if (((intFreq % 6250) != 0) && ((intFreq % 2500) != 0))
            {
               fieldIsValid = Boolean.FALSE;
               message = "Invalid Value. Please Enter A Value That Is "
                  + "Divisible By 6.25 Or 2.5 kHz";
           }
         }
         else
         {
            if (((intFreq % 6250) != 0) && ((intFreq % 5000) != 0))
            {
               fieldIsValid = Boolean.FALSE;
               message = "Invalid Value. Please Enter A Value That Is "
                  + "Divisible By 6.25 Or 5 kHz";
            }
         }

         // The band check runs only when the step check passed, so a failed step keeps its own
         // message.
         if( fieldIsValid )
         {

            // Fields are checked against the receive ranges by default, and any field whose name
            // contains "Tx" is switched to the transmit ranges.
            int min800range = MIN_800_RX_RANGE;
            int max800range = MAX_800_RX_RANGE;
            int min700range = MIN_700_RX_RANGE;
            int max700range = MAX_700_RX_RANGE;

            //if field name is Tx use the transmit ranges
            if( fieldName.indexOf("Tx") >= 0)
            {
                min800range = MIN_800_TX_RANGE;
                max800range = MAX_800_TX_RANGE;
                min700range = MIN_700_TX_RANGE;
                max700range = MAX_700_TX_RANGE;
            }

            //base frequency fields are not limited to the Tx or Rx ranges
            if (fieldName.indexOf("Base") < 0)
            {
               if ((intFreq < MIN_VHF_RANGE) ||
                  ((intFreq > MAX_VHF_RANGE) && (intFreq < MIN_UHF_RANGE)) ||
                  ((intFreq > MAX_UHF_RANGE) && (intFreq < min700range)) ||
                  ((intFreq > max700range) && (intFreq < min800range)) ||
                  (intFreq > max800range))
               {
                  fieldIsValid = Boolean.FALSE;

                  message = "Invalid Value. Please Enter A Value That Is Within\n" +
                     "Valid Ranges For Either The VHF, UHF, 700MHz OR 800MHz Bands";
               }
            }
            else
            {
               //base frequencies may lie in any of the Tx or Rx 700MHz/800MHz ranges
               if ((intFreq < MIN_VHF_RANGE) ||
                  ((intFreq > MAX_VHF_RANGE) && (intFreq < MIN_UHF_RANGE)) ||
                  ((intFreq > MAX_UHF_RANGE) && (intFreq < MIN_700_TX_RANGE)) ||
                  ((intFreq > MAX_700_TX_RANGE) && (intFreq < MIN_700_RX_RANGE)) ||
                  ((intFreq > MAX_700_RX_RANGE) && (intFreq < MIN_800_RX_RANGE)) ||
                  ((intFreq > MAX_800_RX_RANGE) && (intFreq < MIN_800_TX_RANGE)) ||
                  (intFreq > MAX_800_TX_RANGE) )
               {
                  fieldIsValid = Boolean.FALSE;

                  message = "Invalid Value. Please Enter A Value That Is Within\n" +
                   "Valid Ranges For Either The VHF, UHF, 700MHz OR 800MHz Bands";
               }
            }
         }
      }
      catch(Exception e)
      {
         Audit.audit(1002, FILE, "NumberFormatException while validating " + fieldName);
         fieldIsValid = Boolean.FALSE;
         message = "Invalid Value. Please Enter A Numeric Floating Point Value";
      }


      result[0] = fieldIsValid;
      result[1] = message;

      Audit.audit(1010, FILE, "Exit validate(): result = " + result);
      return result;
   }
}
