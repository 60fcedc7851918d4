/*
 * Keeps the channel window's Rx frequency in step with its Tx frequency while the auto-calculate
 * field is enabled. When enabled, Rx is locked and set from Tx shifted by a band offset; when
 * disabled, Rx is made editable again. Every path returns the same {FALSE, "N/A", 0} array, so all
 * the work happens through side effects on the fields.
 */
package css.metadata.lss.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.misc.Convert;
import pnm.ui.PnmField;
import pnm.util.Audit;

/**
 * This class computes the Rx Frequency from the Tx Frequency for the LSS Auto calculate field.
 * 
 **/

public class LssAutoCalculateFreq implements ComputationIfc, CssConstants {

    private static final String FILE = "LssAutoCalculateFreq";

    public Object[] compute(Vector fieldValueList, Object givenWindow) {

        String fieldName = null;
        String fieldValue = null;

        Object[] rtnValues = { Boolean.FALSE, "N/A", new Integer(0) };

        boolean autocalFreq = false;
        try {

            String txFrequencyBandValue = null;

            // parse fieldValueList for target field values
            int x = 0;
            // Entries come in name, value pairs; a trailing name without a value ends the scan.
            while (x < fieldValueList.size()) {
                fieldName = (String) fieldValueList.elementAt(x++);
                if (x >= fieldValueList.size()) {
                    break;
                }
                fieldValue = (String) fieldValueList.elementAt(x++);

                // Only the value 2 disables; any other integer enables. A non-numeric value throws
                // and lands in the catch.
                if (fieldName.equalsIgnoreCase(LssConstants.LSS_AUTOCALC_FIELD)) {
                    // enabled(1) disabled(2)
                    if (Integer.parseInt(fieldValue) == LssConstants.DISABLED) {
                        autocalFreq = false;
                    } else {
                        autocalFreq = true;
                    }
                }
            }

            XField txFreq = CSSUtilities.getField(LssConstants.LSS_CHANNEL_WINDOW, LssConstants.LSS_TX_FREQ_FIELD);
            XField rxFreq = CSSUtilities.getField(LssConstants.LSS_CHANNEL_WINDOW, LssConstants.LSS_RX_FREQ_FIELD);

            String currTxFreqVal = null;

            String txFieldType = null;
            String txFrqIntString = null;
            int rxFrqIntValue = 0;

            Object[] updateValues = new Object[2];

            // If either field is missing, neither its editability nor its value is changed.
            if (txFreq != null && rxFreq != null) {
                // the two fields are found, lets compute rx frequency accordingly

                if (autocalFreq) {                
                    // if the auto calculate field freq has been set
                    // then make rx freq read-only and compute it from tx freq
                    
                    PnmField.setEditable(rxFreq.get_field_id(),false);
                    
                    currTxFreqVal = txFreq.get_current_value();

                    txFieldType = txFreq.get_field_type();
                    // The UI text is converted to its stored form so it can be compared with the
                    // integer band limits.
                    txFrqIntString = Convert.uiValToDBVal(txFieldType, currTxFreqVal);
                    
                    int txFrqIntValue = Integer.parseInt(txFrqIntString);
                    
                    if (txFrqIntValue >= LssConstants.MIN_800_TX_RANGE
                            && txFrqIntValue <= LssConstants.MAX_800_TX_RANGE) {
                        // In the 800 band, Rx is 45000000 below Tx: 851006250 - 45000000 gives
                        // 806006250, the lowest 800 Rx value.
                        rxFrqIntValue = txFrqIntValue - 45000000;
                    } else if (txFrqIntValue >= LssConstants.MIN_700_TX_RANGE && 
                	       txFrqIntValue <= LssConstants.MAX_700_TX_RANGE ) {
                	// In the 700 band, Rx is 30000000 above Tx: 762006250 + 30000000 gives
                	// 792006250, the lowest 700 Rx value.
                	rxFrqIntValue = txFrqIntValue + 30000000;    
                    } else {
                        // Outside both bands, including the UHF and VHF ranges, Rx copies Tx
                        // unchanged.
                        rxFrqIntValue = txFrqIntValue;
                    }

                    // The Tx field's type is also used to convert the Rx value back to UI text.
                    updateValues[0] = Convert.dbValToUIVal(txFieldType, rxFrqIntValue);

                    updateValues[1] = Boolean.FALSE;
                    rxFreq.Set_Value(updateValues);

                    return rtnValues;

                } else {
                    // the auto calculate field is not set
                    // make the Rx frequency editable again

                    PnmField.setEditable(rxFreq.get_field_id(),true);
                    return rtnValues;
                } 
            } else {
                return rtnValues;
            }
        } catch (Exception e) {
            // Conversion and parse failures end here and are logged with the flag value.
            Audit.audit(1001, FILE,
                    "Error in computing dependency for field: " + LssConstants.LSS_AUTOCALC_FIELD + " value: "
                            + autocalFreq);

        }

        return rtnValues;
    }

}
