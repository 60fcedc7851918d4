package css.metadata.hpdbr.validation;

import css.core.util.CssConstants;

import java.util.Enumeration;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Convert;
import pnm.util.Audit;

/**
 * HpdBrTxFreqValidation, implements ComputationIfc, sets 
 * preset value for field brReceiverRxFreq in the given
 * window if hpdbr_autocalculate_freq is enabled.
 */
public class HpdBrTxFreqValidation implements ComputationIfc, CssConstants 
{
    //==================================================================
    // Private Data
    //==================================================================

    /** FILE name: used for audit message */
    private static final String FILE = "HpdBrTxFreqValidation";
    
    /**
     * Any value other than 2, including 1, counts as auto-calculate on.
     */
    private final int DISABLED = 2;
    private final int ENABLED = 1;
    
    /**
     * Band limits are in Hz, for 851.0125 to 869.9875 MHz; they match the DB integer form produced
     * by uiValToDBVal.
     */
    private final int MIN_800_TX_RANGE = 851012500;
    private final int MAX_800_TX_RANGE = 869987500;
    
    /**
     * The 700 MHz TX band runs from 764.0125 to 775.9875 MHz in Hz.
     */
    private final int MIN_700_TX_RANGE = 764012500;
    private final int MAX_700_TX_RANGE = 775987500;

    //==================================================================
    // ComputationIfc Implementation
    //==================================================================

    /**
     * This method checks values from fields hpdbr_autocalculate_freq and brExciterTxFreq set by UI user:
     * if auto calculation is enabled and TX freq is in 800 Mhz range
     * set the brReceiverRxFreq field to tx frequency - 45Mhz or if it is in 700 Mhz range
     * set the brReceiverRxFreq field to tx frequency + 30Mhz
     * @param fieldValueList - values from fields hpdbr_autocalculate_freq and brExciterTxFreq
     * @param givenWindow - given window
     * @return Object[] - the first element is a boolean value (always false)
     *                  - the second element is "N/A"
     *                  - the third element is 0
     */
    public Object[] compute(Vector fieldValueList, Object givenWindow)
    {
      // Initialize local variables
      boolean autocalFreq = false;
      String txFreqValue = null;

      // Initialize return array
      Object[] rtnValues = { Boolean.FALSE, "N/A", new Integer(0)};
      
      try 
      {
          String fieldName = null;
          String fieldValue = null;

          // This loop advances two elements each pass, one name and one value; an odd trailing
          // name is ignored.
              // Iterate through field value list.
              for (int x=0; x<fieldValueList.size(); )
              {
                // Get fieldName
                fieldName = (String)fieldValueList.elementAt(x++);
                // Done, if we've reached end of field value list
                if (x >= fieldValueList.size()) break;
                
                fieldValue = (String)fieldValueList.elementAt(x++);
                
                if (fieldName.equalsIgnoreCase("hpdbr_autocalculate_freq"))
                {                	
                    int autocalcFreqInt = Integer.parseInt(fieldValue);
                    if (autocalcFreqInt == DISABLED)
                    {
                        autocalFreq = false;
                    }           
                    else
                    {
                        autocalFreq = true;
                    }
                }
                else if (fieldName.equalsIgnoreCase("brExciterTxFreq"))
                {                                         
                    txFreqValue = fieldValue;                    
                }
              }         
          
          // Fields are looked up in the given window, not by name through CSSUtilities.
          XField txFreq = getFieldInWindow("brExciterTxFreq", givenWindow);
          XField rxFreq = getFieldInWindow("brReceiverRxFreq", givenWindow);

          // txFreq is not null-checked; if it is missing, the exception is audited.
          if( rxFreq != null ) 
          {
              String txFieldType = txFreq.get_field_type();
              // The UI frequency string is converted to DB integer Hz using the TX field's type.
              String txFrqIntString = Convert.uiValToDBVal(txFieldType, txFreqValue);
              int rxFrqIntValue = Integer.parseInt(txFrqIntString);
           
              Object[] updateValues = new Object[2];
              
              // With auto-calculate off, RX is left unchanged.
              if(autocalFreq)
              {
                if (rxFrqIntValue >= MIN_800_TX_RANGE && rxFrqIntValue <= MAX_800_TX_RANGE)
                {
                	// An 800 MHz TX frequency gives RX 45 MHz lower; for example, 851012500
                	// becomes 806012500.
                	rxFrqIntValue = rxFrqIntValue - 45000000;
                }                
                else if (rxFrqIntValue >= MIN_700_TX_RANGE && rxFrqIntValue <= MAX_700_TX_RANGE)
                {
                    // A 700 MHz TX frequency gives RX 30 MHz higher; for example, 764012500
                    // becomes 794012500. Outside both bands the TX value is copied to RX
                    // unchanged.
                    rxFrqIntValue = rxFrqIntValue + 30000000;
                }
             
                // convert back to float freq string
                updateValues[0] =  Convert.dbValToUIVal(txFieldType, rxFrqIntValue);                
                // The second Set_Value element is passed as false.
                updateValues[1] = Boolean.FALSE;
                
                rxFreq.Set_Value(updateValues);
               
                // This returns the same array as the fall-through path.
                return rtnValues;
              }
          }
      }
      catch (Exception e)
      {
          Audit.audit(
                  1001,
                  FILE,
                  "Error in computing dependency for field: brExciterTxFreq value: " + txFreqValue);
      }
      
      return rtnValues;
    }
    
    /**
     * This returns the first field with an exactly matching name, or null if there is none.
     */
    private XField getFieldInWindow(String g_fieldName, Object g_window) 
    {
        Enumeration fieldsEnum = ((XWindow)g_window).getFieldsInWindow();
        XField rtnField = null;
        while(fieldsEnum.hasMoreElements()) 
        {
          XField xfield = (XField)fieldsEnum.nextElement();
          if(xfield.get_field_name().equals(g_fieldName)) 
          {
            rtnField = xfield;
            break;
          }
        }
        return rtnField;
    }
}
