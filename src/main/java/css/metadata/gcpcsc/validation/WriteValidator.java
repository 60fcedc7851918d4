package css.metadata.gcpcsc.validation;

import css.core.util.CssConstants;

import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.util.Audit;

/**
 *  WriteValidator: semantic portion of device access security.
 *
 */
public class WriteValidator implements ObjectValidatorIfc, CssConstants  { 
   
   private final String FILE = "WriteValidator";

  
   public WriteValidator ()
     {
     }
   
     
   // Accepts every request; no checks are performed on the arguments
   public boolean validate (Object[] g_args) 
    {
      // Codes 1009 and 1010 bracket entry and exit; the array prints as type and hash, and null
      // prints as null.
      Audit.audit ( 1009, FILE, "Enter validate(): args = " + g_args );
      
      boolean result = true;
      Audit.audit ( 1010, FILE, "Exit validate(): result = " + result);
   	  return result;
    }
}
