/*
 * Runs scripted sessions against the isc windows and checks the text each session prints.
 * configuration builds the device state as script lines: channel, band plan, sub-band, control
 * channel and switch tables, plus single fields of the config and site windows. Each test appends
 * commands that read, attach a validator or computation to a field, set cells, write or press a
 * button. It then matches the printed cells, errors and tab states. The run helpers join the
 * configuration with the test's commands through Session.lines and pass them to Session.run.
 */
package css.metadata.isc.validation;

import static css.metadata.Session.assertHas;
import static css.metadata.Session.cell;
import static css.metadata.Session.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;

import org.junit.Test;

import css.metadata.Screens;
import css.metadata.Session;

public class IscTest {
	private static final String P = " css.metadata.isc.validation.";
	/**
	 * Column order of every channel row; the values array in configuration follows it, so indexes
	 * 10 and 11 are the Tx and Rx frequencies.
	 */
	private static final String[] CHANNEL_COLUMNS = {"scChlConfigIndex", "scChannelUsage", "scChannelState",
			"scChlDfbCapable", "scChlBsi", "scChlFailsoft", "scChlControl", "chlPrefLevel", "scChlProtected",
			"scChlVoice", "scChlRFTxChlFreq", "scChlRFRxChlFreq", "chlSubband", "scChlTxBandId", "scChlRxBandId",
			"scChlExplicitFlag", "scChlTxOTAChannelNumber", "scChlRxOTAChannelNumber", "scChlBSIdCallsign"};

	/** An isc configuration as read from a device: channel 1 in use on band plan element 1. */
	static List<String> configuration(String... changes) {
		// The two type lines carry 1000000 and 1000; the read test expects -45000000 in the
		// untyped offset to show as -45000 in the khz-typed one, a division by 1000.
		List<String> l = new ArrayList<String>(Arrays.asList("type frequency 1 1000000", "type khz 1 1000",
				"type platform 2", "enum platform 1 \"PSC 9600\"", "enum platform 2 \"GCP 8000\"",
				"window isc_config", "field scHardwarePlat 1 type=platform", "field scSitePlatType 2", "field platformTrigger 0",
				"window isc_site", "field scSiteTrunkRecoveryTimeoutTimer 30", "field scSiteTrnkgHoldoffTime 5",
				"field scSiteTrnkgHoldoffTimeActual 45", "window isc_channel", "field channel_formview 0 state=0"));
		for (int c = 1; c <= 28; c++) {
			// Only channel 1 is in use (usage 1, state 2), with Tx 851.0125 and Rx 806.0125;
			// channels 2 to 28 have usage 0, state 3 and both frequencies 0, and each callsign is
			// CH plus the row number.
			String[] values = {"" + c, c == 1 ? "1" : "0", c == 1 ? "2" : "3", "2", "2", "2", "2", "1", "2", "1",
					c == 1 ? "851.0125" : "0", c == 1 ? "806.0125" : "0", "1", "1", "1", "1", "0", "0", "CH" + c};
			l.add("row " + c);
			for (int i = 0; i < values.length; i++) {
				// Only columns 10 and 11, the two frequencies, get type=frequency.
				l.add("field " + CHANNEL_COLUMNS[i] + " " + values[i]
						+ (i == 10 || i == 11 ? " type=frequency" : ""));
			}
			l.add("field channelTrigger 0");
		}
		l.add("window isc_other_band_trunking");
		// Of the 16 band plan elements, only element 1 has a base frequency of 851.00625, an
		// offset of -45000000 and hd flag 1; the others have 0 and hd flag 2.
		for (int e = 1; e <= 16; e++) {
			l.addAll(Arrays.asList("row " + e, "field freqBandPlanIndex " + e,
					"field freqBandPlanEntryValidFlag 0", "field freqBandPlanRxBaseFreq "
							+ (e == 1 ? "851.00625" : "0") + " type=frequency",
					"field freqBandPlanRxChlSpacing 6.25", "field scFreqBandPlanTxRxOffset 0 type=khz",
					"field freqBandPlanTxRxOffset " + (e == 1 ? "-45000000" : "0"), "field freqBandPlanRxBandwidth 0",
					"field hdfreqBandPlanEntryValidFlag " + (e == 1 ? "1" : "2"), "field bandPlanTrigger 0"));
		}
		l.addAll(Arrays.asList("window isc_sub_band", "field subbandRadioNumEntriesFld 3",
				"field subbandTgNumEntriesFld 1"));
		String[][] radio = {{"000000", "0000ff"}, {"000100", "000eff"}, {"000f00", "ffffff"}};
		for (int r = 1; r <= 32; r++) {
			// Rows 1 to 3 take their ranges from radio; rows 4 to 32 get 000000 to 000000.
			String[] ids = r <= 3 ? radio[r - 1] : new String[] {"000000", "000000"};
			l.addAll(Arrays.asList("row " + r, "field subbandRadioTblIndex " + r, "field subbandLowRestRadioId " + ids[0],
					"field subbandUpRestRadioId " + ids[1], "field subbandRestRadioFlag 1", "field subbandTrigger 0"));
		}
		for (int t = 1; t <= 32; t++) {
			// Talkgroup entries follow the 32 radio rows in the same window, so talkgroup t sits
			// in row 32 + t, rows 33 to 64.
			l.addAll(Arrays.asList("row " + (32 + t), "field subbandTgTblIndex " + t, "field subbandLowRestTgId 0000",
					"field subbandUpRestTgId " + (t == 1 ? "ffff" : "0000"), "field subbandRestTgFlag 1"));
		}
		l.add("window isc_control_channel");
		for (int r = 1; r <= 2; r++) {
			// Row r has first bit 0, second bit r - 1 and level r, so row 1 is 0, 0, 1 and row 2
			// is 0, 1, 2.
			l.addAll(Arrays.asList("row " + r, "field channel_control_channel_first_bit 0 group=cc",
					"field channel_control_channel_second_bit " + (r - 1) + " group=cc",
					"field channel_control_channel_preference_level " + r + " group=cc"));
		}
		l.add("window isc_switch");
		for (int p = 1; p <= 2; p++) {
			l.addAll(Arrays.asList("row " + p, "field scSwitchPortNumber " + p, "field scSwitchPortName port" + p,
					"field scSwitchPortUserRequestedState 1", "field scSwitchPortActualState 1",
					"field scSwitchPortReqSpeedDuplex 3", "field scSwitchPortActSpeedDuplex 3"));
		}
		// Expansion devices follow the two switch ports, so device d is row 2 + d; device 4, in
		// row 6, is the only one requesting state 2.
		for (int d = 1; d <= 4; d++) {
			l.addAll(Arrays.asList("row " + (2 + d), "field scExpDeviceNumber " + d, "field scExpDeviceAlias hub" + d,
					"field scExpDeviceUserRequestedState " + (d == 4 ? "2" : "1"), "field scExpDeviceActualState 1",
					"field scExpDeviceReqSpeedDuplex 3", "field scExpDeviceActSpeedDuplex 3", "field xhubTrigger 0"));
		}
		// Arrays.asList gives a fixed-size list, so the result is copied into an ArrayList that
		// callers can extend with addAll.
		return new ArrayList<String>(Arrays.asList(Session.with(l.toArray(new String[0]), changes)));
	}

