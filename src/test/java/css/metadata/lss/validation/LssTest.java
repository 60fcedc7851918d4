/*
 * Each test builds a script from the shared BASE declarations plus its own commands, runs it
 * through Session.run and checks the printed text. A test binds one class under
 * css.metadata.lss.validation to a field as a validator, computation, read, write or button
 * handler, then drives it with set, show, read, write or button steps. Checks look either at the
 * whole output or, through field, at the printed line of one field. Where a window is shown more
 * than once, the output is split on that window's first field, so shows[1] and shows[2] hold the
 * first and second show.
 */
package css.metadata.lss.validation;

import static css.metadata.Session.assertHas;
import static css.metadata.Session.field;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import css.metadata.Session;

public class LssTest {
	/**
	 * The leading space lets P follow a field name directly, and the trailing dot lets a class
	 * name follow, as in "site_access_code_index_requested
	 * css.metadata.lss.validation.AciActivation".
	 */
	private static final String P = " css.metadata.lss.validation.";
	/**
	 * Starting state shared by every test: a frequency type bounded 1 to 1000000 and the
	 * lss_channel, lss_configuration and lss_site windows with their fields; expected results such
	 * as AB5 (system id ABC, ACI 5) and rx 806.0125 depend on these values.
	 */
	private static final String[] BASE = {"type frequency 1 1000000",
			"window lss_channel", "field lss_channel_tx_freq 851.0125 type=frequency",
			"field lss_channel_rx_freq 806.0125 type=frequency", "field lss_autocalculate_freq 1",
			"field brExciterTxMinFreq 0", "field brExciterTxMaxFreq 0", "field brReceiverRxMinFreq 0",
			"field brReceiverRxMaxFreq 0", "field display_RFThre 0", "field rxFreqTrigger 0",
			"window lss_configuration", "field brRMCConfigSetting 3", "field brSiteRMCConfigSetting 1",
			"field brCabinetRMCConfigSetting 1", "field site_rmc_attenuation 5", "field brSiteRMCAttenuation 5",
			"field cabinet_rmc_attenuation 3", "field brCabinetRMCAttenuation 3", "field system_gain 15",
			"field brRMCGain 15", "field brXcvrElecAtten 7", "field lss_cs_infrastructure_interface 1",
			"field brStnCtrlBrdEthTypeReq 1 state=0", "field lss_cs_v24_tx_clock 1",
			"field hwconfig_txPowerOut 50", "field lssPwrSupplyTxPwrLvlBattBck 50", "field lss_Tx_PwrOut_Min 0",
			"field lss_Tx_PwrOut_Max 0", "field date_time \"01/01/2020 10:00:00\"",
			"window lss_site", "field system_system_id ABC", "field lss_system_id ABC",
			"field site_access_code_index_requested 5", "field lss_network_access_code 0"};

	private static String run(String... lines) throws Exception {
		// BASE always comes first, so every window and field exists before any binding or set
		// refers to it.
		return Session.run(Session.lines(BASE, lines));
	}

	@Test
	public void aciActivationTellsWhereToChangeTheAci() throws Exception {
		// The ACI change to 7 is kept and marked valid while the validator still prints its info
		// message.
		String out = run("validator lss_site site_access_code_index_requested" + P + "AciActivation",
				"set lss_site site_access_code_index_requested 7", "show lss_site");
		assertHas(out, "[info]  To change the ACI Across All Sites, Change the ACI From Network Manager.\n");
		assertHas(field(out, "site_access_code_index_requested"), "current=7", "valid=1");
	}

	@Test
	public void networkAccessCodeJoinsSystemIdAndAci() throws Exception {
		// The ACI goes to 4 and back to 5, so the expected AB5 shows the computation following the
		// last value set.
		String out = run("computation lss_site lss_network_access_code" + P
				+ "CNetworkAccessCode system_system_id site_access_code_index_requested",
				"set lss_site site_access_code_index_requested 4", "set lss_site site_access_code_index_requested 5",
				"show lss_site");
		assertHas(field(out, "lss_network_access_code"), "current=AB5 ");
	}

