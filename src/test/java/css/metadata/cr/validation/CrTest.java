/*
 * Exercises the cr validators against BASE, a script with a cr_channel window of transmitter,
 * receiver and power fields and a cr_config window of band fields. Each test appends its own
 * lines. In BASE, Tx is 851.00625 and Rx is 806.00625, so Rx sits 45 MHz below Tx, and both bands
 * are 2, the "800 MHz" enum. Tests with several shows split the output on "brExciterTxFreq
 * current=", the first field of cr_channel, so segment n holds the fields of the n-th show.
 */
package css.metadata.cr.validation;

import static css.metadata.Session.assertHas;
import static css.metadata.Session.field;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import css.metadata.Session;

public class CrTest {
	private static final String P = " css.metadata.cr.validation.";
	private static final String[] BASE = {"type frequency 1 1000000", "type band 2", "enum band 1 VHF",
			"enum band 2 \"800 MHz\"", "enum band 3 \"700 MHz\"", "type rating 1", "type supply 1",
			"window cr_channel", "field brExciterTxFreq 851.00625 type=frequency",
			"field brExciterTxIdleFreqReq 851.00625 type=frequency", "field brReceiverRxFreq 806.00625 type=frequency",
			"field brAutocalculateFreq 2", "field channel_brExciterTxFreqBandReq 2 type=band",
			"field channel_brReceiverRxFreqBandReq 2 type=band", "field brPwrAmpRatingReq 100 type=rating",
			"field brPwrSupplyTypeReq 1 type=supply", "field brPwrAmpTxPwrOutMin 10", "field brPwrAmpTxPwrOutMax 100",
			"field brPwrAmpTxPwrOutReq 50", "field display_RFThre 0",
			"window cr_config", "field config_brExciterTxFreqBandReq 2", "field hdTxFreqBand 2", "field band_info 2",
			"field band_trigger 0"};
	/**
	 * Prefix of the device lines that give values by object identifier; tests add the suffix and
	 * the value as they stand.
	 */
	private static final String HW = "device .1.3.6.1.4.1.161.3.6.22.2.";

	/**
	 * Runs BASE followed by the test's lines in a new process.
	 */
	private static String run(String... lines) throws Exception {
		return Session.run(Session.lines(BASE, lines));
	}

	@Test
	public void autoCalculationDerivesIdleAndRxAndLocksThem() throws Exception {
		// With auto-calculation on (1), Idle copies Tx and Rx becomes Tx − 45 MHz, and both are
		// locked; on 2 they unlock. In band 3 ("700 MHz"), Tx 746.00625 gives Rx 776.00625, which
		// is Tx + 30 MHz.
		String out = run("computation cr_channel brReceiverRxFreq" + P + "CrAutoCalculateFreq brAutocalculateFreq",
				"set cr_channel brAutocalculateFreq 1", "show cr_channel", "set cr_channel brAutocalculateFreq 2",
				"show cr_channel", "set cr_channel channel_brExciterTxFreqBandReq 3",
				"set cr_channel brExciterTxFreq 746.00625", "set cr_channel brAutocalculateFreq 1", "show cr_channel");
		String[] shows = out.split("brExciterTxFreq current=");
		assertHas(field(shows[1], "brExciterTxIdleFreqReq"), "current=851.00625 ", "editable=false");
		assertHas(field(shows[1], "brReceiverRxFreq"), "current=806.00625 ", "editable=false");
		assertHas(field(shows[2], "brReceiverRxFreq"), "editable=true");
		assertHas(field(shows[2], "brExciterTxIdleFreqReq"), "editable=true");
		assertHas(field(shows[3], "brReceiverRxFreq"), "current=776.00625 ");
	}

