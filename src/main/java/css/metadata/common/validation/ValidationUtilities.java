package css.metadata.common.validation;

public class ValidationUtilities
{
	/**
	 * Declared here but never read by these methods.
	 */
	private static final int MAX_FREQ_LENGTH = 9;

	/*
	** frequencyToInt - converts frquency string to integer in hz.
	** Parameter:
	**	String - a frequency string in MHz
	** Returns:
	**	integer in hz
	*/
	public static int frequencyToInt(String freqString)
	{
		return doubleToInt(freqString, 1000000);
	}

	/*
	** channelSpacingToInt - converts channel spacing string to integer in hz.
	** Parameter:
	**	String - a channel spacing string in kHz
	** Returns:
	**	integer in hz
	*/
	public static int channelSpacingToInt(String spacingString)
	{
		return doubleToInt(spacingString, 1000);
	}

	/*
	** offsetToInt - converts offset string to integer in hz.
	** Parameter:
	**      String - a offset string in kHz
	** Returns:
	**      integer in hz
	*/
	public static int offsetToInt(String offsetString)
	{
		return doubleToInt(offsetString, 1000);
	}


	/*
	** powerToInt - converts power string to integer in watts.
	** Parameter:
	**      String - a power string in kWatts
	** Returns:
	**      integer in watts
	*/
	public static int powerToInt(String powerString)
	{
		return doubleToInt(powerString, 1000);
	}

	/*
	** doubleToInt - converts string to integer multiplied by the given amount
	** Parameter:
	**      String - a string
	**      operand - the multiplier
	** Returns:
	**      integer
	*/
	public static int doubleToInt(String decString, int operand)
	{
		// Parsing throws NumberFormatException on bad input, so "12.5" with 1000 gives 12500.0.
		double freq = Double.parseDouble(decString) * operand;
		// round to the nearest integer
		return (int) Math.round(freq);
	}
}
