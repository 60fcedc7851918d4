/*
 * Checks an LSS object before it is written and returns false to block the write. First it syncs
 * the channel window with the current transmit frequency: the receive field is locked when
 * auto-calculation is on, and the auto-calculate field is unlocked in the two auto-calculable
 * ranges. For operations other than save and save as, it then reads six device limits by SNMP from
 * the connected address. It checks, in order, the requested power, the battery-backup power, the
 * transmit frequency and the receive frequency against those limits. At the first failure it shows
 * an error popup, writes the device limits into the matching fields and returns false.
 */
package css.metadata.lss.validation;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.popup.ErrorPopup;
import css.metadata.common.validation.ValidationUtilities;

import java.util.Enumeration;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.util.Audit;

/**
 * Implements ObjectValidatorIfc; validate(Object[]) is its only method.
 */
public class LssWriteValidator implements ObjectValidatorIfc, CssConstants 
{  
    //------------------------------------------------------------
    // Constants
    //------------------------------------------------------------
    private final String FILE = "LssWriteValidator";

    /**
     * args[0] is compared with these by reference, so the device check is skipped only for these
     * same String instances; Java interns equal literals, so a caller passing the literal "save"
     * matches.
     */
    private static final String SAVE_OPERATION = "save";
    private static final String SAVEAS_OPERATION = "save as";