	private static String run(List<String> configuration, String... lines) throws Exception {
		return Session.run(Session.lines(configuration.toArray(new String[0]), lines));
	}

	private static String run(String... lines) throws Exception {
		// Uses the configuration with no changes.
		return run(configuration(), lines);
	}

	@Test
	public void readMapsSnmpFieldsToTheScreen() throws Exception {
		// The configuration is changed to channel usage 0 and one radio entry, yet after the read
		// channel 1 is expected at usage 1 with 3 radio entries, matching the three radio rows
		// whose ranges are not 000000 to 000000.
		String out = run(configuration("scChannelUsage", "0", "subbandRadioNumEntriesFld", "1"),
				"set isc_other_band_trunking freqBandPlanEntryValidFlag 1 2", "read" + P + "ReadValidator",
				"show isc_channel", "show isc_other_band_trunking", "show isc_sub_band");
		// Device 1 requests state 1 and device 4 state 2, and their tabs are expected disabled and
		// enabled.
		assertHas(out, "[tab] xhub1_tab disabled\n", "[tab] xhub4_tab enabled\n");
		assertHas(cell(out, 1, "scFreqBandPlanTxRxOffset"), "current=-45000 saved=-45000 ");
		// Element 1's valid flag follows its hd flag 1; element 2's comes out 0 against hd flag 2,
		// although it was set to 1 before the read.
		assertHas(cell(out, 1, "freqBandPlanEntryValidFlag"), "current=1 saved=1 ");
		assertHas(cell(out, 2, "freqBandPlanEntryValidFlag"), "current=0 saved=0 ");
		assertHas(cell(out, 2, "freqBandPlanRxBaseFreq"), "state=0 editable=false");
		assertHas(cell(out, 1, "freqBandPlanRxBaseFreq"), "state=1 editable=true");
		assertHas(cell(out, 1, "scChannelUsage"), "current=1 ");
		assertHas(field(out, "channel_formview"), "state=1 editable=true");
		assertHas(field(out, "subbandRadioNumEntriesFld"), "current=3 saved=3 ");
	}

