package css.metadata.cr.validation;

import css.core.util.popup.InfoPopup;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.misc.Constants;

/**
 * This class will show a message to the user that the band information that
 * user has selected and making changes to it will make the current values of
 * band frequency informations to the minimum value of the band
 */
public class CrBandInformation implements FieldValidatorIfc,Constants
{
    /**
     * Tag naming this class; it is not used.
     */
    private static final String FILE = "CrBandInformation";

    private InfoPopup m_infoPopup = new InfoPopup();
	/**
	 * The popup is created per instance and reused for every validation call.
	 */
	public CrBandInformation()
	{
	}
   /**
    * This method will display information popup to user
    * @param given_window Window
    * @param given_field Field
    * @param given_fieldValue Selected field value
    * @return Object[]
    */
	public Object[] validate(Object given_window, Object given_field, String given_fieldValue)
	{
       // Always reports the value as valid with no message; its only effect is the popup. A null
       // value skips the popup.
       Object[] _result = new Object[2];
       String _message = null;
       Boolean _fieldIsValid = Boolean.TRUE;
       if(given_fieldValue != null)
       {
           //use the infoPopup basic implementation
           m_infoPopup.display("The Tx And Rx Frequency Values Will Default To The " +
                               "Minimum For The Selected Band.");
       }
       _result[0] = _fieldIsValid;
       _result[1] = _message;
       return _result;
    }
}
