/*
 * Validates a frequency typed into the transmit or receive field of the lss_channel window and
 * reports the outcome as a two-element array. The edited field's name picks the branch; the text
 * is turned into an integer by ValidationUtilities.frequencyToInt and accepted when it lies in a
 * known band and is a multiple of 6250 or 5000, or when it is 0. A failure stores Boolean.FALSE
 * and a message; an accepted value leaves both elements null. For the transmit field, an accepted
 * value also sets whether the auto-calculate field is editable.
 */
package css.metadata.lss.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;
import pnm.util.Audit;

//this is an implementation of FieldValidatorIfc
public class LssValidationClass implements FieldValidatorIfc, Constants, CssConstants
{
    //------------------------------------------------------------
    // Private variables
    //------------------------------------------------------------
    private static final String FILE = "LssValidationClass";
    /**
     * The three invalid-value messages share one text, so callers see the same message whichever
     * band failed.
     */
    private static final String FREQ_800_INVALID_VALUE = "Invalid Value, Please Enter A Value That Is Divisible By 6.25 or 5.00 kHz.";
    private static final String FREQ_VHF_INVALID_VALUE = "Invalid Value, Please Enter A Value That Is Divisible By 6.25 or 5.00 kHz.";
    private static final String FREQ_ALL_INVALID_VALUE = "Invalid Value, Please Enter A Value That Is Divisible By 6.25 or 5.00 kHz.";
    private static final String FREQ_ALL_OUT_OF_RANGE = "Frequency Out of Range.";
    /**
     * A value passes the step check if either divisor leaves no remainder: 851012500 % 6250 is 0
     * and passes, while 851001000 leaves 1000 for both divisors and is rejected.
     */
    private static final int DIV_6250 = 6250;
    private static final int DIV_5000 = 5000;


