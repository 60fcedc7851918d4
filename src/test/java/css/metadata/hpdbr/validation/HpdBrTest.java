/*
 * Exercises the hpdbr validators against BASE, a script with an hpdbr_channel window of frequency
 * fields and an hpdbr_configuration window of RMC, gain, carrier and power fields. Each test
 * appends its own lines and runs them in a new process. Shows are told apart by splitting the
 * output on a window's first field, brExciterTxFreq or brRMCConfigSetting, so segment n holds the
 * n-th show. hpdbr_autocalculate_freq starts at 1, the value under which Rx is derived and locked.
 */
package css.metadata.hpdbr.validation;

import static css.metadata.Session.assertHas;
import static css.metadata.Session.field;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import css.metadata.Session;

public class HpdBrTest {
	private static final String P = " css.metadata.hpdbr.validation.";
	private static final String[] BASE = {"type frequency 1 1000000",
			"window hpdbr_channel", "field brExciterTxFreq 851.0125 type=frequency",
			"field brReceiverRxFreq 806.0125 type=frequency", "field hpdbr_autocalculate_freq 1",
			"field brExciterTxMinFreq 0", "field brExciterTxMaxFreq 0", "field brReceiverRxMinFreq 0",
			"field brReceiverRxMaxFreq 0", "field display_RFThre 0",
			"window hpdbr_configuration", "field brRMCConfigSetting 2", "field brSiteRMCConfigSetting 1",
			"field brCabinetRMCConfigSetting 2", "field site_rmc_attenuation 2", "field brSiteRMCAttenuation 2",
			"field cabinet_rmc_attenuation 3", "field brCabinetRMCAttenuation 3", "field system_gain 9",
			"field brRMCGain 9", "field brXcvrElecAtten 7", "field hpdbr_illegal_carrier_determination -1",
			"field carrier_shown 0", "field brPwrAmpTxPwrOutReq 50", "field brPwrAmpTxPwrLvlBattBck 50",
			"field brPwrAmpTxPwrOutMin 0", "field brPwrAmpTxPwrOutMax 0", "field pilot_sync 1"};

	/**
	 * BASE followed by the test's lines.
	 */
	private static String run(String... lines) throws Exception {
		return Session.run(Session.lines(BASE, lines));
	}

	@Test
	public void autoCalculationDerivesRxAndLocksIt() throws Exception {
		// Setting 2 unlocks Rx. Tx 764.0125 with the flag back on 1 gives Rx 794.0125, which is Tx
		// + 30 MHz, and locks it.
		String out = run("computation hpdbr_channel brReceiverRxFreq" + P + "HpdBrAutoCalculateFreq hpdbr_autocalculate_freq",
				"set hpdbr_channel hpdbr_autocalculate_freq 2", "show hpdbr_channel",
				"set hpdbr_channel brExciterTxFreq 764.0125", "set hpdbr_channel hpdbr_autocalculate_freq 1",
				"show hpdbr_channel");
		String[] shows = out.split("brExciterTxFreq current=");
		assertHas(field(shows[1], "brReceiverRxFreq"), "editable=true");
		assertHas(field(shows[2], "brReceiverRxFreq"), "current=794.0125 ", "editable=false");
	}

	@Test
	public void txEditDerivesRxIn700Band() throws Exception {
		// The computation reads the flag and Tx. With the flag on 1 from BASE, Tx 764.0125 gives
		// Rx 794.0125.
		String out = run("computation hpdbr_channel brReceiverRxFreq" + P
				+ "HpdBrTxFreqValidation hpdbr_autocalculate_freq brExciterTxFreq",
				"set hpdbr_channel brExciterTxFreq 764.0125", "show hpdbr_channel");
		assertHas(field(out, "brReceiverRxFreq"), "current=794.0125 ");
	}