	@Test
	public void writeChecksThePlatformThenMapsTheChannels() throws Exception {
		String write = "write" + P + "WriteValidator \"write configuration to device\"";
		// The first write runs while the device reports platform 2 against the configured 1 and is
		// refused; once the device reports 1, the same write passes.
		String out = run("device hd_scHardwarePlatAct 2", "connect \"PSC 9600\"", "read" + P + "ReadValidator", write,
				"device hd_scHardwarePlatAct 1", write, "show isc_channel", "show isc_other_band_trunking");
		assertHas(out, "[error] Requested Hardware Platform is different than Actual Hardware Platform \n"
				+ "[write] write configuration to device: false\n[write] write configuration to device: true\n");
		// Both expected values match one 6.25 kHz step from element 1: 851.0125 - 851.00625 = 6.25
		// kHz on Tx, and 806.0125 - (851.00625 - 45) = 6.25 kHz on Rx.
		assertHas(cell(out, 1, "scChlTxOTAChannelNumber"), "current=1 ");
		assertHas(cell(out, 1, "scChlRxOTAChannelNumber"), "current=1 ");
		assertHas(cell(out, 1, "freqBandPlanTxRxOffset"), "current=-45000000 ");
		assertHas(cell(out, 1, "hdfreqBandPlanEntryValidFlag"), "current=1 ");
	}

	@Test
	public void aFailedChannelIsListedAndTheWriteFails() throws Exception {
		List<String> lines = configuration();
		// Channel 2 is put in use at 851.013 and 806.013, which are off element 1's raster:
		// 851.013 - 851.00625 = 6.75 kHz is no multiple of 6.25.
		lines.addAll(Arrays.asList("read" + P + "ReadValidator", "set isc_channel scChannelUsage 1 2",
				"set isc_channel scChlRFTxChlFreq 851.013 2", "set isc_channel scChlRFRxChlFreq 806.013 2",
				"device hd_scHardwarePlatAct 1", "connect \"PSC 9600\"",
				"write" + P + "WriteValidator \"write configuration to device\""));
		Screens session = new Screens(lines.toArray(new String[0]));
		// The dialog's rows are read and the dialog closed before the session output is taken.
		JDialog dialog = Screens.dialog("Channel Mapping Validation Error");
		List<String> rows = Screens.tableRows(dialog);
		Screens.close(dialog);
		String out = session.output();
		assertEquals(1, rows.size());
		// Exactly one failed channel is listed, and its row begins with channel number 2.
		assertTrue(rows.get(0), rows.get(0).startsWith("2 | "));
		assertHas(out, "[error] write_failed\n[write] write configuration to device: false\n");
	}

	@Test
	public void bandPlanValidFlagEnablesTheElement() throws Exception {
		String out = run("read" + P + "ReadValidator", "computation isc_other_band_trunking bandPlanTrigger" + P
				+ "BandPlanValidator freqBandPlanIndex freqBandPlanEntryValidFlag",
				"set isc_other_band_trunking freqBandPlanEntryValidFlag 0 1",
				"set isc_other_band_trunking freqBandPlanEntryValidFlag 1 2", "show isc_other_band_trunking");
		// Setting element 1's valid flag to 0 disables its base frequency and hd flag but not the
		// flag itself; setting element 2's to 1 enables both.
		assertHas(cell(out, 1, "freqBandPlanRxBaseFreq"), "state=0 editable=false");
		assertHas(cell(out, 1, "hdfreqBandPlanEntryValidFlag"), "state=0 editable=false");
		assertHas(cell(out, 2, "freqBandPlanRxBaseFreq"), "state=1 editable=true");
		assertHas(cell(out, 2, "hdfreqBandPlanEntryValidFlag"), "state=1 editable=true");
		assertHas(cell(out, 1, "freqBandPlanEntryValidFlag"), "state=1 editable=true");
	}

