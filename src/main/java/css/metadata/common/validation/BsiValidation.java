package css.metadata.common.validation;

import css.core.util.CssConstants;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.util.Audit;

public class BsiValidation implements FieldValidatorIfc , CssConstants
{
	private static final String FILE = "BsiValidation";

    /**
     * validate a given fields value.
     * @param   g_window        the window being validated
     * @param   g_field         the field within that window that is being validated.
     * @param   g_fieldValue    the field value to validate
     * @return  two-element array, 0 is a Boolean, TRUE if value is valid, 1 is a string error
     *              message
     */
    public Object[] validate (Object g_window, Object g_field, String g_fieldValue)
    {
	Object[] result = new Object[2];

	Audit.audit( 1011, FILE, "Enter validate() "
		+ "arguments: g_window = " + g_window
		+ " g_field = " + g_field + " g_fieldValue = " +
		g_fieldValue);

	Object[] value = new Object[2];
	// The value is stored upper-cased before validation returns; a null value throws here, since
	// nothing checks it first.
	value[0] = g_fieldValue.toUpperCase();
	value[1] = new Boolean(false);
	((XField)g_field).Set_Value(value);

	// Every value is accepted, so this validator only normalises case and never reports an error
	// message.
	result[0] = Boolean.TRUE;
	result[1] = null;

	Audit.audit( 1012, FILE, "Exit validate, " +
		"arguments: result[0] = " + result[0] + " result[1] = " +
		result[1]);
	return (result);
    }
}
