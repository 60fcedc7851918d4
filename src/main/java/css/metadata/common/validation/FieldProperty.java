package css.metadata.common.validation;

/**
 * The limits of a form field: the range of a numeric field, the length and case of a string
 * field. A ccase of 0 leaves the case as it is typed.
 */
public abstract class FieldProperty
{
	/**
	 * The two ccase values that change the case of what is typed; any other value leaves it as
	 * typed.
	 */
	public static final int UPPERCASE = 1;
	public static final int LOWERCASE = 2;

	protected double min;
	protected double max;
	protected int length;
	protected int ccase;
}
