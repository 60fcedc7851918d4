package css.metadata.cr.validation;

import css.metadata.common.validation.ValidationUtilities;

import java.util.Enumeration;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;

public class CrValidationClass implements FieldValidatorIfc,Constants {
    private final static String FILE = "CrValidationClass";
    /**
     * These codes are compared with the string current values of the band fields, so both sides
     * must be written the same way, with no padding.
     */
    private final String BAND800 = "2";
    private final String BAND700 = "3";
    public final static int MIN_VHF_RANGE  = 132000000;
    public final static int MAX_VHF_RANGE = 174000000;
    public final static int MIN_UHF_RANGE = 380000000;
    public final static int MAX_UHF_RANGE = 520000000;
    /* The minimum and maximum TX and RX frequencies of the 800MHz and 700MHz bands */

    public final static int MIN_800_TX_RANGE  = 851006250;
    public final static int MAX_800_TX_RANGE  = 869993750;
    public final static int MIN_800_RX_RANGE  = 806006250;
    public final static int MAX_800_RX_RANGE  = 824993750;
    public final static int MIN_700_TX_RANGE  = 746006250;
    public final static int MAX_700_TX_RANGE  = 775993750;
    /**
     * In the 700 band, the RX range sits above the TX range, which is the reverse of the 800 band;
     * do not swap them to match.
     */
    public final static int MIN_700_RX_RANGE  = 776006250;
    public  final static int MAX_700_RX_RANGE  = 805993750; 

    /**
     *  validate the input values of SNMP object according to the value range of the object.
     *  @param: given_window --> Relevant window containing the SNMP object field
     *           given_field --> SNMP object field 
     *           given_fieldValue --> Value by which field value is to be verified
     *  @return rtnResult, Result depending upon success / failure, validation along with relevant message.
     *      
     */
    @Override
    public Object[] validate (Object given_window, Object given_field, String given_fieldValue){ 
        // rtnResult[0] is left null on a valid frequency inside a known band; only the fallback
        // branch sets TRUE, so callers must treat null as a pass.
        Object[] rtnResult = new Object[2];
        String txFrequencyBandValue= null;
        String rxFrequencyBandValue = null;
        // The band values come from the window's current fields, not the device; if a band field
        // is missing, its value stays null and the equals call throws.
        Enumeration _fieldsEnum = ((XWindow)given_window).getFieldsInWindow();
        while(_fieldsEnum.hasMoreElements())
        {
            XField _fld = (XField)_fieldsEnum.nextElement();
            if(_fld.get_field_name().equalsIgnoreCase("channel_brExciterTxFreqBandReq"))
                txFrequencyBandValue = _fld.get_current_value();
            else  if(_fld.get_field_name().equalsIgnoreCase("channel_brReceiverRxFreqBandReq"))
                rxFrequencyBandValue = _fld.get_current_value();
        }
        //validate the input according the TX (Tx Exciter freq band and TxFreqBand) frequency band
        if(((XField) given_field).get_field_name().equals("brExciterTxFreq")|| ((XField) given_field).get_field_name().equals("brExciterTxIdleFreqReq"))
        {
            try
            {
                // The frequency in Hz; for example 851006250 = 851.00625 MHz, which is in range and
                // divisible by 6250.
                int txFrqHz = ValidationUtilities.frequencyToInt(given_fieldValue);   
                if(txFrequencyBandValue.equals(BAND800))
                {
                    if(txFrqHz >= MIN_800_TX_RANGE  && txFrqHz  <= MAX_800_TX_RANGE)
                    {                   
                        //check if the Tx frequency  divisible by 6250 to fit in band of 800MHz
                        if ((txFrqHz % 6250) != 0) {
                            rtnResult[0] = Boolean.FALSE;
                            rtnResult[1] = "Invalid Value, Please Enter A Value That Is Divisible By 6.25 kHz";
                        }
                    }
                    else
                    {
                        rtnResult[0] = Boolean.FALSE;
                        rtnResult[1] = "Frequency Out of Range";
                    }
                }
                else if(txFrequencyBandValue.equals(BAND700))
                {
                    if(txFrqHz >= MIN_700_TX_RANGE && txFrqHz <= MAX_700_TX_RANGE)
                    {                      
                        //check if the Tx frequency  divisible by 6250 to fit in band of 700MHz
                        if ((txFrqHz % 6250) != 0) {
                            rtnResult[0] = Boolean.FALSE;
                            rtnResult[1] = "Invalid Value, Please Enter A Value That Is Divisible By 6.25 kHz";
                        }
                    }
                    else
                    {
                        rtnResult[0] = Boolean.FALSE;
                        rtnResult[1] = "Frequency Out of Range";
                    }
                }
                else {
                    //if it is out of the Tx band, return error message and return fail to validate
                    rtnResult[0] = Boolean.FALSE;
                    rtnResult[1] = "Band Out of Range";
                }
            }
            catch (Exception e)
            {
                //the Tx frequency or band could not be read, fail the validation
                rtnResult[0] = Boolean.FALSE;
                rtnResult[1] = "Invalid Value, Please Enter A Value That Is Divisible By 6.25 kHz";
            }

        }
        //validate the input according to the Rx frequency band
        else if(((XField) given_field).get_field_name().equals("brReceiverRxFreq"))
        { 
                   
            try
            {
                // Same checks as TX, but against the RX bounds and the RX band field.
                int rxFrqHz = ValidationUtilities.frequencyToInt(given_fieldValue);   
                if(rxFrequencyBandValue.equals(BAND800))
                {
                    if(rxFrqHz >= MIN_800_RX_RANGE  && rxFrqHz  <= MAX_800_RX_RANGE)
                    {
                        //check if the Rx frequency  divisible by 6250 to fit in band of 800MHz
                        if ((rxFrqHz % 6250) != 0) {
                            rtnResult[0] = Boolean.FALSE;
                            rtnResult[1] = "Invalid Value, Please Enter A Value That Is Divisible By 6.25 kHz";
                        }
                    }
                    else
                    {
                        rtnResult[0] = Boolean.FALSE;
                        rtnResult[1] = "Frequency Out of Range";
                    }
                }
                else if(rxFrequencyBandValue.equals(BAND700))
                {
                    if(rxFrqHz >= MIN_700_RX_RANGE && rxFrqHz <= MAX_700_RX_RANGE)
                    {   
                        //check if the Rx frequency  divisible by 6250 to fit in band of 700MHz
                        if ((rxFrqHz % 6250) != 0) {
                            rtnResult[0] = Boolean.FALSE;
                            rtnResult[1] = "Invalid Value, Please Enter A Value That Is Divisible By 6.25 kHz";
                        }
                    }
                    else
                    {
                        rtnResult[0] = Boolean.FALSE;
                        rtnResult[1] = "Frequency Out of Range";
                    }
                }
                else {
                    //if it is out of the Rx band, return error message and return fail to validate
                    rtnResult[0] = Boolean.FALSE;
                    rtnResult[1] = "Band Out of Range";
                }
            }
            catch (Exception e)
            {
                //the Rx frequency or band could not be read, fail the validation
                rtnResult[0] = Boolean.FALSE;
                rtnResult[1] = "Invalid Value, Please Enter A Value That Is Divisible By 6.25 kHz";
            }

        }

        else
        {
            // all other cases, skip the validation and just return pass
            rtnResult[0] = Boolean.TRUE;
        }
        return rtnResult;

    } 
}