	@Test
	public void channelUsageEnablesTheChannelByItsCapabilities() throws Exception {
		String out = run("read" + P + "ReadValidator", "computation isc_channel channelTrigger" + P
				+ "ChannelSelectionValidator scChlConfigIndex scChannelUsage", "set isc_channel scChannelUsage 0 1",
				"set isc_channel scChlControl 1 2", "set isc_channel scChannelUsage 1 2", "show isc_channel");
		// Row 1 set unused disables its capability and callsign fields but keeps usage editable;
		// row 2, made a control channel and put in use, gets control and preference level enabled.
		assertHas(cell(out, 1, "scChlDfbCapable"), "state=0");
		assertHas(cell(out, 1, "scChlBSIdCallsign"), "state=0");
		assertHas(cell(out, 1, "scChannelUsage"), "state=1");
		assertHas(cell(out, 2, "scChlControl"), "state=1");
		assertHas(cell(out, 2, "chlPrefLevel"), "state=1");
	}

	@Test
	public void channelSpacingIsCheckedAndCorrectedByTheBaseFrequency() throws Exception {
		// Spacing 7.5 is set on rows 3 and 2, over bases 450.0 and 150.0, then abc on row 2; two
		// messages are expected in all, and the later base of 851.0125 is expected to correct row
		// 2's spacing to 6.25.
		String out = run("read" + P + "ReadValidator",
				"validator isc_other_band_trunking freqBandPlanRxChlSpacing" + P + "ChannelSpacingValidator",
				"computation isc_other_band_trunking freqBandPlanRxChlSpacing" + P
						+ "ChannelSpacingValidator freqBandPlanRxBaseFreq freqBandPlanRxChlSpacing",
				"set isc_other_band_trunking freqBandPlanRxBaseFreq 450.0 3",
				"set isc_other_band_trunking freqBandPlanRxChlSpacing 7.5 3",
				"set isc_other_band_trunking freqBandPlanRxBaseFreq 150.0 2",
				"set isc_other_band_trunking freqBandPlanRxChlSpacing 7.5 2",
				"set isc_other_band_trunking freqBandPlanRxChlSpacing abc 2",
				"set isc_other_band_trunking freqBandPlanRxBaseFreq 851.0125 2", "show isc_other_band_trunking");
		assertHas(out, "[invalid] freqBandPlanRxChlSpacing: Invalid Value. Please Enter A Value That Is Divisible By "
				+ "Either 5 Or 6.25 kHz\n");
		assertEquals(out, 2, Session.count(out, "[invalid]"));
		assertHas(cell(out, 2, "freqBandPlanRxChlSpacing"), "current=6.25 ");
	}

	@Test
	public void aFifthControlChannelIsRefused() throws Exception {
		// Every channel starts at scChlControl 2; setting rows 1 to 4 to 1 passes silently and row
		// 5 is refused, so the whole output is that single line.
		String out = run("validator isc_channel scChlControl" + P + "ControlChannelCapableValidation",
				"set isc_channel scChlControl 1 1", "set isc_channel scChlControl 1 2", "set isc_channel scChlControl 1 3",
				"set isc_channel scChlControl 1 4", "set isc_channel scChlControl 1 5");
		assertEquals("[invalid] scChlControl: Already 4 Channels Are Used As Control Channels ! Make One Channel A "
				+ "Normal Channel\n", out);
	}

	@Test
	public void obtWarningIsShownOnceAfterARead() throws Exception {
		// The validator is attached before the read, and two edits after it print one [info] in
		// all.
		String out = run("validator isc_other_band_trunking freqBandPlanRxBandwidth" + P + "DisplayObtWarning",
				"read" + P + "ReadValidator", "set isc_other_band_trunking freqBandPlanRxBandwidth 5 1",
				"set isc_other_band_trunking freqBandPlanRxBandwidth 6 1");
		assertEquals(out, 1, Session.count(out, "[info]"));
	}

