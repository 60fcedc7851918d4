/*
 * Derives a row's control channel preference level from its two control-channel bit fields
 * whenever one of them is validated. For the edited field's group name and group id it scans the
 * window's table fields for the first-bit field, rescans for the second-bit field, then rescans
 * once more for the preference level field of that row. That level field is set to a value from 1
 * to 4 given by the two bits. The check never rejects input: the result always carries TRUE and a
 * null message.
 */
package css.metadata.isc.validation;

import java.util.Enumeration;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

public class FormatControlChannelLevel implements FieldValidatorIfc
{
    
    /** Global constants */
    private static final String FILE = "FormatControlChannelLevel";
    
    /** Constructor */
    public FormatControlChannelLevel() {}
    
    
    
     /** Sets the control channel preference level from the first and second control channel bits */
    @Override
    public Object[] validate(Object given_window, Object given_field, String given_fieldValue)
    {
        
        /**
       * The _result will be stored in this array.
       * | validity of field = result[0] | error message = result[1] |
       */
        
        Object[] _result = new Object[2];
        /**
         *
         * Local declarations
         */
        String _message                    = null;
        // No branch below changes this or the message, so every call reports the field as valid.
        Boolean _fieldIsValid       = Boolean.TRUE;
        
        
        Enumeration _fieldsEnum = ((XWindow)given_window).getTableFieldsInWindow();
        
        String _groupName = ((XField) given_field).get_group_name();
        // The group id serves as the row key; fields of the other rows share the group name but
        // carry a different group id.
        Object _rowId = ((XField) given_field).get_group_id();
      
        
        // Both bits are read as ints and only the values 0 and 1 are mapped; any other value
        // leaves the level field unchanged.
        int firstBitValue;
	 int secondBitValue;
        
        while (_fieldsEnum.hasMoreElements())
        {
            XField _fld = (XField) _fieldsEnum.nextElement();
            
            // Uses the first-bit field in the same group and the same group id (row) as the edited
            // field; the ids are compared by reference, not with equals().
            if (_fld.get_field_name().equalsIgnoreCase("channel_control_channel_first_bit") && _fld.get_group_name().equalsIgnoreCase(_groupName) && _fld.get_group_id() == _rowId )
            {
                // A non-numeric bit value makes Integer.parseInt throw NumberFormatException,
                // which nothing in this method catches.
                firstBitValue = Integer.parseInt(_fld.get_current_value());
		
		// A fresh enumeration is needed because the outer one is partway through the fields and
		// cannot be restarted.
		Enumeration _secondBitEnum = ((XWindow)given_window).getTableFieldsInWindow();
                
		while (_secondBitEnum.hasMoreElements())
	        {
		    XField _secondBitFld = (XField) _secondBitEnum.nextElement();
		    // The second-bit field of the same group and row as the edited field is used.
		    if (_secondBitFld.get_field_name().equalsIgnoreCase("channel_control_channel_second_bit") && _secondBitFld.get_group_name().equalsIgnoreCase(_groupName) && _secondBitFld.get_group_id() == _rowId)
		    {
		        secondBitValue = Integer.parseInt(_secondBitFld.get_current_value());
				
		        // The four branches amount to level = first * 2 + second + 1; for example first 0
		        // and second 0 give level 1, the value set here.
		        if ( (firstBitValue == 0)&&(secondBitValue == 0) )
			{
			    
			    Enumeration _levelEnum = ((XWindow)given_window).getTableFieldsInWindow();
               			
		            while ( _levelEnum.hasMoreElements())
                            {
       		   	        XField _levelFld = (XField) _levelEnum.nextElement();
           		        
				if (_levelFld.get_field_name().equalsIgnoreCase("channel_control_channel_preference_level") && _levelFld.get_group_name().equalsIgnoreCase(_groupName) && _levelFld.get_group_id() == _rowId)
				{
				    Object[] args = new Object[2];
     	                            args[0] = new Integer(1);
	           		    // Boolean parses its string argument ignoring case, so args[1] is false.
	           		    args[1] = new Boolean("False");
		  		    // Only the preference level field of the edited field's row is updated.
		  		    _levelFld.Set_Value(args);
				    
				    // Only the first matching level field is set, then the search stops; the outer
				    // loops keep running over the remaining fields.
				    break;
				}
			    }
			}
			else if ( (firstBitValue == 0)&&(secondBitValue == 1) )
			{
			    Enumeration _levelEnum = ((XWindow)given_window).getTableFieldsInWindow();
               			
	                    while ( _levelEnum.hasMoreElements())
			    {
       		   	        XField _levelFld = (XField) _levelEnum.nextElement();
           		        
				if (_levelFld.get_field_name().equalsIgnoreCase("channel_control_channel_preference_level") && _levelFld.get_group_name().equalsIgnoreCase(_groupName) && _levelFld.get_group_id() == _rowId)
				{
				    Object[] args = new Object[2];
     	                            // Bits 0 and 1 give 0 * 2 + 1 + 1 = 2.
     	                            args[0] = new Integer(2);
	           		    args[1] = new Boolean("False");
		  		    _levelFld.Set_Value(args);
				    
				    break;
				}
			    }
			}
			else if ( (firstBitValue == 1)&&(secondBitValue == 0) )
			{
			    Enumeration _levelEnum = ((XWindow)given_window).getTableFieldsInWindow();
               			
                        	while ( _levelEnum.hasMoreElements())
			        {
       		   	            XField _levelFld = (XField) _levelEnum.nextElement();
           		        
				    if (_levelFld.get_field_name().equalsIgnoreCase("channel_control_channel_preference_level") && _levelFld.get_group_name().equalsIgnoreCase(_groupName) && _levelFld.get_group_id() == _rowId)
				    {
				        Object[] args = new Object[2];
     	                                // Bits 1 and 0 give 1 * 2 + 0 + 1 = 3.
     	                                args[0] = new Integer(3);
	           		        args[1] = new Boolean("False");
		  		        _levelFld.Set_Value(args);
				    
				        break;
				    }
				}
			}
			else if ( (firstBitValue == 1)&&(secondBitValue == 1) )
		        {
			    Enumeration _levelEnum = ((XWindow)given_window).getTableFieldsInWindow();
               			
		  	    while ( _levelEnum.hasMoreElements())
		            {
       		   	        XField _levelFld = (XField) _levelEnum.nextElement();
           		        
				if (_levelFld.get_field_name().equalsIgnoreCase("channel_control_channel_preference_level") && _levelFld.get_group_name().equalsIgnoreCase(_groupName) && _levelFld.get_group_id() == _rowId)
				{
				    Object[] args = new Object[2];
     	                            // Bits 1 and 1 give 1 * 2 + 1 + 1 = 4, the highest level.
     	                            args[0] = new Integer(4);
	           		    args[1] = new Boolean("False");
		  		    _levelFld.Set_Value(args);
				    
				    break;
				}
			    }
			} 
			
		    }
		}   
	    }
	}
    		
	// The level field is updated as a side effect; the returned array only reports validity.
	_result[0] = _fieldIsValid;
	_result[1] = _message;
	
	return _result;
        
    }
 
}
