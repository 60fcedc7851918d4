/*
 * Validator that shows an informational popup whenever the checked field has a value, then accepts
 * that value unconditionally, returning a valid result with no message.
 */
package css.metadata.isr.validation;

import css.core.util.popup.InfoPopup;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.misc.Constants;

public class AciActivation implements FieldValidatorIfc, Constants {

  private static final String FILE="AciActivation";
  private InfoPopup m_infoPopup;

  public AciActivation() {
    m_infoPopup = new InfoPopup();
}

public Object[] validate(Object given_window, Object given_field,
			 String given_fieldValue) {

  // 0 = Boolean, 1 = String
  Object[] _result = new Object[2];
  String _message = null;
  Boolean _fieldIsValid = true;

  // Any non-null value, even an empty string, triggers the popup, and the result is marked valid
  // either way, so the popup never rejects the edit.
  if(given_fieldValue != null) {
    m_infoPopup.display(" To change the ACI Across All Sites, Change the ACI From Network Manager.");
    
  } 

  // Return the Results
  _result[0] = _fieldIsValid;
  _result[1] = _message;

  return _result;
 }
}