	@Test
	public void controlChannelBitsAndLevelFollowEachOther() throws Exception {
		String w = "isc_control_channel ";
		// The expected levels fit level = 1 + 2 * first + second: row 1 goes from bits 0,0 (1) to
		// 1,0 (3), and row 2 from 0,1 (2) to 1,1 (4).
		String out = run("validator " + w + "channel_control_channel_first_bit" + P + "FormatControlChannelLevel",
				"validator " + w + "channel_control_channel_second_bit" + P + "FormatControlChannelLevel",
				"set " + w + "channel_control_channel_first_bit 1 1", "show isc_control_channel",
				"set " + w + "channel_control_channel_first_bit 1 2", "show isc_control_channel");
		// Splits at the start of each show, so shows[1] follows the first edit and shows[2] the
		// second.
		String[] shows = out.split("\\[row 1\\] channel_control_channel_first_bit");
		assertHas(cell(shows[1], 1, "channel_control_channel_preference_level"), "current=3 ");
		assertHas(cell(shows[1], 2, "channel_control_channel_preference_level"), "current=2 ");
		// each row's level follows its own bits
		assertHas(cell(shows[2], 1, "channel_control_channel_preference_level"), "current=3 ");
		assertHas(cell(shows[2], 2, "channel_control_channel_preference_level"), "current=4 ");
		// The other direction: level 3 on row 1 is expected to give first bit 1 and second bit 0.
		out = run("validator " + w + "channel_control_channel_preference_level" + P + "FormatControlChannelPreferenceLevel",
				"set " + w + "channel_control_channel_preference_level 3 1", "show isc_control_channel");
		assertHas(cell(out, 1, "channel_control_channel_first_bit"), "current=1 ");
		assertHas(cell(out, 1, "channel_control_channel_second_bit"), "current=0 ");
	}

	@Test
	public void channelFrequenciesAreCheckedByBandAndRaster() throws Exception {
		// Tx 851.0125 on row 2 passes and Rx 851.0125 is refused by range as the first line
		// printed; Tx 450.0025 MHz is 450002.5 kHz, a multiple of neither 5 nor 6.25.
		String out = run("validator isc_channel scChlRFTxChlFreq" + P + "FrequencyValidator",
				"validator isc_channel scChlRFRxChlFreq" + P + "FrequencyValidator",
				"set isc_channel scChlRFTxChlFreq 851.0125 2", "set isc_channel scChlRFRxChlFreq 851.0125 2",
				"set isc_channel scChlRFTxChlFreq 450.0025 2");
		assertTrue(out, out.startsWith("[invalid] scChlRFRxChlFreq: "));
		assertHas(out, "Valid Ranges For Either The VHF, UHF, 700MHz OR 800MHz Bands", "Divisible By 6.25 Or 5 kHz");
		assertEquals(out, 2, Session.count(out, "[invalid]"));
	}

	@Test
	public void holdoffTimeActualIsTimeoutPlusHoldoffPlusTen() throws Exception {
		// With the site's recovery timeout of 30, the expected 46 is 30 + 6 + 10.
		String out = run("computation isc_site scSiteTrnkgHoldoffTimeActual" + P
				+ "IscHoldoffTimeComputation scSiteTrnkgHoldoffTime", "set isc_site scSiteTrnkgHoldoffTime 6",
				"show isc_site");
		assertHas(field(out, "scSiteTrnkgHoldoffTimeActual"), "current=46 ");
	}

	@Test
	public void holdoffTimeIsCorrectedFromTheStoredActual() throws Exception {
		// With a stored actual of 60, holdoff 0 is expected to become 60 - 30 - 10 = 20 and the
		// actual to stay 60; holdoff 7 then gives 30 + 7 + 10 = 47.
		String out = run(configuration("scSiteTrnkgHoldoffTimeActual", "60"), "computation isc_site "
				+ "scSiteTrnkgHoldoffTimeActual" + P + "IscHoldoffTimeValidation scSiteTrnkgHoldoffTime",
				"set isc_site scSiteTrnkgHoldoffTime 0", "show isc_site", "set isc_site scSiteTrnkgHoldoffTime 7",
				"show isc_site");
		// Splits at the first field each show of isc_site prints.
		String[] shows = out.split("scSiteTrunkRecoveryTimeoutTimer current=");
		assertHas(field(shows[1], "scSiteTrnkgHoldoffTimeActual"), "current=60 ");
		assertHas(field(shows[1], "scSiteTrnkgHoldoffTime"), "current=20 ");
		assertHas(field(shows[2], "scSiteTrnkgHoldoffTimeActual"), "current=47 ");
	}

	@Test
	public void platformTypeResetsTheSwitchPorts() throws Exception {
		// Before the platform changes, row 3 requests state 3 and port 1 speed 5; platform 1 is
		// expected to reset them to 1 and 7 and row 6's speed to 7, and platform 2 to set port 1
		// back to 3.
		String out = run("read" + P + "ReadValidator", "computation isc_config platformTrigger" + P
				+ "IscSwitchScreenComputation scSitePlatType", "set isc_switch scExpDeviceUserRequestedState 3 3",
				"set isc_switch scSwitchPortReqSpeedDuplex 5 1", "set isc_config scSitePlatType 1", "show isc_switch",
				"set isc_config scSitePlatType 2", "show isc_switch");
		String[] shows = out.split("\\[row 1\\] scSwitchPortNumber");
		assertHas(cell(shows[1], 3, "scExpDeviceUserRequestedState"), "current=1 ");
		assertHas(cell(shows[1], 1, "scSwitchPortReqSpeedDuplex"), "current=7 ");
		assertHas(cell(shows[1], 6, "scExpDeviceReqSpeedDuplex"), "current=7 ");
		assertHas(cell(shows[2], 1, "scSwitchPortReqSpeedDuplex"), "current=3 ");
	}

