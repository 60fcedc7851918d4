/*
 * Checks that a field holds a date and a time separated by whitespace. It returns {validity,
 * message}, and the message is null when both parts pass.
 */
package css.metadata.lss.validation;

import css.core.util.CssErrorCodes;
import css.core.util.DateAndTimeValidater;

import java.util.StringTokenizer;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.misc.Constants;

public class DateAndTimeValid implements FieldValidatorIfc,Constants,CssErrorCodes{
	private static final String FILE = "DateAndTimeValid";
	
	@Override
	public Object[] validate(Object given_window, Object given_field, String given_fieldValue) {
      String _message = null;	
      Boolean _fieldIsValid = Boolean.TRUE;
      Object[] _result = new Object[2];
      int dateCheck=0;
      int timeCheck=0;
      String time="";
      String date="";
      if(given_fieldValue!=null){
	  StringTokenizer tokenizer=new StringTokenizer(given_fieldValue);
	  // Exactly two tokens are required; one token or three tokens get " Invalid Format ".
	  if(tokenizer.countTokens()==2){
	      date=tokenizer.nextToken();
	      time=tokenizer.nextToken();
	      dateCheck=DateAndTimeValidater.isValidDate(date);
	      timeCheck=DateAndTimeValidater.isValidTime(time);
	      // Both parts are checked before either result is read. The -63 results are tested first,
	      // date before time, so they take precedence over a -57 date result or a -58 time result.
	      if(dateCheck==-63){
	      	  _fieldIsValid=Boolean.FALSE;
		  _message="Invalid Date Format ";
	      }else{
		  if(timeCheck==-63){
		      _fieldIsValid=Boolean.FALSE;
		      _message="Invalid Time Format ";
		  }else{
		      if(dateCheck==-57){
			  _fieldIsValid=Boolean.FALSE;
			  _message="Enter a Valid Date";
		      }else{
			  if(timeCheck==-58) {		     
			      _fieldIsValid=Boolean.FALSE;
			      _message="Enter a Valid Time";
			  }
		      }
		  }
	      }
	  }else{
	      _fieldIsValid=Boolean.FALSE;
	      _message=" Invalid Format ";
	  }
      }else{
	  // A null value is rejected rather than passed.
	  _fieldIsValid=Boolean.FALSE;
	  _message=" Invalid Value ";
      }
      _result[0]=_fieldIsValid;
      _result[1]=_message;
      return _result;
	}		

}
