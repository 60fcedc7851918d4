/*
 * Computation that walks a Vector of alternating field-name and value entries. It reads a
 * hexadecimal system ID and a decimal access code index, and combines them into a network access
 * code. The code is returned as an uppercase hex string at index 1 of a three-element result. A
 * failing pair is logged, and the remaining pairs are still processed.
 */
package css.metadata.isr.validation;

import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.util.Audit;

public class CNetworkAccessCode implements ComputationIfc,CssConstants {

	public Object[] compute(Vector fieldValueList,Object givenWindow) { 
		
		int accessCodeIndexValue = -1;
		int systemIdValue        = -1;
		int networkAccessCode    = -1;
                int x=0;
		
		
                Object[] rtnValues = new Object[3];
                
               	rtnValues[0] = Boolean.FALSE;
               	rtnValues[1] = "N/A";
               	rtnValues[2] = new Integer(0);
                       
                String fieldName = null;
		String fieldValue = null;

		// a failing pair is logged and the remaining pairs are still processed
		while(x < fieldValueList.size()) {
			try{
		              	fieldName=(String)fieldValueList.elementAt(x++);
                
                        	// A trailing name with no value after it ends the loop without an
                        	// update.
                        	if(x >= fieldValueList.size()) {
                              		break;// no value available
                        	} else {
				
					fieldValue=(String)fieldValueList.elementAt(x++);
					if(fieldName.equals("brSystemID"))
						systemIdValue = Integer.parseInt(fieldValue,16);
					else if(fieldName.equals("brAciRequested")) 
						accessCodeIndexValue = Integer.parseInt(fieldValue,10);
					       			
					// Keeps bits 4 to 11 of the system ID and the low 4 bits of the index: system
					// ID 0x123 and index 5 give 0x120 | 0x5 = 0x125. This is recomputed after
					// every pair, so an input not yet seen still holds -1 and contributes all of
					// its masked bits, giving 0xff0 or 0xf.
					networkAccessCode= ((systemIdValue & 0xff0) | (accessCodeIndexValue & 0xf));
					
					rtnValues[0] = Boolean.FALSE;
                                        // 0x125 becomes "125". If no complete pair is read, index
                                        // 1 keeps "N/A".
                                        rtnValues[1] = Integer.toString(networkAccessCode,16).toUpperCase();
                                       	rtnValues[2] = new Integer(0);
                                
				}                        
			}catch(Exception e){
				Audit.audit(1001,"\n*******ISR*****\n computation class : CNetworkAccessCode \n","error in compute class Exception\n e = "+e+"\n********\n");
                        
			}
                }

		return rtnValues;
	}
}