	@Test
	public void expansionDeviceStateSwitchesItsTab() throws Exception {
		// Row 6 holds device 4; state 1 disables its tab and state 2 enables it, one tab line
		// each.
		String out = run("computation isc_switch xhubTrigger" + P
				+ "IscSwitchTabComputation scExpDeviceNumber scExpDeviceUserRequestedState",
				"set isc_switch scExpDeviceUserRequestedState 1 6", "set isc_switch scExpDeviceUserRequestedState 2 6");
		assertEquals("[tab] xhub4_tab disabled\n[tab] xhub4_tab enabled\n", out);
	}

	@Test
	public void offsetMustFitSpacingAndRaster() throws Exception {
		String v = "validator isc_other_band_trunking scFreqBandPlanTxRxOffset" + P + "OffsetFrequencyValidator";
		// Base 460.0 and spacing 12.5 on row 2: offset 5000 is 400 spacings and 20 steps of 250
		// kHz, so it passes; 5006.25 is 400.5 spacings; -45100 on row 1 is 180.4 steps of 250 kHz.
		String out = run("read" + P + "ReadValidator", v, "set isc_other_band_trunking freqBandPlanRxBaseFreq 460.0 2",
				"set isc_other_band_trunking freqBandPlanRxChlSpacing 12.5 2",
				"set isc_other_band_trunking scFreqBandPlanTxRxOffset 5000 2",
				"set isc_other_band_trunking scFreqBandPlanTxRxOffset 5006.25 2",
				"set isc_other_band_trunking scFreqBandPlanTxRxOffset -45100 1");
		assertTrue(out, out.contains("[invalid] scFreqBandPlanTxRxOffset: ") && out.contains("Divisible By The Channel Spacing"));
		assertHas(out, "Increments Of 250 kHz");
		assertEquals(out, 2, Session.count(out, "[invalid]"));
	}

	@Test
	public void subbandLowerIdMovesThePreviousUpperId() throws Exception {
		// Row 3's lower ID 1000 is shown padded as 001000, and row 2's upper ID moves to 000fff,
		// one below it; row 2's lower 002000 then exceeds that upper and is refused.
		String out = run("read" + P + "ReadValidator", "computation isc_sub_band subbandTrigger" + P
				+ "SubbandValidator subbandRadioTblIndex subbandLowRestRadioId",
				"set isc_sub_band subbandLowRestRadioId 1000 3", "show isc_sub_band",
				"set isc_sub_band subbandLowRestRadioId 002000 2");
		assertHas(cell(out, 2, "subbandUpRestRadioId"), "current=000fff ");
		assertHas(cell(out, 3, "subbandLowRestRadioId"), "current=001000 ");
		assertHas(out, "[error] Lower Restricted Value Must Be Less Than\nOr Equal To Upper Restricted Value.");
	}

	@Test
	public void hardwareConfigComparesThePlatform() throws Exception {
		String button = "button isc_config" + P + "ValidateHardwareConfig";
		// Pressed before connecting, it reports no connection; after connecting, the device value
		// under the given OID, first 1 then 2, decides the message; then the platform is set to x.
		String out = run(button, "device .1.3.6.1.4.1.161.3.6.23.2.4.4.1.5.1 1", "connect \"PSC 9600\"", button,
				"device .1.3.6.1.4.1.161.3.6.23.2.4.4.1.5.1 2", button, "set isc_config scHardwarePlat x", button,
				"set isc_config scSitePlatType 1", "show isc_config");
		assertHas(out, "[error] please_connect_to_device_to_performed_this_operation\n[info] -65\n[error] -214\n");
		assertHas(out, "Hardware Platform: GCP 8000");
		// a check that fails on a field that is no number leaves the window unlocked
		assertHas(out, "[exception] java.lang.NumberFormatException");
		// Setting scSitePlatType after the exception is still expected to take effect.
		assertHas(field(out, "scSitePlatType"), "current=1 ");
	}
}