	@Test
	public void autoCalculationDerivesRxAndLocksIt() throws Exception {
		// With auto-calculation off (2) a hand-set rx of 810.0 stays editable; switching it on (1)
		// replaces rx with 806.0125, 45 below tx 851.0125, and locks it.
		String out = run("computation lss_channel lss_channel_rx_freq" + P + "LssAutoCalculateFreq lss_autocalculate_freq",
				"set lss_channel lss_channel_rx_freq 810.0", "set lss_channel lss_autocalculate_freq 2", "show lss_channel",
				"set lss_channel lss_autocalculate_freq 1", "show lss_channel");
		// shows[0] is the text before the first show, so indexes 1 and 2 are the two shows of
		// lss_channel.
		String[] shows = out.split("lss_channel_tx_freq current=");
		assertHas(field(shows[1], "lss_channel_rx_freq"), "current=810.0 ", "editable=true");
		assertHas(field(shows[2], "lss_channel_rx_freq"), "current=806.0125 ", "editable=false");
	}

	@Test
	public void txEditDerivesRxIn700Band() throws Exception {
		// A tx of 762.00625 gives an rx of 792.00625, 30 above it.
		String out = run("computation lss_channel lss_channel_rx_freq" + P
				+ "LssTxFreqValidation lss_autocalculate_freq lss_channel_tx_freq",
				"set lss_channel lss_channel_tx_freq 762.00625", "show lss_channel");
		assertHas(field(out, "lss_channel_rx_freq"), "current=792.00625 ");
	}

	@Test
	public void validationChecksRasterAndRange() throws Exception {
		// 851.0125 is 851012.5 kHz, which is 136162 times 6.25 and so accepted, while 851.013 is
		// 851013 kHz, a multiple of neither 6.25 nor 5, and rx 600 falls outside the allowed
		// range.
		String out = run("validator lss_channel lss_channel_tx_freq" + P + "LssValidationClass",
				"validator lss_channel lss_channel_rx_freq" + P + "LssValidationClass",
				"set lss_channel lss_channel_tx_freq 851.0125", "set lss_channel lss_channel_tx_freq 851.013",
				"set lss_channel lss_channel_rx_freq 600");
		// startsWith also proves that the first, valid set printed nothing, because the two
		// invalid lines must open the output in that order.
		assertTrue(out, out.startsWith("[invalid] lss_channel_tx_freq: Invalid Value, Please Enter A Value That Is "
				+ "Divisible By 6.25 or 5.00 kHz.\n[invalid] lss_channel_rx_freq: Frequency Out of Range.\n"));
	}

	@Test
	public void uhfRxSwitchesTheRmcListToUhf() throws Exception {
		// RMC setting 4 is set first; a UHF rx of 450.0 then forces it back to 1 while rx itself
		// keeps 450.0.
		String out = run("computation lss_channel rxFreqTrigger" + P + "LssRxFreqTrigger lss_channel_rx_freq",
				"set lss_configuration brRMCConfigSetting 4", "set lss_channel lss_channel_rx_freq 450.0",
				"show lss_configuration", "show lss_channel");
		assertHas(field(out, "brRMCConfigSetting"), "current=1 ");
		assertHas(field(out, "lss_channel_rx_freq"), "current=450.0 ");
	}

	@Test
	public void rmcSettingSetsAttenuationsAndGain() throws Exception {
		// The first set to 4 comes before the computation is bound, so only the later sets to 3,
		// 1, 3 and 5 trigger it.
		String out = run("set lss_configuration brRMCConfigSetting 4", "computation lss_configuration brRMCConfigSetting"
				+ P + "LssRMCConfigTrigger brRMCConfigSetting brSiteRMCConfigSetting lss_channel_rx_freq",
				"set lss_configuration brRMCConfigSetting 3", "show lss_configuration",
				"set lss_configuration brRMCConfigSetting 1", "set lss_configuration brRMCConfigSetting 3",
				"show lss_configuration", "set lss_configuration brRMCConfigSetting 5", "show lss_configuration");
		String[] shows = out.split("brRMCConfigSetting current=");
		assertHas(field(shows[1], "site_rmc_attenuation"), "current=1 ");
		assertHas(field(shows[1], "cabinet_rmc_attenuation"), "current=10 ");
		assertHas(field(shows[1], "system_gain"), "current=12 ");
		// The transceiver attenuation keeps its BASE value of 7.
		assertHas(field(shows[1], "brXcvrElecAtten"), "current=7 ");
		// the branch taken follows the site setting shown, not the one before
		assertHas(field(shows[2], "site_rmc_attenuation"), "current=1 ", "state=1");
		assertHas(field(shows[2], "system_gain"), "current=12 ");
		assertHas(field(shows[3], "brSiteRMCConfigSetting"), "current=2 ");
		// Setting 5 moves the site setting to 2 and zeroes and disables the gain.
		assertHas(field(shows[3], "system_gain"), "current=0 ", "state=0");
	}