	@Test
	public void validationChecksRasterRangeAndZero() throws Exception {
		String v = P + "HpdBrValidationClass";
		// 851.013 is no whole number of 6.25 kHz steps, and Rx 900 is out of range. Tx 0 disables
		// hpdbr_autocalculate_freq at 2 but leaves Rx at state 1. A valid Tx of 851.0125 enables
		// the flag again.
		String out = run("validator hpdbr_channel brExciterTxFreq" + v, "validator hpdbr_channel brReceiverRxFreq" + v,
				"set hpdbr_channel brExciterTxFreq 851.013", "set hpdbr_channel brReceiverRxFreq 900",
				"set hpdbr_channel brExciterTxFreq 0", "show hpdbr_channel", "set hpdbr_channel brExciterTxFreq 851.0125",
				"show hpdbr_channel");
		assertTrue(out, out.startsWith("[invalid] brExciterTxFreq: Invalid Value, Please Enter A Value That Is Divisible By 6.25kHz"));
		assertHas(out, "[invalid] brReceiverRxFreq: Frequency Out of Range");
		String[] shows = out.split("brExciterTxFreq current=");
		assertHas(field(shows[1], "hpdbr_autocalculate_freq"), "current=2 ", "state=0");
		assertHas(field(shows[1], "brReceiverRxFreq"), "state=1");
		assertHas(field(shows[2], "hpdbr_autocalculate_freq"), "state=1");
		assertHas(shows[2], "valid=1");
	}

	@Test
	public void pilotSyncCodeEditTellsTheUser() throws Exception {
		// The edit prints an info line and is still accepted.
		String out = run("validator hpdbr_configuration pilot_sync" + P + "HpdBrPilotSyncCodeInformation",
				"set hpdbr_configuration pilot_sync 2", "show hpdbr_configuration");
		assertHas(out, "[info] modify_pilot_sync\n");
		assertHas(field(out, "pilot_sync"), "current=2 ", "valid=1");
	}

	@Test
	public void rmcSettingSetsAttenuationsAndGain() throws Exception {
		// Setting 1 marks both attenuations Not Applicable and disables them, zeroes system_gain
		// and sets brXcvrElecAtten to 2. Setting 2 brings back the stored values from BASE:
		// attenuation 2, gain 9 and 7.
		String out = run("computation hpdbr_configuration brRMCConfigSetting" + P
				+ "HpdBrRMCConfigTrigger brRMCConfigSetting brSiteRMCConfigSetting",
				"set hpdbr_configuration brRMCConfigSetting 1", "show hpdbr_configuration",
				"set hpdbr_configuration brRMCConfigSetting 2", "show hpdbr_configuration",
				"set hpdbr_configuration brRMCConfigSetting 1", "set hpdbr_configuration brRMCConfigSetting 3",
				"show hpdbr_configuration");
		String[] shows = out.split("brRMCConfigSetting current=");
		assertHas(field(shows[1], "site_rmc_attenuation"), "current=Not Applicable ", "state=0");
		assertHas(field(shows[1], "cabinet_rmc_attenuation"), "current=Not Applicable ", "state=0");
		assertHas(field(shows[1], "system_gain"), "current=0 ", "state=1");
		assertHas(field(shows[1], "brXcvrElecAtten"), "current=2 ");
		assertHas(field(shows[2], "site_rmc_attenuation"), "current=2 ", "state=1");
		assertHas(field(shows[2], "system_gain"), "current=9 ");
		assertHas(field(shows[2], "brXcvrElecAtten"), "current=7 ");
		// from no RMC to cabinet RMC: the site shown as installed gets its attenuation and gain
		assertHas(field(shows[3], "brSiteRMCConfigSetting"), "current=1 ");
		assertHas(field(shows[3], "site_rmc_attenuation"), "current=1 ", "state=1");
		assertHas(field(shows[3], "system_gain"), "current=12 ");
	}

	@Test
	public void attenuationIsCopiedAndGainRecomputed() throws Exception {
		// Site attenuation 4 is copied to brSiteRMCAttenuation, and system_gain falls from 9 to 7
		// as the attenuation rises from 2 to 4. The value 40 is refused, so the screen keeps 4.
		String out = run("computation hpdbr_configuration brSiteRMCAttenuation" + P
				+ "HpdBrRMCAttenuationValidation site_rmc_attenuation", "set hpdbr_configuration site_rmc_attenuation 4",
				"show hpdbr_configuration", "set hpdbr_configuration site_rmc_attenuation 40", "show hpdbr_configuration");
		String[] shows = out.split("brRMCConfigSetting current=");
		assertHas(field(shows[1], "brSiteRMCAttenuation"), "current=4 ");
		assertHas(field(shows[1], "system_gain"), "current=7 ");
		assertHas(field(shows[2], "site_rmc_attenuation"), "current=4 ");
	}

