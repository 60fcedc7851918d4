package css.metadata.isc.validation;

import css.core.util.CssConstants;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.misc.Constants;
import pnm.ui.PnmDialog;
import pnm.util.Audit;
import pnm.util.EngineUtilities;

/**
* This class is used to warn the operator of the risks involved in OBT
*/
public class DisplayObtWarning implements FieldValidatorIfc, Constants, CssConstants
{
    /** Global constants */
    private static final String FILE = "DisplayObtWarning";
       
    /**
     * The flag is static, so the warning appears once per JVM until initialize() is called.
     */
    private static boolean m_displayWarning = true;
    
    /** Public cosntructor */
    public DisplayObtWarning() {}
        
    /**
    * The return value is an array of Object containing 1) fieldIsValid,
    * and 2) Error message to display if field is not valid.
    * The field is always valid and no message is returned; the warning
    * is displayed if it has not been shown yet.
    */
    @Override
    public Object[] validate(Object g_window, Object g_field, 
        String g_fieldValue)
    {
        Audit.audit(1009, FILE, "Enter validate(): field = " + g_field +
            " , fieldValue = " + g_fieldValue);
        
        /**
        * The _result will be stored in this array. 
        * | validity of field = result[0] | error message = result[1] |
        */        
        Object[] _result = new Object[2];
        
        /**
        * Local declarations
        */       
        Boolean fieldIsValid = Boolean.TRUE;
        String message = null;    
      
	   	    displayWarning();
	
	   /**
	    * The result of the test case is stored into the _result array.
	    */
	
	   _result[0] = fieldIsValid;
	   _result[1] = message;
	
	   Audit.audit(1010, FILE, "Exit validate(): result = " + _result);
	   
	   return _result;
	}	
	   
   /** Resets the flag so that the warning is displayed again */
    public static void initialize()
    {
	  m_displayWarning = true;
    }
    
   /**
    * This displays a warning message if needed. The warning is only displayed the first time this method 
    * is called. 
    * No arguments, no return value
    */
    public static void displayWarning()
    {
	   if (m_displayWarning)
	   {
	      m_displayWarning = false;
	      // The dialog is shown only while the flag is still set, and the flag is cleared first.
	      PnmDialog.info(EngineUtilities.getMainApplicationWindow(),
	          "CAUTION! The configuration changes you are making could potentially\ncause very serious interruptions to system operation. If you need\nassistance, please consult with your Acme field engineer or the\nAcme System Support Center.");
	   }
    }
}
