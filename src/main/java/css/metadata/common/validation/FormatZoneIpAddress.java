/*
 * Finds each field in the window whose field name and group name match the given field, ignoring
 * case, and checks that field's current value with IpAddressValidater.validateZoneIP instead of
 * validate. Only the code -44 marks the value invalid. The result is a two-element array: a
 * Boolean validity flag, and a message that stays null while the value is valid.
 */
package css.metadata.common.validation;

import css.core.util.CssErrorCodes;
import css.core.util.IpAddressValidater;

import java.util.Enumeration;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;

public class FormatZoneIpAddress implements FieldValidatorIfc, Constants, CssErrorCodes
{

    public Object[] validate (Object given_window, Object given_field, String given_fieldValue)
    {
       	Object[] 		_result;
        XField 			_fld;
        Enumeration 		_fieldsEnum;
        String 			_groupName;
	String			ipAddressValue;

        _result = new Object[2];
        String _message = null;
        Boolean _fieldIsValid = Boolean.TRUE;


       	/* iterate thru each field in the given window */
        _fieldsEnum = ( (XWindow) given_window ).getFieldsInWindow();

	/* find name of the selected field */
        String given_name = ((XField) given_field).get_field_name();
	_groupName = ((XField) given_field).get_group_name();

        while( _fieldsEnum.hasMoreElements() ) {
	        _fld = (XField) _fieldsEnum.nextElement();

	        // Both names must match, so a field with the same name in another group is not
	        // checked.
	        if( _fld.get_field_name().equalsIgnoreCase(given_name) &&
		        _fld.get_group_name().equalsIgnoreCase(_groupName) )
        	{
			// get value of fields to be validated
			// and try to validate fields
                	ipAddressValue = _fld.get_current_value();
                	// A null current value is skipped and leaves the result valid.
                	if( ipAddressValue!=null ) {
		                int errorCode = IpAddressValidater.validateZoneIP( ipAddressValue );
		                // The flag is never reset to TRUE, so one failing match makes the whole
		                // result invalid.
		                if( errorCode==-44 ) {
		                _fieldIsValid = Boolean.FALSE;
		                _message = "invalid_ip_address";
                		}
                	}
		}
        }

        // return validity flag and message
        _result[0]= _fieldIsValid;
        _result[1]= _message;
        return( _result );
    }

}
