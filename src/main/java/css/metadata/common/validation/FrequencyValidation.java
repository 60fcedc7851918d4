package css.metadata.common.validation;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.misc.Constants;

public class FrequencyValidation implements FieldValidatorIfc, Constants
{
    private static final String FILE = "FrequencyValidation";
    private static final int STATION_RECEIVER = 1;
    private static final int DISABLED = 2;
    private static final int AEB = 3;

    public Object[] validate (Object given_window, Object given_field, String given_fieldValue)
    {
        Object[] 		_result;

        _result = new Object[2];
        Boolean _fieldIsValid = Boolean.TRUE;
        String _message = null;

	// The MHz string becomes whole hertz, so 151.00625 gives 151006250, which is a multiple of
	// 6250 and passes. A non-numeric string is invalid too.
	try {
		int val = ValidationUtilities.frequencyToInt(given_fieldValue);
		// only values divisible by 6250 are valid
		if ((val % 6250) != 0) {
			_fieldIsValid = Boolean.FALSE;
			_message = "Invalid RF Channel Frequency";
		}
	} catch (NumberFormatException e) {
		_fieldIsValid = Boolean.FALSE;
		_message = "Invalid RF Channel Frequency";
	}

        // return validity flag and message
        _result[0]= _fieldIsValid;
        _result[1]= _message;
        return( _result );
    }

}