	@Test
	public void attenuationIsCopiedAndGainRecomputed() throws Exception {
		// The trailing space lets the source field name follow the class name.
		String att = P + "LssRMCAttenuationValidation ";
		// Each copy field is computed from the screen field it mirrors.
		String[] bound = {"computation lss_configuration brSiteRMCAttenuation" + att + "site_rmc_attenuation",
				"computation lss_configuration brCabinetRMCAttenuation" + att + "cabinet_rmc_attenuation"};
		// The expected gains fit 23 minus the site and cabinet attenuations: 23 - 7 - 4 = 12 here,
		// 23 - 1 - 10 = 12 in the test above, and 23 - 32 - 4 = -13 below.
		String out = run(Session.lines(bound, "set lss_configuration site_rmc_attenuation 7",
				"set lss_configuration cabinet_rmc_attenuation 4", "show lss_configuration",
				"set lss_configuration site_rmc_attenuation 40", "show lss_configuration"));
		String[] shows = out.split("brRMCConfigSetting current=");
		assertHas(field(shows[1], "brSiteRMCAttenuation"), "current=7 ");
		assertHas(field(shows[1], "brCabinetRMCAttenuation"), "current=4 ");
		assertHas(field(shows[1], "system_gain"), "current=12 ");
		// The site value 40 is rejected, so both the screen field and its copy keep 7.
		assertHas(field(shows[2], "site_rmc_attenuation"), "current=7 ");
		assertHas(field(shows[2], "brSiteRMCAttenuation"), "current=7 ");
		// a site attenuation read as not applicable counts as 32, also when a number is rejected
		String[] read = Session.with(BASE, "site_rmc_attenuation", "\"Not Applicable\"", "brSiteRMCAttenuation", "32");
		out = Session.run(Session.lines(Session.lines(read, bound), "set lss_configuration cabinet_rmc_attenuation 4",
				"show lss_configuration", "set lss_configuration site_rmc_attenuation 40", "show lss_configuration"));
		shows = out.split("brRMCConfigSetting current=");
		assertHas(field(shows[1], "system_gain"), "current=-13 ");
		assertHas(field(shows[2], "site_rmc_attenuation"), "current=Not Applicable ");
		// The rejected 40 leaves both Not Applicable and the gain of -13 in place.
		assertHas(field(shows[2], "system_gain"), "current=-13 ");
	}

	@Test
	public void systemGainIsStoredOffsetWhenNegative() throws Exception {
		String out = run("computation lss_configuration brRMCGain" + P + "LssSystemGainValidation system_gain",
				"set lss_configuration system_gain -10", "show lss_configuration");
		// A negative gain is stored as 128 plus its size, so -10 becomes 138; the read test maps
		// 131 back to -3 the same way.
		assertHas(field(out, "brRMCGain"), "current=138 ");
	}

