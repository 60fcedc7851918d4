package css.metadata.hpdsc.validation;

import css.core.util.CssConstants;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.misc.Constants;
import pnm.ui.PnmDialog;
import pnm.util.Audit;
import pnm.util.EngineUtilities;

/**
 * Validator that always accepts and only exists to show the Other Band warning dialog.
 */
public class DisplayObtWarning implements FieldValidatorIfc, Constants, CssConstants
{
    private static final String FILE = "DisplayObtWarning";
	/**
	 * Static, so the once-only state is shared across all windows until initialize() resets it.
	 */
	private static boolean m_displayWarning = true;
	
    /** 
	 *	Always return true for validation. <br>
	 *  The only purpose of using this validator on certain
	 *  fields is to display a warning to the user.
     */
    public Object[] validate(Object g_window, Object g_field, String g_fieldValue)
    {
        Audit.audit(1009, FILE, "Enter validate(): field = " + g_field + " , fieldValue = " + g_fieldValue);
        Object []_result = new Object[2];
        _result[0] = Boolean.TRUE;
        _result[1] = null;
		
		displayWarning();
		
        Audit.audit(1010, FILE, "Exit validate(): result = " + _result);
        return _result;
    }

	/**
	 *	Resets the flag used to ensure the warning is
	 *	displayed only once.<br>
	 */	
	public static void initialize()
	{
		m_displayWarning = true;
	}
	
	/**
	 *	For use by validation routines needing to display a warning
	 *	only once.<br>
	 */	
	public static void displayWarning()
	{
		// The flag is cleared before the dialog opens, so a re-entrant validation during the
		// dialog does not show it a second time.
		if (m_displayWarning)
		{
			m_displayWarning = false;
			PnmDialog.info(EngineUtilities.getMainApplicationWindow(), "obt_warning_message");
		}
	}
}