	@Test
	public void txEditDerivesRxAndIdle() throws Exception {
		// The manual Rx 810.0 and Idle 852.0 are set before the computation is attached. The last
		// Tx, 851.00625, then gives Rx 806.00625 and Idle 851.00625, so neither manual value
		// survives.
		String out = run("set cr_channel brAutocalculateFreq 1", "set cr_channel brReceiverRxFreq 810.0",
				"set cr_channel brExciterTxIdleFreqReq 852.0", "computation cr_channel brReceiverRxFreq" + P
						+ "CrTxFreqValidation brAutocalculateFreq brExciterTxFreq",
				"set cr_channel brExciterTxFreq 851.0125", "set cr_channel brExciterTxFreq 851.00625", "show cr_channel");
		assertHas(field(out, "brReceiverRxFreq"), "current=806.00625 ");
		assertHas(field(out, "brExciterTxIdleFreqReq"), "current=851.00625 ");
	}

	@Test
	public void bandTriggerEnablesAutoCalculationOnlyFor800And700() throws Exception {
		// Band 1 (VHF) disables brAutocalculateFreq by dependency, while band 3 ("700 MHz")
		// enables it, sets it to 1 and leaves it modified.
		String out = run("computation cr_config band_trigger" + P + "CrFreqBandTrigger hdTxFreqBand",
				"set cr_config hdTxFreqBand 1", "show cr_channel", "set cr_config hdTxFreqBand 3", "show cr_channel");
		String[] shows = out.split("brExciterTxFreq current=");
		assertHas(field(shows[1], "brAutocalculateFreq"),
				"current=2 saved=2 state=0 editable=false valid=1 modified=0 disabledByDependency=true");
		assertHas(field(shows[2], "brAutocalculateFreq"),
				"current=1 saved=2 state=1 editable=true valid=1 modified=1 disabledByDependency=false");
		// without a channel window the band change still completes
		out = Session.run("window cr_config", "field hdTxFreqBand 2", "field band_trigger 5",
				"computation cr_config band_trigger" + P + "CrFreqBandTrigger hdTxFreqBand", "set cr_config hdTxFreqBand 3",
				"show cr_config");
		assertHas(field(out, "band_trigger"), "current=0 ");
	}

	@Test
	public void bandInformationTellsOfTheDefaults() throws Exception {
		// Choosing a band prints an info line but still accepts the value.
		String out = run("validator cr_config band_info" + P + "CrBandInformation", "set cr_config band_info 3",
				"show cr_config");
		assertHas(out, "[info] The Tx And Rx Frequency Values Will Default To The Minimum For The Selected Band.\n");
		assertHas(field(out, "band_info"), "current=3 ", "valid=1");
	}

	@Test
	public void txPowerOutMustBeWithinTheLimits() throws Exception {
		// The limits are brPwrAmpTxPwrOutMin and Max from BASE (10 and 100), so 120 is rejected
		// and 50 accepted.
		String out = run("validator cr_channel brPwrAmpTxPwrOutReq" + P + "CrTxPowerOutRange",
				"set cr_channel brPwrAmpTxPwrOutReq 120", "set cr_channel brPwrAmpTxPwrOutReq 50", "show cr_channel");
		assertHas(out, "[invalid] brPwrAmpTxPwrOutReq: The Value Entered Should Be In The Range of 10 and 100.\n");
		assertHas(field(out, "brPwrAmpTxPwrOutReq"), "current=50 ", "valid=1");
	}

	@Test
	public void validationChecksRasterRangeAndBand() throws Exception {
		String v = P + "CrValidationClass";
		// The expected order is as follows. 851.013 fails the 6.25 kHz step, while 851.0125
		// (136162 steps) passes silently. Rx 900 is out of range. After the Tx band is set to 1
		// (VHF), an 800 MHz Tx is out of band.
		String out = run("validator cr_channel brExciterTxFreq" + v, "validator cr_channel brReceiverRxFreq" + v,
				"set cr_channel brExciterTxFreq 851.0125", "set cr_channel brExciterTxFreq 851.013",
				"set cr_channel brReceiverRxFreq 900", "set cr_channel channel_brExciterTxFreqBandReq 1",
				"set cr_channel brExciterTxFreq 851.00625");
		assertTrue(out, out.startsWith("[invalid] brExciterTxFreq: Invalid Value, Please Enter A Value That Is Divisible "
				+ "By 6.25 kHz\n[invalid] brReceiverRxFreq: Frequency Out of Range\n"
				+ "[invalid] brExciterTxFreq: Band Out of Range\n"));
	}