	@Test
	public void readPutsSavedRmcValuesOnScreen() throws Exception {
		// Saved gain 131 and site copy 32 come back on screen as -3 and Not Applicable, and
		// interface 2 decides which of the two interface fields is enabled.
		String out = Session.run(Session.lines(Session.with(BASE, "brRMCGain", "131", "brSiteRMCAttenuation", "32",
				"system_gain", "0", "lss_cs_infrastructure_interface", "2"),
				"set lss_configuration brCabinetRMCConfigSetting 2", "read" + P + "ReadValidator",
				"show lss_configuration", "show lss_channel", "show lss_site"));
		assertHas(field(out, "system_gain"), "current=-3 ");
		assertHas(field(out, "site_rmc_attenuation"), "current=Not Applicable ");
		assertHas(field(out, "brCabinetRMCConfigSetting"), "current=1 saved=1 ");
		assertHas(field(out, "brStnCtrlBrdEthTypeReq"), "state=1 editable=true");
		assertHas(field(out, "lss_cs_v24_tx_clock"), "state=0 editable=false");
		assertHas(field(out, "lss_channel_rx_freq"), "state=0 editable=false");
		assertHas(field(out, "lss_network_access_code"), "current=AB5 saved=AB5 ");
	}

	@Test
	public void nacOnReadJoinsSystemIdAndAci() throws Exception {
		String out = run("read" + P + "ValidateNACOnRead", "show lss_site");
		// A value set on read counts as saved, so the field is not marked modified.
		assertHas(field(out, "lss_network_access_code"), "current=AB5 saved=AB5 ", "modified=0");
		// Even a session with no lss_site window at all makes the read report success.
		out = Session.run("window lss_configuration", "field brRMCConfigSetting 3", "read" + P + "ValidateNACOnRead");
		assertHas(out, "[read] read configuration from device: true\n");
	}

	@Test
	public void writeChecksTxPowerAgainstTheDevice() throws Exception {
		// Device limits of 10 to 100 for power out and its frequency limits, followed by a
		// connection to a device of that type.
		String[] device = {"device lss_Tx_PwrOut_Min 10", "device lss_Tx_PwrOut_Max 100",
				"device brExciterTxMinFreq 762000000", "device brExciterTxMaxFreq 870000000",
				"device brReceiverRxMinFreq 792000000", "device brReceiverRxMaxFreq 825000000",
				"connect \"STR 3000 Simulcast Radio\""};
		String write = "write" + P + "LssWriteValidator ";
		// A plain save of power out 125 passes, while writing it to the device fails with a range
		// error; after power out is set back to 50, the same write succeeds.
		String out = run(Session.lines(device, "set lss_configuration hwconfig_txPowerOut 125", write + "save",
				write + "\"write configuration to device\"", "set lss_configuration hwconfig_txPowerOut 50",
				write + "\"write configuration to device\""));
		assertHas(out, "[write] save: true\n[error] Tx Power Out value is not in range of the device minimum 10 (Watts) "
				+ "and maximum 100 (Watts).\n[write] write configuration to device: false\n"
				+ "[write] write configuration to device: true\n");
	}

	@Test
	public void rfThresholdIsSetOnTheDeviceAndShown() throws Exception {
		String oid = "device .1.3.6.1.4.1.161.3.6.22.2.";
		String button = "button lss_channel" + P + "ValidateRfThreshold";
		// The first button press, while connected to a device of another type, only reports the
		// error; the second, after reconnecting, fills display_RFThre.
		String out = run(oid + "1.4.1.1.1 2", oid + "6.4.1.1000.1 5", oid + "6.4.1.3.2.5 90", "connect ISR", button,
				"connect \"STR 3000 Simulcast Radio\"", button, "show lss_channel");
		assertHas(out, "[error] unable_to_verify_device_type\n");
		assertHas(field(out, "display_RFThre"), "current=-125 ");
	}

	@Test
	public void dateAndTimeAreCheckedTogether() throws Exception {
		String v = "validator lss_configuration date_time" + P + "DateAndTimeValid";
		// The first value is valid and prints nothing; then a date with no time, February 30 and a
		// time with no seconds each give their own message, in that order.
		String out = run(v, "set lss_configuration date_time \"12/31/2021 23:59:59\"",
				"set lss_configuration date_time 12/31/2021", "set lss_configuration date_time \"02/30/2021 10:00:00\"",
				"set lss_configuration date_time \"12/31/2021 10:00\"");
		assertTrue(out, out.startsWith("[invalid] date_time:  Invalid Format \n[invalid] date_time: Enter a Valid Date\n"
				+ "[invalid] date_time: Invalid Time Format \n"));
	}
}