	@Test
	public void systemGainIsStoredOffsetWhenNegative() throws Exception {
		// The negative gain -7 is expected to be stored as 135.
		String out = run("computation hpdbr_configuration brRMCGain" + P + "HpdBrSystemGainValidation system_gain",
				"set hpdbr_configuration system_gain -7", "show hpdbr_configuration");
		assertHas(field(out, "brRMCGain"), "current=135 ");
	}

	@Test
	public void readPutsSavedRmcValuesOnScreen() throws Exception {
		// BASE is rewritten so the read starts from brRMCGain 130 and cabinet attenuation 32. The
		// NegativeToPositive computation shows the illegal carrier value -1 as 1.
		String out = Session.run(Session.lines(Session.with(BASE, "brRMCGain", "130", "brCabinetRMCAttenuation", "32"),
				"computation hpdbr_configuration carrier_shown css.metadata.common.validation.NegativeToPositive "
						+ "hpdbr_illegal_carrier_determination",
				"read" + P + "HpdBrReadValidator", "show hpdbr_configuration", "show hpdbr_channel"));
		// The read shows gain 130 as -2 and disables it. The cabinet attenuation shows Not
		// Applicable while the site attenuation stays enabled, and Rx is locked with
		// auto-calculation at 1.
		assertHas(field(out, "system_gain"), "current=-2 ", "state=0");
		assertHas(field(out, "cabinet_rmc_attenuation"), "current=Not Applicable ", "state=0");
		assertHas(field(out, "site_rmc_attenuation"), "state=1");
		assertHas(field(out, "brReceiverRxFreq"), "state=0");
		assertHas(field(out, "carrier_shown"), "current=1 ");
	}

	@Test
	public void writeChecksTxPowerAndTxFrequencyAgainstTheDevice() throws Exception {
		String write = "write" + P + "HpdBrWriteValidator ";
		String device = "write" + P + "HpdBrWriteValidator \"write configuration to device\"";
		// Limits come from device lines after connect HPDBR. Save passes with power 120; the
		// device write fails on power, passes once power is 50, then fails on Tx 865.0 against the
		// 851 to 860 MHz device range.
		String out = run("device brPwrAmpTxPwrOutMin 10", "device brPwrAmpTxPwrOutMax 100",
				"device brExciterTxMinFreq 851000000", "device brExciterTxMaxFreq 860000000",
				"device brReceiverRxMinFreq 806000000", "device brReceiverRxMaxFreq 825000000", "connect HPDBR",
				"set hpdbr_configuration brPwrAmpTxPwrOutReq 120", write + "save", device,
				"set hpdbr_configuration brPwrAmpTxPwrOutReq 50", device, "set hpdbr_channel brExciterTxFreq 865.0",
				device, "show hpdbr_channel");
		assertHas(out, "[write] save: true\n[error] Tx Power Out value is not in range of the device minimum 10 (Watts) "
				+ "and maximum 100 (Watts).\n[write] write configuration to device: false\n"
				+ "[write] write configuration to device: true\n[error] Tx Frequency value is not in range of the device "
				+ "minimum 851 (MHz) and maximum 860 (MHz).\n[write] write configuration to device: false\n");
		// The device's 860000000 is expected back in the field as 860, the MHz value the error
		// names.
		assertHas(field(out, "brExciterTxMaxFreq"), "current=860 saved=860 ");
	}

	@Test
	public void rfThresholdIsSetOnTheDeviceAndShown() throws Exception {
		String oid = "device .1.3.6.1.4.1.161.3.6.22.2.";
		String button = "button hpdbr_channel" + P + "HpdBrValidateRfThreshold";
		// The first press, before connect, asks for a connection; the second, with the device
		// values, writes -125.
		String out = run(button, oid + "1.4.1.1.1 1", oid + "6.4.1.1000.1 2", oid + "6.4.1.3.1.2 90", "connect HPDBR",
				button, "show hpdbr_channel");
		assertHas(out, "[error] please_connect_to_device_to_performed_this_operation\n");
		assertHas(field(out, "display_RFThre"), "current=-125 ");
	}
}
