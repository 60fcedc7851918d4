package css.metadata.isc.validation;

import java.util.Enumeration;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;

/**
 * Class used to set the control channel first/second bit fields from the
 * control channel preference level field of the same table row.
 */
public class FormatControlChannelPreferenceLevel implements FieldValidatorIfc,
    Constants
{
    private static final String FILE = "FormatControlChannelPreferenceLevel";

    /**
    * The validate() method of the Validator interface.
    * Sets the first/second bit fields according to the preference level; the
    * field itself is always reported as valid.
    *
    * @param window This is the window of the field that is being proccessed.
    * @param field  This is the field being processed.
    * @param fieldValue  This is the string representation of the field being processed.
    * @return array this will contain 2 elements.  Element zero will be the status of the validation.
    * If it was successful of not.  Element 1 will hold the message if the field was not valid
    */
    public Object[] validate(Object window, Object field, String fieldValue)
    {
        // Element zero carries the validity flag and element one the message; the message stays
        // null because this validator never rejects the value.
        Object[] result = new Object[2];
        Boolean fieldIsValid = Boolean.TRUE;
        String message = null;
        // A separate enumeration is fetched for the outer scan; each switch case fetches its own
        // fresh one, so the outer iteration is not consumed by the inner search.
        Enumeration tableFieldsEnum = ( (XWindow) window).
            getTableFieldsInWindow();

        // Get the field id and group name of the field which was changed.
        String groupName = ( (XField) field).get_group_name();
        // The row id is compared by reference with == below, so only fields holding the very same
        // id object count as the same row; an equal but distinct object would not match.
        Object rowId = ( (XField) field).get_group_id();

        //Check all the fields in the window for a specific group and row
        while (tableFieldsEnum.hasMoreElements())
        {
            // Get the current field
            XField tableField = (XField) tableFieldsEnum.nextElement();

            //Find the control channel preference level field
            if (tableField.get_field_name().equalsIgnoreCase(
                "channel_control_channel_preference_level") &&
                tableField.get_group_name().equalsIgnoreCase(groupName) &&
                tableField.get_group_id() == rowId)
            {
                //Set the control channel first/second bits according to the preference level (1 to 4)
                int channelValue = Integer.parseInt(tableField.
                    get_current_value());

                // The preference level maps onto two bits as first/second: 1 gives 0/0, 2 gives
                // 0/1, 3 gives 1/0 and 4 gives 1/1, which is the level minus one written in binary
                // with the first bit high. For example, level 3 becomes 2, which is binary 10.
                switch (channelValue)
                {
                    case 1: //Set first/second bit : 0/0
                        Enumeration fieldsEnum = ( (XWindow) window).
                            getTableFieldsInWindow();
                        while (fieldsEnum.hasMoreElements())
                        {
                            XField fld = (XField) fieldsEnum.nextElement();
                            if (fld.get_field_name().equalsIgnoreCase(
                                "channel_control_channel_first_bit") &&
                                fld.get_group_name().equalsIgnoreCase(
                                groupName) &&
                                fld.get_group_id() == rowId)
                            {
                                // Set_Value takes a two-element array of the new value followed by
                                // a Boolean flag, which is always false in this class.
                                Object[] newValue = new Object[2];
                                newValue[0] = new Integer(0);
                                newValue[1] = new Boolean("False");
                                fld.Set_Value(newValue);
                            }
                            else if (fld.get_field_name().equalsIgnoreCase(
                                "channel_control_channel_second_bit") &&
                                fld.get_group_name().equalsIgnoreCase(
                                groupName) &&
                                fld.get_group_id() == rowId)
                            {
                                Object[] newValue = new Object[2];
                                newValue[0] = new Integer(0);
                                newValue[1] = new Boolean("False");
                                fld.Set_Value(newValue);
                            }
                        } // end inner-while
                        break;

                    case 2: //Set first/second bit : 0/1
                        fieldsEnum = ( (XWindow) window).
                            getTableFieldsInWindow();
                        while (fieldsEnum.hasMoreElements())
                        {
                            XField fld = (XField) fieldsEnum.nextElement();
                            if (fld.get_field_name().equalsIgnoreCase(
                                "channel_control_channel_first_bit") &&
                                fld.get_group_name().equalsIgnoreCase(
                                groupName) &&
                                fld.get_group_id() == rowId)
                            {
                                Object[] newValue = new Object[2];
                                newValue[0] = new Integer(0);
                                newValue[1] = new Boolean("False");
                                fld.Set_Value(newValue);
                            }
                            else if (fld.get_field_name().equalsIgnoreCase(
                                "channel_control_channel_second_bit") &&
                                fld.get_group_name().equalsIgnoreCase(
                                groupName) &&
                                fld.get_group_id() == rowId)
                            {
                                Object[] newValue = new Object[2];
                                newValue[0] = new Integer(1);
                                newValue[1] = new Boolean("False");
                                fld.Set_Value(newValue);
                            }
                        } // end inner-while
                        break;

                    case 3: //Set first/second bit : 1/0
                        fieldsEnum = ( (XWindow) window).
                            getTableFieldsInWindow();
                        while (fieldsEnum.hasMoreElements())
                        {
                            XField fld = (XField) fieldsEnum.nextElement();
                            if (fld.get_field_name().equalsIgnoreCase(
                                "channel_control_channel_first_bit") &&
                                fld.get_group_name().equalsIgnoreCase(
                                groupName) &&
                                fld.get_group_id() == rowId)
                            {
                                Object[] newValue = new Object[2];
                                newValue[0] = new Integer(1);
                                newValue[1] = new Boolean("False");
                                fld.Set_Value(newValue);
                            }
                            else if (fld.get_field_name().equalsIgnoreCase(
                                "channel_control_channel_second_bit") &&
                                fld.get_group_name().equalsIgnoreCase(
                                groupName) &&
                                fld.get_group_id() == rowId)
                            {
                                Object[] newValue = new Object[2];
                                newValue[0] = new Integer(0);
                                newValue[1] = new Boolean("False");
                                fld.Set_Value(newValue);
                            }
                        } // end inner-while
                        break;

                    case 4: //Set first/second bit : 1/1
                        fieldsEnum = ( (XWindow) window).
                            getTableFieldsInWindow();
                        while (fieldsEnum.hasMoreElements())
                        {
                            XField fld = (XField) fieldsEnum.nextElement();
                            if (fld.get_field_name().equalsIgnoreCase(
                                "channel_control_channel_first_bit") &&
                                fld.get_group_name().equalsIgnoreCase(
                                groupName) &&
                                fld.get_group_id() == rowId)
                            {
                                Object[] newValue = new Object[2];
                                newValue[0] = new Integer(1);
                                newValue[1] = new Boolean("False");
                                fld.Set_Value(newValue);
                            }
                            else if (fld.get_field_name().equalsIgnoreCase(
                                "channel_control_channel_second_bit") &&
                                fld.get_group_name().equalsIgnoreCase(
                                groupName) &&
                                fld.get_group_id() == rowId)
                            {
                                Object[] newValue = new Object[2];
                                newValue[0] = new Integer(1);
                                newValue[1] = new Boolean("False");
                                fld.Set_Value(newValue);
                            }
                        } // end inner-while
                        break;

                    // Levels outside 1 to 4 leave both bit fields unchanged.
                    default:
                        break;
                } // end switch
            } // end if

        } // end outer-while


        result[0] = fieldIsValid;
        result[1] = message;
        return result;
    }
}
