package css.metadata.common.validation;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import css.metadata.Session;

public class CommonTest {
	private static final String V = "validator w f css.metadata.common.validation.";

	@Test
	public void frequencyValidationTakesOnlyTheRaster() throws Exception {
		String out = Session.run("window w", "field f 151.0", V + "FrequencyValidation",
				"set w f 151.00625", "show w", "set w f 851.013", "show w");
		assertTrue(out, out.startsWith("f current=151.00625 saved=151.0 state=1 editable=true valid=1"));
		assertTrue(out, out.contains("[invalid] f: Invalid RF Channel Frequency\nf current=851.013 saved=151.0 state=1 editable=true valid=0"));
	}
}
