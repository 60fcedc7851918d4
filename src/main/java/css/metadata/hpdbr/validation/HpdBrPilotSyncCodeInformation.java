package css.metadata.hpdbr.validation;

import css.core.util.CssConstants;
import css.core.util.popup.InfoPopup;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
 * Validator that never rejects a value: it only shows an informational popup whenever a value is
 * supplied.
 */
public class HpdBrPilotSyncCodeInformation implements FieldValidatorIfc, CssConstants, Constants {

    private final static String FILE = "HpdBrPilotSyncCodeInformation";
    /**
     * A single popup instance is kept per validator object and reused for every call.
     */
    private InfoPopup m_infoPopup = new InfoPopup();

    /**
     * This method is invoked to validate the field value; when a value is given,
     * the pilot sync information popup is displayed.
     * @param g_window - the window that contains the field
     * @param g_field - the field whose value is being validated.
     * @param g_fieldValue - the value user has entered or selected
     * @return Object an Object array with 2 elements in it. First is a flag,
     *         marking whether field validated to be in correct range
     *         or not.  If the value is Boolean.TRUE then the field is in correct
     *         range or else its not.  The second object is the message that
     *         needs to be shown to dispaly the error message and the invalid field name
     *        can be placed at the start of the message to highlight the invalid field.
     *        When this field value returned is null, then the field value is not modified.
     */
    @Override
    public Object[] validate( Object g_window, Object g_field, String g_fieldValue )
    {
        // The popup is shown on every non-null value, even one that has not changed, and an empty
        // string also triggers it.
        Audit.audit(1009, FILE, "Enter validate(): given_fieldValue = " + g_fieldValue);

        Object[] _result = new Object[2];
        String _message = null;
        Boolean _fieldIsValid = Boolean.TRUE;

        // If field value is specified
        if (g_fieldValue != null)
            m_infoPopup.display("modify_pilot_sync");

        // Always valid, and the message is null, so the field value is left as entered.
        _result[0] = _fieldIsValid;
        _result[1] = _message;

        Audit.audit(1010, FILE, "Exit validate(): _result = " + ( _result));

        return ( _result);
    }
}
