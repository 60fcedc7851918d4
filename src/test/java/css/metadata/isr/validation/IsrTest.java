/*
 * Runs scripted sessions against the isr windows and checks the printed fields and messages. BASE
 * holds one configuration of the isr_channel, isr_configuration and isr_site windows. run appends
 * a test's commands to it, and tests that need other starting values pass field name and value
 * pairs through Session.with. Each test attaches a validator, computation, read, write or button
 * class, then checks the cells shown, the messages printed and whether each write passed.
 */
package css.metadata.isr.validation;

import static css.metadata.Session.assertHas;
import static css.metadata.Session.field;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import css.metadata.Session;

public class IsrTest {
	private static final String P = " css.metadata.isr.validation.";
	/**
	 * Tx 851.0125 and Rx 806.0125 lie 45 MHz apart with auto calculation 1; RMC setting 3 has site
	 * attenuation 5, cabinet 3 and gain 15; the site window has system IDs ABC and 123 with ACI 5.
	 */
	private static final String[] BASE = {"type frequency 1 1000000",
			"window isr_channel", "field brExciterTxFreq 851.0125 type=frequency",
			"field brReceiverRxFreq 806.0125 type=frequency", "field brAutocalculateFreq 1",
			"field brExciterTxMinFreq 0", "field brExciterTxMaxFreq 0", "field brReceiverRxMinFreq 0",
			"field brReceiverRxMaxFreq 0", "field display_RFThre 0", "field rxFreqTrigger 0",
			"window isr_configuration", "field brRMCConfigSetting 3", "field brSiteRMCConfigSetting 1",
			"field brCabinetRMCConfigSetting 1", "field site_rmc_attenuation 5", "field brSiteRMCAttenuation 5",
			"field cabinet_rmc_attenuation 3", "field brCabinetRMCAttenuation 3", "field system_gain 15",
			"field brRMCGain 15", "field brXcvrElecAtten 7", "field brTimeRefReq 1", "field hiddenBrTimeRefAct 1",
			"field brPwrAmpTxPwrOutReq 50", "field brPwrAmpTxPwrLvlBattBck 50", "field brPwrAmpTxPwrOutMin 0",
			"field brPwrAmpTxPwrOutMax 0",
			"window isr_site", "field brSystemID ABC", "field site_brSystemID 123", "field brAciRequested 5",
			"field isrnetworkaccesscode 0"};

	private static String run(String... lines) throws Exception {
		return Session.run(Session.lines(BASE, lines));
	}

	@Test
	public void aciActivationTellsWhereToChangeTheAci() throws Exception {
		// The new ACI is accepted, valid=1, with the info message printed as well.
		String out = run("validator isr_site brAciRequested" + P + "AciActivation", "set isr_site brAciRequested 7",
				"show isr_site");
		assertHas(out, "[info]  To change the ACI Across All Sites, Change the ACI From Network Manager.\n");
		assertHas(field(out, "brAciRequested"), "current=7", "valid=1");
	}

	@Test
	public void networkAccessCodeJoinsSystemIdAndAci() throws Exception {
		// The expected codes fit the system ID with its last character replaced by the ACI: ABC
		// with 5 gives AB5, and in the read tests 123 with 5 gives 125.
		String out = run("computation isr_site isrnetworkaccesscode" + P + "CNetworkAccessCode brSystemID brAciRequested",
				"set isr_site brAciRequested 4", "set isr_site brAciRequested 5", "show isr_site");
		assertHas(field(out, "isrnetworkaccesscode"), "current=AB5 ");
	}

	@Test
	public void autoCalculationDerivesRxAndLocksIt() throws Exception {
		// With auto calculation 2, the typed 810.0 stays editable; back at 1, Rx becomes 806.0125,
		// 45 MHz below Tx 851.0125, and is locked.
		String out = run("computation isr_channel brReceiverRxFreq" + P + "IsrAutoCalculateFreq brAutocalculateFreq",
				"set isr_channel brReceiverRxFreq 810.0", "set isr_channel brAutocalculateFreq 2", "show isr_channel",
				"set isr_channel brAutocalculateFreq 1", "show isr_channel");
		String[] shows = out.split("brExciterTxFreq current=");
		assertHas(field(shows[1], "brReceiverRxFreq"), "current=810.0 ", "editable=true");
		assertHas(field(shows[2], "brReceiverRxFreq"), "current=806.0125 ", "editable=false");
	}

	@Test
	public void txEditDerivesRxIn700Band() throws Exception {
		// 769.50625 + 30 = 799.50625, so in this band Rx is expected 30 MHz above Tx.
		String out = run("computation isr_channel brReceiverRxFreq" + P + "IsrTxFreqValidation brAutocalculateFreq brExciterTxFreq",
				"set isr_channel brExciterTxFreq 769.50625", "show isr_channel");
		assertHas(field(out, "brReceiverRxFreq"), "current=799.50625 ");
	}

