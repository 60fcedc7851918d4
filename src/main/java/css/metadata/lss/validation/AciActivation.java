package css.metadata.lss.validation;

import css.core.util.popup.InfoPopup;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.misc.Constants;

/** Shows a hint that the ACI is changed from Network Manager. */
public class AciActivation implements FieldValidatorIfc, Constants {

	/** CLASS VARIABLES */
	private static final String FILE = "AciActivation";
	
	private InfoPopup m_infoPopup;
	/** CLASS CONSTRUCTOR */
	public AciActivation(){
		m_infoPopup=new InfoPopup();
	}

	/** Implementation of Validation Interface. */
	@Override
	public Object[] validate(Object given_window, Object given_field, String given_fieldValue){
		// Result layout is {Boolean valid, String message}; this validator only informs and never
		// fails.
		String _message						= null;	
		Boolean _fieldIsValid				= Boolean.TRUE;
		Object[] _result					= new Object[2];
		// The hint is shown for any non-null value, even an unchanged one, and the field is never
		// rejected; the message slot stays null.
		if(given_fieldValue!=null){
				m_infoPopup.display(" To change the ACI Across All Sites, Change the ACI From Network Manager.");
			}
		_result[0]							= _fieldIsValid;
		_result[1]			 				= _message;
		return _result;
	}
}