    /**
     * Validate an object's field values.
     *
     * @param args Object[] the arguments.
     * @return boolean TRUE if the object can be written, FALSE if not.
     */
    public boolean validate(Object[] args) 
    {    
        Audit.audit(1009, FILE, "Enter validate(): args = " + args);

        // The order of these names sets the meaning of fieldValues[0..5] below: power min, power
        // max, transmit min, transmit max, receive min and receive max.
        String fieldNames[] = new String[6];
        String fieldValues[] = null;
    
        String ipAddr = null;
        int powerMin = 0;
        int powerMax = 0;
        // These hold the raw device limits and are compared with frequencies from frequencyToInt;
        // the String counterparts hold whole-MHz text for display.
        int txFreqMin = 0, txFreqMax = 0;       
        int rxFreqMin = 0, rxFreqMax = 0;
        
        int txFreq = 0;
        int rxFreq = 0;
        
        String powerMinValue = null;
        String powerMaxValue = null;
        String txFreqMinValue = null, txFreqMaxValue = null;       
        String rxFreqMinValue = null, rxFreqMaxValue = null;
        
        int powerReq = 0;
        int powerBak = 0;
        String powerReqString = null;
        String powerBackUpString = null;

        ErrorPopup errPopup = new ErrorPopup();
        
        //-----------------  
        fieldNames[0] = "lss_Tx_PwrOut_Min";
        fieldNames[1] = "lss_Tx_PwrOut_Max";
        fieldNames[2] = "brExciterTxMinFreq";
        fieldNames[3] = "brExciterTxMaxFreq";
        fieldNames[4] = "brReceiverRxMinFreq";
        fieldNames[5] = "brReceiverRxMaxFreq";
        
        XField powerOutMinField = null;
        XField powerOutMaxField = null;
        XField powerOutField = null;
        XField powerBackupField = null;
                    
        //-----------------
        ipAddr = ConnectionService.getIPAddress();
        
        CSSUtilities.waitForWindowReady("lss_channel");
        XField autoCalc = CSSUtilities.getField("lss_channel", "lss_autocalculate_freq");
        XField rxFreqField = CSSUtilities.getField("lss_channel", "lss_channel_rx_freq");
        XField txFreqField = CSSUtilities.getField("lss_channel", "lss_channel_tx_freq");
        // These reads run before the try block, so an exception here reaches the caller instead of
        // becoming false.
        txFreq = ValidationUtilities.frequencyToInt(txFreqField.get_current_value());
        rxFreq = ValidationUtilities.frequencyToInt(rxFreqField.get_current_value());

        if (autoCalc != null) {
            // With auto-calculation enabled, the receive frequency is derived from the transmit
            // frequency, so its field is locked.
            if (Integer.parseInt(autoCalc.get_current_value()) == LssConstants.ENABLED)
                CSSUtilities.disableField(rxFreqField);
            // auto-calculation is offered for the 851-870 and 762-776 MHz transmit ranges
            if(((txFreq >= LssConstants.MIN_800_TX_RANGE) && (txFreq <= LssConstants.MAX_800_TX_RANGE)) || 
                (txFreq >= LssConstants.MIN_700_TX_RANGE) && (txFreq <= LssConstants.MAX_700_TX_RANGE))
                    CSSUtilities.enableField(autoCalc);
        }
        
        // Save and save as return true after only the field syncing above.
        if(!(args[0] == SAVE_OPERATION || args[0] == SAVEAS_OPERATION))
        {
            try
            {
                // The indexes below assume the values come back in the same order as fieldNames.
                fieldValues = SnmpEngineUtilities.getDeviceFieldValues(ipAddr, fieldNames);
            
                // Begin Power Out Minimum and Maximum value
                // -----------------------------------------
                powerMin = Integer.parseInt(fieldValues[0]);
                powerMinValue = fieldValues[0];
                
                powerMax = Integer.parseInt(fieldValues[1]);     
                powerMaxValue = fieldValues[1];
                
                // Begin Exciter and Receiver Frequency Minimum and Maximum value
                // -----------------------------------------
                txFreqMin = Integer.parseInt(fieldValues[2]);
                // Integer division truncates to whole MHz: 851012500 / 1000000 gives "851".
                txFreqMinValue = Integer.toString(txFreqMin/1000000);
                
                txFreqMax = Integer.parseInt(fieldValues[3]);
                txFreqMaxValue = Integer.toString(txFreqMax/1000000);
                
                rxFreqMin = Integer.parseInt(fieldValues[4]);
                rxFreqMinValue = Integer.toString(rxFreqMin/1000000);  
                          
                rxFreqMax = Integer.parseInt(fieldValues[5]);
                rxFreqMaxValue = Integer.toString(rxFreqMax/1000000);                               
               
                
                // The loop stops at the first window named lss_configuration, ignoring case, and
                // leaves it in xwindow for the field scan.
                XWindow xwindow = null;
                for(Enumeration windowEnum = Window.getInstances(); windowEnum.hasMoreElements();)
                {
                    String windowName = null;
                    
                    xwindow = (XWindow) windowEnum.nextElement();
                    windowName = xwindow.get_window_name();
                    
                    if(windowName.equalsIgnoreCase("lss_configuration"))
                    {
                        break;
                    }
                } 

                // Power fields that are not found leave powerReq or powerBak at 0, which fails the
                // range check whenever the device minimum is above 0.
                for(Enumeration fieldsEnum = xwindow.getFieldsInWindow(); fieldsEnum.hasMoreElements();)
                {
                    XField xfld = (XField) fieldsEnum.nextElement();
                    String xfldName = xfld.get_field_name();
                
                    if(xfldName.equalsIgnoreCase("hwconfig_txPowerOut"))
                    {
                        powerOutField = xfld;
                        powerReqString = powerOutField.get_current_value();                            
                        powerReq = Integer.parseInt(powerReqString);
                    }
                    else if(xfldName.equalsIgnoreCase("lssPwrSupplyTxPwrLvlBattBck"))
                    {
                        powerBackupField = xfld;
                        powerBackUpString = powerBackupField.get_current_value();                            
                        powerBak = Integer.parseInt(powerBackUpString);
                    }                            
                    else if(xfldName.equalsIgnoreCase("lss_Tx_PwrOut_Min"))
                    {
                        powerOutMinField = xfld;                       
                    }
                    else if(xfldName.equalsIgnoreCase("lss_Tx_PwrOut_Max"))
                    {
                        powerOutMaxField = xfld; 
                    }
                                                   
                }

                // The checks run in order and stop at the first failure; with min 10 and max 100,
                // a requested 120 shows "minimum 10 (Watts) and maximum 100 (Watts)" and returns
                // false.
                if(powerReq > powerMax || powerReq < powerMin)
                {
                    errPopup.display("Tx Power Out value is not in range of the device minimum " + powerMin + " (Watts) and maximum " + powerMax + " (Watts).");                     
                    
                    // The device limits are copied into the window's min and max fields, so the
                    // allowed range is shown next to the rejected value.
                    CSSUtilities.setFieldValue(powerOutMinField, powerMinValue);
                    CSSUtilities.setFieldValue(powerOutMaxField, powerMaxValue);
                    
                    Audit.audit(1010, FILE, "Exit validate() return false");

                    return false;
                }
                else if(powerBak > powerMax || powerBak < powerMin)
                {
                    errPopup.display("Tx Power Level Battery Backup value is not in range of the device minimum " + powerMin + " (Watts) and maximum " + powerMax + " (Watts)."); 
                                       
                    CSSUtilities.setFieldValue(powerOutMinField, powerMinValue);
                    CSSUtilities.setFieldValue(powerOutMaxField, powerMaxValue);
                    
                    Audit.audit(1010, FILE, "Exit validate() return false");

                    return false;   
                }           
                                       
                // The frequency limit fields are looked up in lss_channel, while the power limit
                // fields come from the lss_configuration scan.
                XField txFreqMinField = CSSUtilities.getField("lss_channel", "brExciterTxMinFreq");
                XField txFreqMaxField = CSSUtilities.getField("lss_channel", "brExciterTxMaxFreq");       
                XField rxFreqMinField = CSSUtilities.getField("lss_channel", "brReceiverRxMinFreq");
                XField rxFreqMaxField = CSSUtilities.getField("lss_channel", "brReceiverRxMaxFreq");
                
                // Frequencies are compared with the untruncated limits; only the popup and the
                // limit fields get the truncated MHz values.
                if(txFreq > txFreqMax || txFreq < txFreqMin)
                {
                    errPopup.display("Tx Frequency value is not in range of the device minimum " + txFreqMin / 1000000 + " (MHz) and maximum " + txFreqMax / 1000000 + " (MHz).");
                                      
                    CSSUtilities.setFieldValue(txFreqMinField, txFreqMinValue);
                    CSSUtilities.setFieldValue(txFreqMaxField, txFreqMaxValue);
                    
                    Audit.audit(1010, FILE, "Exit validate() return false");

                    return false;
                } 
                else if(rxFreq > rxFreqMax || rxFreq < rxFreqMin)
                {
                    errPopup.display("Rx Frequency value is not in range of the device minimum " + rxFreqMin / 1000000 + " (MHz) and maximum " + rxFreqMax / 1000000 + " (MHz).");
                                 
                    CSSUtilities.setFieldValue(rxFreqMinField, rxFreqMinValue);
                    CSSUtilities.setFieldValue(rxFreqMaxField, rxFreqMaxValue);                 
                    Audit.audit(1010, FILE, "Exit validate() return false");

                    return false;
                } 
            } // end try
            catch(Exception e)
            {
                // Any failure in the device read, the number parsing or the field access becomes a
                // generic popup and false.
                e.printStackTrace();
                errPopup.display("Exception error found!");
                Audit.audit(1002 , FILE, "Exit validate() return false because exception was catch");

                return false;
            }

        } // end if
        
        // Reached after save or save as, or when all four range checks pass.
        Audit.audit(1010, FILE, "Exit validate() return true");
        return true;
    } // end validate method


} // end LssWriteValidator class