	@Test
	public void validationChecksRasterRangeAndUhf() throws Exception {
		// Tx 851.0125 passes, 851.013 is off the raster, Rx 600 is out of range, and Tx 450.0 is
		// accepted and sets auto calculation to 2 and disables it.
		String out = run("validator isr_channel brExciterTxFreq" + P + "IsrValidationClass",
				"validator isr_channel brReceiverRxFreq" + P + "IsrValidationClass",
				"set isr_channel brExciterTxFreq 851.0125", "set isr_channel brExciterTxFreq 851.013",
				"set isr_channel brReceiverRxFreq 600", "set isr_channel brExciterTxFreq 450.0", "show isr_channel");
		assertHas(out, "[invalid] brExciterTxFreq: Invalid Value, Please Enter A Value That Is Divisible By 6.25 or 5.00 kHz.\n"
				+ "[invalid] brReceiverRxFreq: Frequency Out of Range.\n");
		assertEquals(2, Session.count(out, "[invalid]"));
		assertHas(field(out, "brAutocalculateFreq"), "current=2 saved=2 state=0 editable=false");
	}

	@Test
	public void uhfRxSwitchesTheRmcListToUhf() throws Exception {
		// After the RMC setting is moved to 4, a UHF Rx of 450.0 is expected to set it to 1 and
		// keep the Rx.
		String out = run("computation isr_channel rxFreqTrigger" + P + "IsrRxFreqTrigger brReceiverRxFreq",
				"set isr_configuration brRMCConfigSetting 4", "set isr_channel brReceiverRxFreq 450.0",
				"show isr_configuration", "show isr_channel");
		assertHas(field(out, "brRMCConfigSetting"), "current=1 ");
		assertHas(field(out, "brReceiverRxFreq"), "current=450.0 ");
	}

	@Test
	public void rmcSettingSetsAttenuationsAndGain() throws Exception {
		// The setting goes to 4 before the computation is attached, so the later set to 3 is a
		// real change; the expected 12 fits gain = 23 - site - cabinet: 23 - 1 - 10.
		String out = run("set isr_configuration brRMCConfigSetting 4", "computation isr_configuration brRMCConfigSetting" + P
				+ "IsrRMCConfigTrigger brRMCConfigSetting brSiteRMCConfigSetting brReceiverRxFreq",
				"set isr_configuration brRMCConfigSetting 3",
				"show isr_configuration", "set isr_configuration brRMCConfigSetting 1", "show isr_configuration",
				"set isr_configuration brRMCConfigSetting 3", "show isr_configuration");
		// Splits at the first field each show of isr_configuration prints.
		String[] shows = out.split("brRMCConfigSetting current=");
		assertHas(field(shows[1], "site_rmc_attenuation"), "current=1 ");
		assertHas(field(shows[1], "cabinet_rmc_attenuation"), "current=10 ");
		assertHas(field(shows[1], "system_gain"), "current=12 ");
		assertHas(field(shows[1], "brXcvrElecAtten"), "current=7 ");
		assertHas(field(shows[2], "site_rmc_attenuation"), "current=Not Applicable ");
		assertHas(field(shows[2], "cabinet_rmc_attenuation"), "current=Not Applicable ");
		assertHas(field(shows[2], "system_gain"), "current=0 ", "state=1 editable=true");
		// back from no RMC: the site shown as installed gets its attenuation and gain
		assertHas(field(shows[3], "site_rmc_attenuation"), "current=1 ", "state=1");
		assertHas(field(shows[3], "system_gain"), "current=12 ");
	}

	@Test
	public void attenuationIsCopiedAndGainRecomputed() throws Exception {
		String att = P + "IsrRMCAttenuationValidation ";
		// Expected gains fit 23 - site - cabinet: 23 - 7 - 4 = 12 and 23 - 5 - 3 = 15; site 40 is
		// refused, leaving 5.
		String out = run("computation isr_configuration brSiteRMCAttenuation" + att + "site_rmc_attenuation",
				"computation isr_configuration brCabinetRMCAttenuation" + att + "cabinet_rmc_attenuation",
				"set isr_configuration site_rmc_attenuation 7", "set isr_configuration cabinet_rmc_attenuation 4",
				"show isr_configuration", "set isr_configuration site_rmc_attenuation 5",
				"set isr_configuration cabinet_rmc_attenuation 3", "set isr_configuration site_rmc_attenuation 40",
				"show isr_configuration");
		String[] shows = out.split("brRMCConfigSetting current=");
		assertHas(field(shows[1], "brSiteRMCAttenuation"), "current=7 ");
		assertHas(field(shows[1], "brCabinetRMCAttenuation"), "current=4 ");
		assertHas(field(shows[1], "system_gain"), "current=12 ");
		assertHas(field(shows[2], "site_rmc_attenuation"), "current=5 ");
		assertHas(field(shows[2], "brSiteRMCAttenuation"), "current=5 ");
		assertHas(field(shows[2], "system_gain"), "current=15 ");
		// a site attenuation read as not applicable: a rejected number leaves 32 in the gain
		out = Session.run(Session.lines(Session.with(BASE, "site_rmc_attenuation", "\"Not Applicable\"",
				"brSiteRMCAttenuation", "32"), "computation isr_configuration brSiteRMCAttenuation" + att
				+ "site_rmc_attenuation", "set isr_configuration site_rmc_attenuation 40", "show isr_configuration"));
		assertHas(field(out, "site_rmc_attenuation"), "current=Not Applicable ");
		// The same rule with the stored 32 and cabinet 3 gives 23 - 32 - 3 = -12.
		assertHas(field(out, "system_gain"), "current=-12 ");
	}