    //------------------------------------------------------------
    //------------------------------------------------------------
    public Object[] validate(Object given_window, Object given_field, String given_fieldValue)
    {
        Audit.audit(1009, FILE, "Enter validate(): given_fieldValue = " + given_fieldValue);

        //the return value of the function
        Object[] rtnResult = new Object[2];

        int freq = 0;

        // auto calculate and receive frequency fields of the channel window
        CSSUtilities.waitForWindowReady("lss_channel");
        // The wait comes first so that these lookups find the channel window's fields; the
        // transmit branch below changes both of them.
        XField autoCalc = CSSUtilities.getField("lss_channel", "lss_autocalculate_freq");
        XField rxFreqField = CSSUtilities.getField("lss_channel", "lss_channel_rx_freq");

        String fieldName;
        // given_field must be an XField, or the cast throws before any try block.
        fieldName = ((XField) given_field).get_field_name();
        
        if (fieldName.equals("lss_channel_tx_freq")) 
        {
            try
            {
                // A parse failure throws and lands in the catch below, so non-numeric text is
                // reported as an invalid value, not as out of range.
                freq = ValidationUtilities.frequencyToInt(given_fieldValue);
                if(((freq >= LssConstants.MIN_800_TX_RANGE) && (freq <= LssConstants.MAX_800_TX_RANGE)) || 
                    (freq >= LssConstants.MIN_700_TX_RANGE) && (freq <= LssConstants.MAX_700_TX_RANGE) ||
                    (freq >= LssConstants.MIN_UHF_TX_RANGE) && (freq <= LssConstants.MAX_UHF_TX_RANGE))                   
                {
                    if( !((freq % DIV_6250 == 0) || (freq % DIV_5000 == 0))) {
                        rtnResult[0] = Boolean.FALSE;
                        rtnResult[1] = FREQ_ALL_INVALID_VALUE;
                    }
                    else {
                        // the 350-524 MHz range has no auto-calculated receive frequency
                        if ((freq >= LssConstants.MIN_UHF_TX_RANGE) && (freq <= LssConstants.MAX_UHF_TX_RANGE)) {
                            // In this band the auto-calculate field is forced to "2" and locked,
                            // and the receive field is unlocked because nothing will compute it.
                            CSSUtilities.setFieldValue(autoCalc, "2");
                            CSSUtilities.disableField(autoCalc);
                            CSSUtilities.enableField(rxFreqField);
                        }
                        else
                            CSSUtilities.enableField(autoCalc);
                    }
                }
                else if (((LssConstants.MIN_VHF_TX_RANGE <= freq) && (freq <= LssConstants.MAX_VHF_TX_RANGE))) {
                    if( !((freq % DIV_6250 == 0) || (freq % DIV_5000 == 0))) {
                        rtnResult[0] = Boolean.FALSE;
                        rtnResult[1] = FREQ_ALL_INVALID_VALUE;
                    }
                    else {
                        // VHF transmit values get the same locking as the UHF band once they pass
                        // the step check.
                        CSSUtilities.setFieldValue(autoCalc, "2");
                        CSSUtilities.disableField(autoCalc);
                        CSSUtilities.enableField(rxFreqField);            
                    }
                }
                // 0 means the frequency is not configured.
                else if (freq == 0) {
                    //disable autocalc field
                    CSSUtilities.setFieldValue(autoCalc, "2");
                    CSSUtilities.disableField(autoCalc);
                    CSSUtilities.enableField(rxFreqField);            
                }
                else {
                    // Non-zero values outside every transmit range end here.
                    rtnResult[0] = Boolean.FALSE;
                    rtnResult[1] = FREQ_ALL_OUT_OF_RANGE;
                }
            }           
            catch(Exception e)
            {
                rtnResult[0] = Boolean.FALSE;
                rtnResult[1] = FREQ_ALL_INVALID_VALUE;
            }
        }
        else if (fieldName.equals("lss_channel_rx_freq")) 
        {
            try
            {
                // The receive branch checks the RX constants and has no side effects on other
                // fields.
                freq = ValidationUtilities.frequencyToInt(given_fieldValue);
                if(((freq >= LssConstants.MIN_800_RX_RANGE) && (freq <= LssConstants.MAX_800_RX_RANGE)) ||
                   (freq >= LssConstants.MIN_700_RX_RANGE) && (freq <= LssConstants.MAX_700_RX_RANGE) ||
                   (freq >= LssConstants.MIN_UHF_RX_RANGE) && (freq <= LssConstants.MAX_UHF_RX_RANGE))                   
                {
                    if( !((freq % DIV_6250 == 0) || (freq % DIV_5000 == 0))) {
                        rtnResult[0] = Boolean.FALSE;
                        rtnResult[1] = FREQ_ALL_INVALID_VALUE;
                    }
                }
                else if (((LssConstants.MIN_VHF_RX_RANGE <= freq) && (freq <= LssConstants.MAX_VHF_RX_RANGE))) {
                    if( !((freq % DIV_6250 == 0) || (freq % DIV_5000 == 0))) {
                        rtnResult[0] = Boolean.FALSE;
                        rtnResult[1] = FREQ_ALL_INVALID_VALUE;
                    }
                }
                // 0 means the frequency is not configured.
                else if (freq == 0) {
                    // do nothing
                }
                else {
                    rtnResult[0] = Boolean.FALSE;
                    rtnResult[1] = FREQ_ALL_OUT_OF_RANGE;
                }
            }
            catch(Exception e) 
            {
                rtnResult[0] = Boolean.FALSE;
                rtnResult[1] = FREQ_ALL_INVALID_VALUE;
            }
        }
        else
        {
            // Any other field is accepted outright with Boolean.TRUE.
            Audit.audit(1010, FILE, "validate():  Never reached safety block" ); 
            rtnResult[0] = Boolean.TRUE;
        }

        Audit.audit(1010, FILE, "Exit validate(): result = " + rtnResult[0]);
        // Failures always store the Boolean.FALSE constant, so the reference test finds them; an
        // accepted value leaves null and skips the message log.
        if (rtnResult[0] == Boolean.FALSE)
            Audit.audit(1010, FILE, "Exit validate(): string = " + rtnResult[1]);

        return rtnResult;
    }
}
