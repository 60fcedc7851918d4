package css.metadata.isc.validation;

import java.util.Enumeration;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

/**
 * Derives the control channel preference level, 1 to 4, from the two control channel bit fields;
 * it never rejects a value.
 */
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
        // Always valid: this validator is used only for its side effect on the preference field.
        Boolean _fieldIsValid       = Boolean.TRUE;
        
        
        Enumeration _fieldsEnum = ((XWindow)given_window).getTableFieldsInWindow();
        
        String _groupName = ((XField) given_field).get_group_name();
        Object _rowId = ((XField) given_field).get_group_id();
      
        
        int channel1Value;
	 int channel2Value;
        
        while (_fieldsEnum.hasMoreElements())
        {
            XField _fld = (XField) _fieldsEnum.nextElement();
            
            // Uses the first-bit field in the same group and the same group id (row) as the edited
            // field; the ids are compared by reference, not with equals().
            if (_fld.get_field_name().equalsIgnoreCase("channel_control_channel_first_bit") && _fld.get_group_name().equalsIgnoreCase(_groupName) && _fld.get_group_id() == _rowId )
            {
                // Non-numeric bit values throw NumberFormatException, which is not caught here.
                channel1Value = Integer.parseInt(_fld.get_current_value());
		
		Enumeration _fieldsEnum2 = ((XWindow)given_window).getTableFieldsInWindow();
                
		while (_fieldsEnum2.hasMoreElements())
	        {
		    XField _fld2 = (XField) _fieldsEnum2.nextElement();
		    // The second-bit field of the same group and row as the edited field is used.
		    if (_fld2.get_field_name().equalsIgnoreCase("channel_control_channel_second_bit") && _fld2.get_group_name().equalsIgnoreCase(_groupName) && _fld2.get_group_id() == _rowId)
		    {
		        channel2Value = Integer.parseInt(_fld2.get_current_value());
				
		        // The bits read as binary plus one: 00 gives 1, 01 gives 2, 10 gives 3 and 11
		        // gives 4. Other values leave the level unchanged.
		        if ( (channel1Value == 0)&&(channel2Value == 0) )
			{
			    
			    Enumeration _fieldsEnum3 = ((XWindow)given_window).getTableFieldsInWindow();
               			
		            while ( _fieldsEnum3.hasMoreElements())
                            {
       		   	        XField _fld3 = (XField) _fieldsEnum3.nextElement();
           		        
				if (_fld3.get_field_name().equalsIgnoreCase("channel_control_channel_preference_level") && _fld3.get_group_name().equalsIgnoreCase(_groupName) && _fld3.get_group_id() == _rowId)
				{
				    // args[0] is the new level; the Boolean is always false.
				    Object[] args = new Object[2];
     	                            args[0] = new Integer(1);
	           		    args[1] = new Boolean("False");
		  		    // Only the preference level field of the edited field's row is updated.
		  		    _fld3.Set_Value(args);
				    
				    break;
				}
			    }
			}
			else if ( (channel1Value == 0)&&(channel2Value == 1) )
			{
			    Enumeration _fieldsEnum4 = ((XWindow)given_window).getTableFieldsInWindow();
               			
	                    while ( _fieldsEnum4.hasMoreElements())
			    {
       		   	        XField _fld4 = (XField) _fieldsEnum4.nextElement();
           		        
				if (_fld4.get_field_name().equalsIgnoreCase("channel_control_channel_preference_level") && _fld4.get_group_name().equalsIgnoreCase(_groupName) && _fld4.get_group_id() == _rowId)
				{
				    Object[] args = new Object[2];
     	                            args[0] = new Integer(2);
	           		    args[1] = new Boolean("False");
		  		    _fld4.Set_Value(args);
				    
				    break;
				}
			    }
			}
			else if ( (channel1Value == 1)&&(channel2Value == 0) )
			{
			    Enumeration _fieldsEnum5 = ((XWindow)given_window).getTableFieldsInWindow();
               			
                        	while ( _fieldsEnum5.hasMoreElements())
			        {
       		   	            XField _fld5 = (XField) _fieldsEnum5.nextElement();
           		        
				    if (_fld5.get_field_name().equalsIgnoreCase("channel_control_channel_preference_level") && _fld5.get_group_name().equalsIgnoreCase(_groupName) && _fld5.get_group_id() == _rowId)
				    {
				        Object[] args = new Object[2];
     	                                args[0] = new Integer(3);
	           		        args[1] = new Boolean("False");
		  		        _fld5.Set_Value(args);
				    
				        break;
				    }
				}
			}
			else if ( (channel1Value == 1)&&(channel2Value == 1) )
		        {
			    Enumeration _fieldsEnum6 = ((XWindow)given_window).getTableFieldsInWindow();
               			
		  	    while ( _fieldsEnum6.hasMoreElements())
		            {
       		   	        XField _fld6 = (XField) _fieldsEnum6.nextElement();
           		        
				if (_fld6.get_field_name().equalsIgnoreCase("channel_control_channel_preference_level") && _fld6.get_group_name().equalsIgnoreCase(_groupName) && _fld6.get_group_id() == _rowId)
				{
				    Object[] args = new Object[2];
     	                            args[0] = new Integer(4);
	           		    args[1] = new Boolean("False");
		  		    _fld6.Set_Value(args);
				    
				    break;
				}
			    }
			} 
			
		    }
		}   
	    }
	}
    		
	_result[0] = _fieldIsValid;
	_result[1] = _message;
	
	return _result;
        
    }
 
}
