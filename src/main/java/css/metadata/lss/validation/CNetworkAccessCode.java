/*
 * Builds a hexadecimal network access code from alternating field names and values. The hex system
 * id supplies the upper bits and the decimal access code index supplies the lowest hex digit. The
 * upper-case hex string is returned in slot 1.
 */
package css.metadata.lss.validation;

import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.util.Audit;

/**
 * This class computes the Network Access Code after evaluating the values of the passed in parameters. 
 * 
 **/

public class CNetworkAccessCode implements ComputationIfc, CssConstants {
    
    public CNetworkAccessCode() {
    }
    
    public Object[] compute(Vector fieldValueList, Object givenWindow) {
        
        String fieldName = null;
        String fieldValue = null;

        int accessCodeIndexValue = -1;
        int systemIdValue = -1;
        int networkAccessCode = -1;

        Object[] rtnValues = {Boolean.FALSE, "N/A", new Integer(0)};

		// parse fieldValueList for target field values
		int x = 0;
		while (x < fieldValueList.size()) {
			try {
				fieldName = (String) fieldValueList.elementAt(x++);
                // A trailing name with no value ends the loop.
                if (x >= fieldValueList.size()) {                    
                    break;
                }
				fieldValue = (String) fieldValueList.elementAt(x++);
                if(fieldName.equals("system_system_id")) {
                    systemIdValue = Integer.parseInt(fieldValue, 16);
                } else if(fieldName.equals("site_access_code_index_requested")) {
                    accessCodeIndexValue = Integer.parseInt(fieldValue, 10);
                }
                // This is recomputed after every pair, so a field not yet seen is still -1 and
                // contributes all of its masked bits. For example, system id "ABC" with index "5"
                // gives 0xAB0 | 0x5, which is "AB5".
                networkAccessCode = (systemIdValue & 0xFF0) | (accessCodeIndexValue & 0x00F);

                rtnValues[0] = Boolean.FALSE;
    			rtnValues[1] = Integer.toString(networkAccessCode,16).toUpperCase();
    			rtnValues[2] = new Integer(0);
			} catch (Exception e) {
				Audit.audit(1001, 
						"\n*******LSS*****\n computation class : CNetworkAccessCode \n",
						"error in compute class Exception\n e = " + e + "\n********\n");
			}
		}
        
        return rtnValues;
    }
    

}
