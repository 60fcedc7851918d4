package css.metadata.hpdbr.validation;

import css.core.util.CssConstants;

import java.util.Enumeration;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Convert;
import pnm.ui.PnmField;
import pnm.util.Audit;

/** 
 * This class defines and does the job of maintaining the automatic configuration
 * of BTS receiver frequency based on the transmitter frequency that user has set.
 */
public class HpdBrAutoCalculateFreq implements ComputationIfc, CssConstants {
    /**
     * Used only as the source name in audit messages written by this class.
     */
    private static final String FILE = "HpdBrAutoCalculateFreq";

    //Min and max transmitter frequency of 800Mhz band
    private final int MIN_800_TX_RANGE = 851012500;
    /**
     * Both bounds are inclusive and in Hz, matching the database form that the TX value is
     * converted to before comparison.
     */
    private final int MAX_800_TX_RANGE = 869987500;
    //Min and max transmitter frequency of 700Mhz band
    private final int MIN_700_TX_RANGE = 764012500;
    /**
     * A TX value outside both bands is copied to RX unchanged, with no offset applied.
     */
    private final int MAX_700_TX_RANGE = 775987500;

    /**
     * This internal constant indicates the disabled auto calculate enumeration
     * for the auto calculate field.
     */
    private final int DISABLED = 2;

    /**
     * This internal constant indicates the enabled auto calculate enumeration
     * for the auto calculate field.
     */
    private final int ENABLED = 1;

    /** Constructor */
    public HpdBrAutoCalculateFreq()
    {
    }

    /**
     * This method is invoked whenever the field value is changed by the user
     * and depending on the field name gets associated rules and is executed.
     * @param fieldValueList the field name and value that is being modified
     * @param givenWindow the window object in which
     *         this particular field's window is being modified
     * @return Object an Object array. First is a flag,
     *   marking whether field has become visible or not. If the value is Boolean.TRUE
     *   then the field is being need to be made visible or else field is made
     *   invisible. The second object is the label that needs to be set, when field
     *   is made visible. If this value is provided as "N/A" then no label is
     *   modified for the field as part of this process.
     */
    public Object[] compute(Vector fieldValueList, Object givenWindow) {
        // The same result is returned on every path, including after an exception, so callers
        // always receive Boolean.FALSE and "N/A".
        Object rtnValues[] = {Boolean.FALSE, "N/A",new Integer(0) };
        // Stays false unless the auto calculate field appears in the list, so a change to any
        // other field makes RX editable again.
        boolean autocalFreq = false;
        try {
            String fieldName = null;
            String fieldValue = null;
            String txFrequencyBandValue = null;
            //Parse through the name and value pair for fields that matches
            for(int x=0; x<fieldValueList.size(); ) {
                // Entries come in name/value pairs; x moves forward twice per pass, once for the
                // name and once for the value.
                fieldName = (String)fieldValueList.elementAt(x++);
                if(x >= fieldValueList.size()) {
                    // A trailing name with no value after it is ignored.
                    break;
                }
                fieldValue = (String)fieldValueList.elementAt(x++);
                //This block will execute if there is any change made to
                //autocalculate frequency field
                if(fieldName.equalsIgnoreCase(HpdBrConstants.HPDBR_AUTOCALC_FIELD)) {
                    //If the field value is disabled
                    if(Integer.parseInt(fieldValue) == DISABLED) {
                        // Only the value 2 turns auto calculation off; any other number turns it
                        // on, and text that is not a number throws and is audited.
                        autocalFreq = false;
                    } else {
                        //Field value is enabled
                        autocalFreq = true;
                    }
                }
            }//for loop ends here
            //Get TX and RX frequency fields to modify the receiver frequency
            XField txFreq = getFieldInWindow(HpdBrConstants.HPDBR_TX_FREQ_FIELD,givenWindow);
            // Either lookup may return null when the window has no such field; in that case the RX
            // field is left untouched.
            XField rxFreq = getFieldInWindow(HpdBrConstants.HPDBR_RX_FREQ_FIELD,givenWindow);
            String currTxFreqVal = null;
            String txFieldType = null;
            String txFrqIntString = null;
            Object updateValues[] = new Object[2];
            //If both TX and RX frequency are retrieved
            if(txFreq != null && rxFreq != null) {
                //If the autocalculate field is in enabled state
                if(autocalFreq) {
                    //RX frequency should not be editable if auto calculate
                    //flag is enabled
                    PnmField.setEditable(rxFreq.get_field_id(), false);
                    //Get the transmitter frequency value
                    currTxFreqVal = txFreq.get_current_value();
                    //Get the type of transmitter frequency field
                    txFieldType = txFreq.get_field_type();
                    //Convert the field value to database format
                    txFrqIntString = Convert.uiValToDBVal(txFieldType, currTxFreqVal);
                    //Parse the value as integer
                    int rxFrqIntValue = Integer.parseInt(txFrqIntString);
                    //If transmitter frequency is in 800Mhz band then the receiver
                    //frequency is transmitter frequency - 45Mhz
                    if(rxFrqIntValue >= MIN_800_TX_RANGE && rxFrqIntValue <= MAX_800_TX_RANGE) {
                        // Example: TX 851012500 gives RX 806012500, the lowest value of the 800 RX
                        // band.
                        rxFrqIntValue -= 45000000;
                    }
                    //If transmitter frequency is in 700Mhz band then the receiver
                    //frequency is transmitter frequency + 30Mhz
                    else if(rxFrqIntValue >= MIN_700_TX_RANGE && rxFrqIntValue <= MAX_700_TX_RANGE) {
                        // Example: TX 775987500 gives RX 805987500, the highest value of the 700
                        // RX band.
                        rxFrqIntValue += 30000000;
                    }
                    //Set the frequency value to the receiver frequency field
                    updateValues[0] = Convert.dbValToUIVal(txFieldType,rxFrqIntValue);
                    // The second element passed to Set_Value is always FALSE here.
                    updateValues[1] = Boolean.FALSE;
                    rxFreq.Set_Value(updateValues);
                    // Returns early; the path that makes RX editable runs only when auto
                    // calculation is off.
                    return rtnValues;
                } else {//If the auto caclulate field value is disabled
                    //Set the RX frequency field as editable
                    PnmField.setEditable(rxFreq.get_field_id(), true);
                }
            }
        } catch (Exception e)
        {
            // The audit message records the parsed flag and not the raw value, so a parse failure
            // is logged as false.
            Audit.audit(
                1001,
                FILE,
                "Error in computing dependency for field: "
                    + HpdBrConstants.HPDBR_AUTOCALC_FIELD + " value: "+autocalFreq);
        }
        return rtnValues;
    }//compute method ends here

    /**
     * This method is used to get the given field name field's reference object
     * present in the window passed.
     * @param 	g_fieldName	the name of the field to get
     * @param 	g_window	the parent window of the field
     * @return	XField		reference of the field that needs to be retrieved
     */
    private XField getFieldInWindow(String g_fieldName, Object g_window) {
        // Throws ClassCastException if the window is not an XWindow; compute catches this and
        // audits it.
        Enumeration fieldsEnum = ((XWindow)g_window).getFieldsInWindow();
        XField rtnField = null;
        XField xfield = null;
        while(fieldsEnum.hasMoreElements()) {
            xfield = (XField)fieldsEnum.nextElement();
            // The name match is case sensitive, unlike the name match in compute, and the first
            // field with that name wins.
            if(xfield.get_field_name().equals(g_fieldName)) {
                rtnField = xfield;
                break;
            }
        }
        return rtnField;
    }//getFieldInWindow method ends here
}//HpdBrAutoCalculateFreq class ends here