	@Test
	public void readTurnsAutoCalculationOnOnlyForTheBandPattern() throws Exception {
		String read = "read" + P + "CrReadValidator";
		// BASE fits the Tx − 45 MHz pattern, so the read turns auto-calculation on and saves it.
		// With Rx 810.0 it stays off (2), and the derived fields stay editable.
		String out = run(read, "show cr_channel");
		assertHas(field(out, "brAutocalculateFreq"), "current=1 saved=1 ");
		out = Session.run(Session.lines(Session.with(BASE, "brReceiverRxFreq", "810.0"), read, "show cr_channel"));
		assertHas(field(out, "brAutocalculateFreq"), "current=2 ");
		assertHas(field(out, "brReceiverRxFreq"), "editable=true");
		assertHas(field(out, "brExciterTxIdleFreqReq"), "editable=true");
	}

	@Test
	public void writeChecksTxPowerAgainstTheDevice() throws Exception {
		String write = "write" + P + "CrWriteValidator ";
		// Device limits come from device lines and take effect after connect. Save passes with a
		// power of 120, while writing to the device prints the range error and returns false.
		String out = run("device brPwrAmpTxPwrOutMin 10", "device brPwrAmpTxPwrOutMax 100", "connect \"Conventional Repeater\"",
				"set cr_channel brPwrAmpTxPwrOutReq 120", write + "save", write + "\"write configuration to device\"");
		assertHas(out, "[write] save: true\n[error] Tx Power Out value is not in range of the device minimum 10 (Watts) "
				+ "and maximum 100 (Watts).\n[write] write configuration to device: false\n");
	}

	@Test
	public void hardwareConfigComparesTheDeviceWithTheRequest() throws Exception {
		String button = "button cr_channel" + P + "CrValidateHardwareConfig";
		// Pressed before connect, the button asks for a connection. After connect it prints -65,
		// and after the Tx band change -122; these codes are compared as printed. With a rating of
		// abc the check throws.
		String out = run(button, HW + "6.4.1.9.1 2", HW + "3.4.1.4.1 2", HW + "4.4.1.3.1 100", HW + "5.4.1.4.1 1",
				"connect \"Conventional Repeater\"", button, "set cr_channel channel_brExciterTxFreqBandReq 3", button,
				"set cr_channel brPwrAmpRatingReq abc", button, "set cr_channel brPwrAmpTxPwrOutReq 60", "show cr_channel");
		assertHas(out, "[error] please_connect_to_device_to_performed_this_operation\n[info] -65\n[error] -122\n");
		assertHas(out, "Transmitter Frequency Band: 800 MHz");
		assertTrue(out, !out.contains("Receiver Frequency Band:"));
		// a check that fails on a field that is no number leaves the window unlocked
		assertHas(out, "[exception] java.lang.NumberFormatException");
		assertHas(field(out, "brPwrAmpTxPwrOutReq"), "current=60 ");
	}

	@Test
	public void rfThresholdIsSetOnTheDeviceAndShown() throws Exception {
		// With these device values the button writes -125 into display_RFThre.
		String out = run(HW + "1.4.1.1.1 1", HW + "6.4.1.1000.1 2", HW + "6.4.1.3.2.1 90",
				"connect \"Conventional Repeater\"", "button cr_channel" + P + "CrValidateRfThreshold", "show cr_channel");
		assertHas(field(out, "display_RFThre"), "current=-125 ");
	}
}