	@Test
	public void systemGainIsStoredOffsetWhenNegative() throws Exception {
		// A gain of -3 is expected to be stored as 131 and 12 as itself; the read test maps a
		// stored 131 back to -3.
		String out = run("computation isr_configuration brRMCGain" + P + "IsrSystemGainValidation system_gain",
				"set isr_configuration system_gain -3", "show isr_configuration", "set isr_configuration system_gain 12",
				"show isr_configuration");
		String[] shows = out.split("brRMCConfigSetting current=");
		assertHas(field(shows[1], "brRMCGain"), "current=131 ");
		assertHas(field(shows[2], "brRMCGain"), "current=12 ");
	}

	@Test
	public void readPutsSavedRmcValuesOnScreen() throws Exception {
		// The cabinet setting is changed to 2 before the read and comes back as saved 1; an actual
		// time reference of 2 prints a warning and leaves the request modified, at 1 against saved
		// 2.
		String out = Session.run(Session.lines(Session.with(BASE, "brRMCGain", "131", "brSiteRMCAttenuation", "32",
				"hiddenBrTimeRefAct", "2", "system_gain", "0"),
				"set isr_configuration brCabinetRMCConfigSetting 2", "read" + P + "ReadValidator",
				"show isr_configuration", "show isr_site"));
		assertHas(out, "[warning] invalid_time_reference_value\n");
		assertHas(field(out, "system_gain"), "current=-3 ", "state=0");
		assertHas(field(out, "site_rmc_attenuation"), "current=Not Applicable ", "state=1");
		assertHas(field(out, "brCabinetRMCConfigSetting"), "current=1 saved=1 ");
		assertHas(field(out, "cabinet_rmc_attenuation"), "state=1");
		assertHas(field(out, "brTimeRefReq"), "current=1 saved=2 ", "modified=1");
		assertHas(field(out, "isrnetworkaccesscode"), "current=125 saved=125 ");
		// a system ID that is no number leaves the code as read, and the read goes on
		out = Session.run(Session.lines(Session.with(BASE, "site_brSystemID", "\"\"", "brRMCGain", "131"),
				"read" + P + "ReadValidator", "show isr_configuration", "show isr_site"));
		assertHas(field(out, "system_gain"), "current=-3 ");
		assertHas(field(out, "isrnetworkaccesscode"), "current=0 saved=0 ");
	}

	@Test
	public void nacOnReadJoinsSiteSystemIdAndAci() throws Exception {
		// The code is built from site_brSystemID 123 and ACI 5 and is left unmodified.
		String out = run("read" + P + "ValidateNACOnRead", "show isr_site");
		assertHas(field(out, "isrnetworkaccesscode"), "current=125 saved=125 ", "modified=0");
	}

	@Test
	public void writeChecksTxPowerAgainstTheDevice() throws Exception {
		// The device's limits are 10 to 100 W, Tx 762 to 870 MHz and Rx 792 to 825 MHz, given in
		// Hz; BASE's frequencies lie inside, so only the 125 W power fails, and the save write
		// passes regardless.
		String[] device = {"device brPwrAmpTxPwrOutMin 10", "device brPwrAmpTxPwrOutMax 100",
				"device brExciterTxMinFreq 762000000", "device brExciterTxMaxFreq 870000000",
				"device brReceiverRxMinFreq 792000000", "device brReceiverRxMaxFreq 825000000", "connect ISR"};
		String write = "write" + P + "WriteValidator ";
		String out = run(Session.lines(device, "set isr_configuration brPwrAmpTxPwrOutReq 125", write + "save",
				write + "\"write configuration to device\"", "set isr_configuration brPwrAmpTxPwrOutReq 50",
				write + "\"write configuration to device\""));
		assertHas(out, "[write] save: true\n[error] Tx Power Out value is not in range of the device minimum 10 (Watts) "
				+ "and maximum 100 (Watts).\n[write] write configuration to device: false\n"
				+ "[write] write configuration to device: true\n");
	}

	@Test
	public void rfThresholdIsSetOnTheDeviceAndShown() throws Exception {
		String oid = "device .1.3.6.1.4.1.161.3.6.22.2.";
		String button = "button isr_channel" + P + "ValidateRfThreshold";
		// Pressed before connecting, it reports no connection; after connecting with the device
		// values below, display_RFThre is expected to show -125.
		String out = run(button, oid + "1.4.1.1.1 2", oid + "6.4.1.1000.1 5", oid + "6.4.1.3.2.5 90", "connect ISR",
				button, "show isr_channel");
		assertHas(out, "[error] please_connect_to_device_to_performed_this_operation\n");
		assertHas(field(out, "display_RFThre"), "current=-125 ");
	}
}
