/*
 * Copies the transmit frequency into the receive frequency field of the isr_channel window when
 * frequency autocalculation is on. compute scans the name/value list for the autocalculate flag
 * and the transmit frequency. It converts the transmit value to its stored integer form, shifts it
 * by a fixed offset that depends on its band, converts it back and sets it on the receive field.
 * It always returns the same fixed three-element array, and any error is only audited.
 */
package css.metadata.isr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.misc.Convert;
import pnm.util.Audit;

public class IsrTxFreqValidation implements ComputationIfc, CssConstants {
	private static final String FILE = "IsrTxFreqValidation";

	public Object[] compute(Vector fieldValueList, Object givenWindow) {
		Audit.audit(1009, FILE,"Enter compute()");

		Object[] rtnValues = { 
				Boolean.FALSE, 
				"N/A", 
				new Integer(0) };

		boolean autocalFreq = false;
		String txFreqValue = null; 
		try { 
			String fieldName = null; 
			String fieldValue = null; 

			// list holds alternating field name / field value entries
			for (int x = 0; x < fieldValueList.size();) { 
				fieldName = (String) fieldValueList.elementAt(x++); 
				// A trailing field name with no value after it ends the scan.
				if(x >= fieldValueList.size())
				{
					break;
				}
				fieldValue = (String) fieldValueList.elementAt(x++); 
				
				if (fieldName.equalsIgnoreCase("brAutocalculateFreq")) {
					// Any flag value other than DISABLED counts as enabled.
					if(Integer.parseInt(fieldValue) == IsrConstants.DISABLED){
						autocalFreq = false;
					}else {
						autocalFreq = true; 
					}
				}
				else if (fieldName.equalsIgnoreCase("brExciterTxFreq")) {
					txFreqValue = fieldValue;
					// Entries after the transmit frequency are never read, so the autocalculate
					// flag only takes effect if it comes before it in the list.
					break;
				}
			} 
			
 			XField txFreq = CSSUtilities.getField("isr_channel", "brExciterTxFreq");
 			XField rxFreq = CSSUtilities.getField("isr_channel", "brReceiverRxFreq");
 			
 			if(rxFreq != null){
 				String txFieldType = txFreq.get_field_type();
 				// The transmit frequency in its stored integer form, which is then shifted into the
 				// receive frequency.
 				String txFrqIntString = Convert.uiValToDBVal(txFieldType, txFreqValue);
 				int rxFrqIntValue = Integer.parseInt(txFrqIntString);
 				Object[] updateValues = new Object[2];
				if (autocalFreq) {
					// For a stored value S, the 800 range gives S - 45000000 and the 700 range
					// gives S + 30000000; a value in neither range is written back unchanged.
					if (rxFrqIntValue >= IsrConstants.MIN_800_TX_RANGE && rxFrqIntValue <= IsrConstants.MAX_800_TX_RANGE) {
						rxFrqIntValue -= 45000000;
					} else if (rxFrqIntValue >= IsrConstants.MIN_700_TX_RANGE && rxFrqIntValue <= IsrConstants.MAX_700_TX_RANGE){
						rxFrqIntValue += 30000000;
					}
					updateValues[0] = Convert.dbValToUIVal(txFieldType, rxFrqIntValue);
					updateValues[1] = Boolean.FALSE;
					rxFreq.Set_Value(updateValues);
				} 
 			}
		} catch (Exception e) { 
			Audit.audit(1001, FILE,
					"Error in computing dependency for field: brExciterTxFreq value: " + txFreqValue);
		} 

		Audit.audit(1010, FILE,"Exit compute() ");

		return rtnValues;
	}
}
