/*
 * Checks that no more than four channels in the window are marked as control channels, by counting
 * every scChlControl table field whose current value is "1" and returning validity and message in
 * a two-element array.
 */
package css.metadata.isc.validation;

import java.util.Enumeration;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;

public class ControlChannelCapableValidation implements FieldValidatorIfc, Constants
{
    
    public ControlChannelCapableValidation() { }
    
    @Override
    public Object[] validate(Object given_window, Object given_field, 
			     String given_fieldValue)
    {
	Object[] _result = new Object[2];
	
	/**
	   * Local declarations
	   */
	
	Boolean _fieldIsValid = Boolean.TRUE;
	String _message = null;
	
	Enumeration _fieldsEnum = ((XWindow)given_window).getTableFieldsInWindow();
	
	int _controlChannelCount = 0;
	
	while (_fieldsEnum.hasMoreElements())
	{
	    XField _fld = (XField) _fieldsEnum.nextElement();     
	    
	    if (!(_fld.get_field_name().equals("scChlControl")))
	    {
		continue;
	    }
	    
	    String value = _fld.get_current_value();
	    if (value.equals("1"))
	    {
		// The count rises before the test, so finding a fifth control channel (count 5 > 4) makes
		// the result invalid and stops the scan; four or fewer leave it valid with a null message.
		if (++_controlChannelCount > 4)
		{
		    _fieldIsValid = Boolean.FALSE;
		    _message = "Already " + 4 + " Channels Are Used As Control Channels ! Make One Channel A Normal Channel";
		    break;
		}
	    }
	}
	_result[0] = _fieldIsValid;
	_result[1] = _message;
	
	return _result;
    }

}
