package css.metadata.isc.validation;

import static css.metadata.Session.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import css.metadata.Session;

public class IscTest {
	private static final String P = " css.metadata.isc.validation.";
	private static final String[] CHANNEL_COLUMNS = {"scChlConfigIndex", "scChannelUsage", "scChannelState",
			"scChlDfbCapable", "scChlBsi", "scChlFailsoft", "scChlControl", "chlPrefLevel", "scChlProtected",
			"scChlVoice", "scChlRFTxChlFreq", "scChlRFRxChlFreq", "chlSubband", "scChlTxBandId", "scChlRxBandId",
			"scChlExplicitFlag", "scChlTxOTAChannelNumber", "scChlRxOTAChannelNumber", "scChlBSIdCallsign"};

	/** An isc configuration as read from a device: channel 1 in use on band plan element 1. */
	static List<String> configuration(String... changes) {
		List<String> l = new ArrayList<String>(Arrays.asList("type frequency 1 1000000", "type khz 1 1000",
				"type platform 2", "enum platform 1 \"PSC 9600\"", "enum platform 2 \"GCP 8000\"",
				"window isc_config", "field scHardwarePlat 1 type=platform", "field scSitePlatType 2",
				"window isc_site", "field scSiteTrunkRecoveryTimeoutTimer 30", "field scSiteTrnkgHoldoffTime 5",
				"field scSiteTrnkgHoldoffTimeActual 45", "window isc_channel", "field channel_formview 0 state=0"));
		for (int c = 1; c <= 28; c++) {
			String[] values = {"" + c, c == 1 ? "1" : "0", c == 1 ? "1" : "0", "0", "0", "0", "0", "1", "0", "1",
					c == 1 ? "851.0125" : "0", c == 1 ? "806.0125" : "0", "1", "1", "1", "1", "0", "0", "A"};
			l.add("row " + c);
			for (int i = 0; i < values.length; i++) {
				l.add("field " + CHANNEL_COLUMNS[i] + " " + values[i]
						+ (i == 10 || i == 11 ? " type=frequency" : ""));
			}
		}
		l.add("window isc_other_band_trunking");
		for (int e = 1; e <= 16; e++) {
			l.addAll(Arrays.asList("row " + e, "field freqBandPlanIndex " + e,
					"field freqBandPlanEntryValidFlag 0", "field freqBandPlanRxBaseFreq "
							+ (e == 1 ? "851.00625" : "0") + " type=frequency",
					"field freqBandPlanRxChlSpacing 6.25", "field scFreqBandPlanTxRxOffset 0 type=khz",
					"field freqBandPlanTxRxOffset " + (e == 1 ? "-45000000" : "0"), "field freqBandPlanRxBandwidth 0",
					"field hdfreqBandPlanEntryValidFlag " + (e == 1 ? "1" : "2")));
		}
		l.addAll(Arrays.asList("window isc_sub_band", "field subbandRadioNumEntriesFld 3",
				"field subbandTgNumEntriesFld 1"));
		String[][] radio = {{"000000", "0000ff"}, {"000100", "000eff"}, {"000f00", "ffffff"}};
		for (int r = 1; r <= 32; r++) {
			String[] ids = r <= 3 ? radio[r - 1] : new String[] {"000000", "000000"};
			l.addAll(Arrays.asList("row " + r, "field subbandRadioTblIndex " + r, "field subbandLowRestRadioId " + ids[0],
					"field subbandUpRestRadioId " + ids[1], "field subbandRestRadioFlag 1"));
		}
		for (int t = 1; t <= 32; t++) {
			l.addAll(Arrays.asList("row " + (32 + t), "field subbandTgTblIndex " + t, "field subbandLowRestTgId 0000",
					"field subbandUpRestTgId " + (t == 1 ? "ffff" : "0000"), "field subbandRestTgFlag 1"));
		}
		l.add("window isc_switch");
		for (int p = 1; p <= 2; p++) {
			l.addAll(Arrays.asList("row " + p, "field scSwitchPortNumber " + p, "field scSwitchPortName port" + p,
					"field scSwitchPortUserRequestedState 1", "field scSwitchPortActualState 1",
					"field scSwitchPortReqSpeedDuplex 3", "field scSwitchPortActSpeedDuplex 3"));
		}
		for (int d = 1; d <= 4; d++) {
			l.addAll(Arrays.asList("row " + (2 + d), "field scExpDeviceNumber " + d, "field scExpDeviceAlias hub" + d,
					"field scExpDeviceUserRequestedState " + (d == 4 ? "2" : "1"), "field scExpDeviceActualState 1",
					"field scExpDeviceReqSpeedDuplex 3", "field scExpDeviceActSpeedDuplex 3"));
		}
		for (int i = 0; i < changes.length; i += 2) {
			for (int j = 0; j < l.size(); j++) {
				if (l.get(j).startsWith("field " + changes[i] + " ")) {
					l.set(j, l.get(j).replaceFirst("^field " + changes[i] + " \\S+", "field " + changes[i] + " " + changes[i + 1]));
					break;
				}
			}
		}
		return l;
	}

	private static String run(List<String> configuration, String... lines) throws Exception {
		return Session.run(Session.lines(configuration.toArray(new String[0]), lines));
	}

	private static String run(String... lines) throws Exception {
		return run(configuration(), lines);
	}

	private static void assertHas(String text, String... expected) {
		for (String part : expected) {
			assertTrue(text, text.contains(part));
		}
	}

	/** What show printed for a cell of table row n. */
	private static String cell(String out, int row, String name) {
		return field(out, "[row " + row + "] " + name);
	}

	@Test
	public void readMapsSnmpFieldsToTheScreen() throws Exception {
		String out = run(configuration("scChannelState", "2"), "read" + P + "ReadValidator", "show isc_channel",
				"show isc_other_band_trunking");
		assertHas(out, "[tab] xhub1_tab disabled\n", "[tab] xhub4_tab enabled\n");
		assertHas(cell(out, 1, "scFreqBandPlanTxRxOffset"), "current=-45000 saved=-45000 ");
		assertHas(cell(out, 1, "freqBandPlanEntryValidFlag"), "current=1 saved=1 ");
		assertHas(cell(out, 2, "freqBandPlanRxBaseFreq"), "state=0 editable=false");
		assertHas(cell(out, 1, "freqBandPlanRxBaseFreq"), "state=1 editable=true");
		assertHas(cell(out, 1, "scChannelUsage"), "current=1 ");
		assertHas(field(out, "channel_formview"), "state=1 editable=true");
	}
}
