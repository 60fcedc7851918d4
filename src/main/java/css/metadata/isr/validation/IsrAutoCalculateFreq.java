package css.metadata.isr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.misc.Convert;
import pnm.ui.PnmField;
import pnm.util.Audit;

/** An instance of this class is used to handle computation dependency
  * between Auto Calculate field and receiver Rx Frequency. The window layout manager
  * calls compute() on this class to perform the computation.
  *
  */
public class IsrAutoCalculateFreq implements ComputationIfc, CssConstants {
  private static final String FILE="IsrAutoCalculateFreq";

  /** Compute the values of the receiver frequency field or
    * enabled/disabled AutoCalculate field. Calls Set_Value() on the
    * receiver frequency field to set the value of the dependent field.
    * @param fieldValueList a Vector of field id followed by the current value
    * @param givenWindow Currently not used.
    * @return where index=0:Boolean=false, index=1:String="N/A", index=2:Integer=0
    */
@SuppressWarnings("unchecked")
public Object[] compute(Vector fieldValueList, Object givenWindow) {
  // the return object
    Object[] rtnValues = new Object[3];
    rtnValues[0] = Boolean.FALSE;
    rtnValues[1] = "N/A";
    rtnValues[2] = new Integer(0);

    boolean autocalFreq = false;//Auto-Calculate Frequency value
    try {
	// Get the AutoCalculate field value
	String fieldName = null;
	String fieldValue = null;
	String txFrequencyBandValue = null;
	int x = 0;

        while(x < fieldValueList.size()) {
            fieldName=(String)fieldValueList.elementAt(x++);

            if(x >= fieldValueList.size()) {
                break;// no value available
            } else {
                fieldValue=(String)fieldValueList.elementAt(x++);
		if(fieldName.equalsIgnoreCase(IsrConstants.ISR_AUTOCALC_FIELD)) {
	            if(Integer.parseInt(fieldValue) == IsrConstants.DISABLED) {
		        autocalFreq = false;
		    } else {
		        autocalFreq = true;
		    } 
                }           
            }
        }

            // Get the Tx and Rx Frequency fields
        XField txFreq = CSSUtilities.getField(IsrConstants.ISR_CHANNEL_WINDOW, IsrConstants.ISR_TX_FREQ_FIELD);
        XField rxFreq = CSSUtilities.getField(IsrConstants.ISR_CHANNEL_WINDOW, IsrConstants.ISR_RX_FREQ_FIELD);
        String currTxFreqVal = null;
        String txFieldType = null;
        String txFrqIntString = null;

        Object[] updateValues =  new Object[2];

	// When either frequency field cannot be found, editability and value are both left unchanged.
	if(txFreq != null && rxFreq != null) {
	    if(autocalFreq) {
	       // make the dependent field as not editable
               PnmField.setEditable(rxFreq.get_field_id(), false);

		// Calculate the frequency value and overwrite rxFreq
	        currTxFreqVal = txFreq.get_current_value();
                txFieldType = txFreq.get_field_type();
                // The Tx value is converted from display form to its stored integer form so it can
                // be compared with the Hz range limits.
                txFrqIntString = Convert.uiValToDBVal(txFieldType,currTxFreqVal);
		int rxFrqIntValue = Integer.parseInt(txFrqIntString);
		// Rx is derived from Tx by band: 800 band subtracts 45 MHz (851006250 becomes 806006250),
		// 700 band adds 30 MHz (762006250 becomes 792006250). Outside both bands Rx is set equal
		// to Tx.
		if(rxFrqIntValue >= IsrConstants.MIN_800_TX_RANGE && rxFrqIntValue <= IsrConstants.MAX_800_TX_RANGE) {
                    rxFrqIntValue = rxFrqIntValue - 45000000;
		} else if (rxFrqIntValue >= IsrConstants.MIN_700_TX_RANGE && rxFrqIntValue <= IsrConstants.MAX_700_TX_RANGE){
		    rxFrqIntValue = rxFrqIntValue + 30000000;
		}
                updateValues[0] = Convert.dbValToUIVal(txFieldType,rxFrqIntValue);
                updateValues[1] = Boolean.FALSE;
                rxFreq.Set_Value(updateValues);

       	    } else {
		// if auto-calculate is disabled then make the rxFreq editable
                PnmField.setEditable(rxFreq.get_field_id(), true);
	    }
        }
    } catch (Exception e) {
        Audit.audit(1001, FILE, 
	            "Error in computing dependency for field: " 
                    + IsrConstants.ISR_AUTOCALC_FIELD + " value: " + autocalFreq);
        return rtnValues;
    }
    return rtnValues;
  }
}
