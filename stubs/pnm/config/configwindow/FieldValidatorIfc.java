// Stand-in for the host configuration tool: the callback the engine calls when a field is edited.
package pnm.config.configwindow;

public interface FieldValidatorIfc {
	Object[] validate(Object window, Object field, String value);
}
