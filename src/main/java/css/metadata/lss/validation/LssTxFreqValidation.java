package css.metadata.lss.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.popup.InfoPopup;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.misc.Convert;
import pnm.util.Audit;

/**
 * This class is used to generate the value for the field 
 * lss_channel_rx_freq, based on the contents of the field lss_channel_tx_freq.
 * 
 */
public class LssTxFreqValidation implements ComputationIfc, CssConstants 
{
    //------------------------------------------------------------
    // Constants
    //------------------------------------------------------------
    private static final String FILE = "LssTxFreqValidation";


    //------------------------------------------------------------
    // Member variables
    //------------------------------------------------------------
    private InfoPopup m_infoPopup = new InfoPopup();
    
    
    
    /**
     * Compute the value of the field lss_channel_rx_freq.
     * @param fieldValueList Vector contains the wndw field name and value.
     * @return Object[] fixed result { Boolean.FALSE, "N/A", 0 }; the receive
     *         frequency field is updated directly.
     */
public Object[] compute(Vector fieldValueList, Object givenWindow)
    {
        // The result is the same whatever happens below; callers learn nothing from it, and the
        // receive field is updated in place.
        Object rtnValues[] = { Boolean.FALSE, "N/A", new Integer(0) };
        boolean autocalFreq = false;
        String txFreqValue = null;

        try {
            String fieldName = null;
            String fieldValue = null;
        
            // Parse through the contents of the Vector
            int index = 0;
            // The vector alternates name, value; a trailing name with no value is dropped by the
            // break below.
            while (index < fieldValueList.size()) {
                fieldName = (String)fieldValueList.elementAt(index++);
                if (index >= fieldValueList.size()) break;
                
                fieldValue = (String)fieldValueList.elementAt(index++);
                if (fieldName.equalsIgnoreCase("lss_autocalculate_freq")) {
                    // Any value but 2 turns auto-calculation on; a non-numeric value throws and
                    // lands in the audit catch.
                    if (Integer.parseInt(fieldValue) == LssConstants.DISABLED)
                        autocalFreq = false;
                    else
                        autocalFreq = true;
                }
                else if (fieldName.equalsIgnoreCase("lss_channel_tx_freq"))
                    txFreqValue = fieldValue;
            }
                
            // Get transmit and receive frequency fields.
            XField txFreq = CSSUtilities.getField("lss_channel", "lss_channel_tx_freq");
            XField rxFreq = CSSUtilities.getField("lss_channel", "lss_channel_rx_freq");
                
            // If the transmit field is absent, get_field_type throws and the audit catch handles
            // it.
            if (rxFreq != null) {
                // Get transmit frequency field type.
                String txFieldType = txFreq.get_field_type();
                    
                // Convert transmit frequency to database value.
                String txFrqIntString = Convert.uiValToDBVal(txFieldType, txFreqValue);
                    
                int rxFrqIntValue = Integer.parseInt(txFrqIntString);

                Object updateValues[] = new Object[2];
                if (autocalFreq) {
                    // Transmit 851.00625-869.99375 MHz maps to receive 45 MHz lower, e.g.
                    // 851006250 -> 806006250. Outside both ranges the transmit value is copied
                    // unchanged.
                    if ((rxFrqIntValue >= LssConstants.MIN_800_TX_RANGE) && 
                        (rxFrqIntValue <= LssConstants.MAX_800_TX_RANGE))
                        
                        rxFrqIntValue -= 45000000; 
                    else if ((rxFrqIntValue >= LssConstants.MIN_700_TX_RANGE) && 
                             (rxFrqIntValue <= LssConstants.MAX_700_TX_RANGE))
                        
                        rxFrqIntValue += 30000000;
                        
                    // Get receive frequency value for user interface.
                    updateValues[0] = Convert.dbValToUIVal(txFieldType, rxFrqIntValue);
                    // Second element passed to Set_Value alongside the new value; its meaning lies
                    // with XField.
                    updateValues[1] = Boolean.FALSE;
                        
                    rxFreq.Set_Value(updateValues);
                }
            }
        }
        catch (Exception e) {
            // Any parse or conversion failure leaves the receive field untouched.
            Audit.audit(1001 , FILE,
                "Error in computing dependency for field: " + 
                "lss_channel_tx_freq" + " value: " + txFreqValue);
        }

        return rtnValues;
    }
}
