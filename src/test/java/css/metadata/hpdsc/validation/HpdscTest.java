/*
 * Exercises the hpdsc validators on a configuration of five channel rows and two band plan rows,
 * with each test adding its own lines. Most tests run in a separate process through Session. One
 * uses Screens to run in this JVM, so it can read and close the error dialog that the write opens.
 * Cell lines print as "[row N] name current=…", which cell finds, and tests with several shows
 * split the output on the first cell of row 1.
 */
package css.metadata.hpdsc.validation;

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

public class HpdscTest {
	private static final String P = " css.metadata.hpdsc.validation.";
	/**
	 * Channel columns in the order of the values in configuration; indexes 7 and 8, the Tx and Rx
	 * frequencies, get the frequency type.
	 */
	private static final String[] CHANNEL_COLUMNS = {"scChlConfigIndex", "scChannelUsage", "scCommonChlState",
			"scChlBsi", "scChlControl", "scChlPrefLevel", "scChlTxOTAChannelNumber", "scChlRFTxChlFreq",
			"scChlRFRxChlFreq", "scChlRxOTAChannelNumber", "scChlTxBandId", "scChlRxBandId", "scChlExplicitFlag"};

	/**
	 * An hpdsc configuration as read from a device: channel 1 in use on band plan element 1;
	 * with failing, channel 2 in use too, off element 1's raster.
	 */
	static List<String> configuration(boolean failing) {
		List<String> l = new ArrayList<String>(Arrays.asList("type frequency 1 1000000", "type khz 1 1000",
				"window hpdsc_channel"));
		for (int c = 1; c <= 5; c++) {
			boolean used = c == 1 || failing && c == 2;
			// Used channels get usage 1 and state 2; unused ones get usage 0, state 3 and zero
			// frequencies.
			String[] values = {"" + c, used ? "1" : "0", used ? "2" : "3", "0", "0", "1", "0",
					c == 1 ? "851.0375" : used ? "851.04" : "0", c == 1 ? "806.0375" : used ? "806.04" : "0", "0",
					"1", "1", "1"};
			l.add("row " + c);
			for (int i = 0; i < values.length; i++) {
				l.add("field " + CHANNEL_COLUMNS[i] + " " + values[i] + (i == 7 || i == 8 ? " type=frequency" : ""));
			}
			l.add("field channelTrigger 0");
		}
		l.add("window hpdsc_other_band_trunking");
		// Element 1 has base 851.0125, spacing 12.5, offset -45000000 and hd flag 1. Element 2 has
		// a zero base and hd flag 2.
		for (int e = 1; e <= 2; e++) {
			l.addAll(Arrays.asList("row " + e, "field freqBandPlanIndex " + e, "field freqBandPlanEntryValidFlag 0",
					"field freqBandPlanRxBaseFreq " + (e == 1 ? "851.0125" : "0") + " type=frequency",
					"field freqBandPlanRxChlSpacing 12.5", "field scFreqBandPlanTxRxOffset 0 type=khz",
					"field freqBandPlanTxRxOffset " + (e == 1 ? "-45000000" : "0"), "field freqBandPlanRxBandwidth 0",
					"field hdfreqBandPlanEntryValidFlag " + (e == 1 ? "1" : "2")));
		}
		return l;
	}

	private static String run(String... lines) throws Exception {
		return Session.run(Session.lines(configuration(false).toArray(new String[0]), lines));
	}

	@Test
	public void readMapsSnmpFieldsToTheScreen() throws Exception {
		// The sets made before the read are overwritten: row 1's usage returns to 1, and row 2's
		// valid flag becomes 0 because its hd flag is 2, which also disables its base frequency.
		// The offset of -45000000 shows as -45000.
		String out = run("set hpdsc_channel scChannelUsage 0 1", "set hpdsc_other_band_trunking freqBandPlanEntryValidFlag 1 2",
				"read" + P + "ReadValidator", "show hpdsc_channel", "show hpdsc_other_band_trunking");
		assertHas(cell(out, 1, "scFreqBandPlanTxRxOffset"), "current=-45000 saved=-45000 ");
		assertHas(cell(out, 1, "freqBandPlanEntryValidFlag"), "current=1 saved=1 ");
		assertHas(cell(out, 1, "freqBandPlanRxBaseFreq"), "state=1");
		assertHas(cell(out, 2, "freqBandPlanRxBaseFreq"), "state=0 editable=false");
		assertHas(cell(out, 2, "freqBandPlanEntryValidFlag"), "current=0 saved=0 ");
		assertHas(cell(out, 1, "scChannelUsage"), "current=1 saved=1 ");
	}

	@Test
	public void writeMapsTheChannelsOnlyOnAnActiveDevice() throws Exception {
		String write = "write" + P + "WriteValidator \"write configuration to device\"";
		// The first write, unconnected, leaves the channel numbers at 0. Once connected with
		// element 2 enabled, the write maps channel 1 to channel number 2, since its 851.0375 is
		// two 12.5 kHz steps above element 1's 851.0125. It also turns element 2's hd flag to 1
		// and keeps the offset at -45000000. Clearing element 2 again gives hd flag 2.
		String out = run("read" + P + "ReadValidator", write, "show hpdsc_channel", "connect HPDSC",
				"set hpdsc_other_band_trunking freqBandPlanEntryValidFlag 1 2", write, "show hpdsc_channel",
				"show hpdsc_other_band_trunking", "set hpdsc_other_band_trunking freqBandPlanEntryValidFlag 0 2", write,
				"show hpdsc_other_band_trunking");
		assertHas(out, "[write] write configuration to device: true\n");
		String[] shows = out.split("\\[row 1\\] scChlConfigIndex");
		assertHas(cell(shows[1], 1, "scChlTxOTAChannelNumber"), "current=0 ");
		assertHas(cell(shows[2], 1, "scChlTxOTAChannelNumber"), "current=2 ");
		assertHas(cell(shows[2], 1, "scChlRxOTAChannelNumber"), "current=2 ");
		String[] plans = out.split("\\[row 1\\] freqBandPlanIndex");
		assertHas(cell(plans[1], 2, "hdfreqBandPlanEntryValidFlag"), "current=1 ");
		assertHas(cell(plans[1], 1, "freqBandPlanTxRxOffset"), "current=-45000000 ");
		assertHas(cell(plans[2], 2, "hdfreqBandPlanEntryValidFlag"), "current=2 ");
		// All three writes report true.
		assertEquals(out, 3, Session.count(out, "[write] write configuration to device: true"));
	}

	@Test
	public void aFailedChannelIsListedAloneAndTheWriteFails() throws Exception {
		List<String> lines = configuration(true);
		lines.addAll(Arrays.asList("read" + P + "ReadValidator", "connect HPDSC",
				"write" + P + "WriteValidator \"write configuration to device\""));
		// The dialog is found, read and closed before output waits for the session to end.
		Screens session = new Screens(lines.toArray(new String[0]));
		JDialog dialog = Screens.dialog("Channel Mapping Validation Error");
		List<String> rows = Screens.tableRows(dialog);
		Screens.close(dialog);
		String out = session.output();
		assertEquals(1, rows.size());
		// Only channel 2 is listed; its 851.04 is 27.5 kHz above element 1's base, which is no
		// whole number of 12.5 kHz steps.
		assertTrue(rows.get(0), rows.get(0).startsWith("2 | "));
		assertHas(out, "[error] write_failed\n[write] write configuration to device: false\n");
	}

	@Test
	public void channelUsageDisablesTheChannel() throws Exception {
		// Clearing row 1's usage disables its BSI and explicit flag. Putting row 5 in use enables
		// its BSI, while control and preference level stay disabled.
		String out = run("read" + P + "ReadValidator", "computation hpdsc_channel channelTrigger" + P
				+ "ChannelSelectionValidator scChlConfigIndex scChannelUsage", "set hpdsc_channel scChannelUsage 0 1",
				"set hpdsc_channel scChannelUsage 1 5", "show hpdsc_channel");
		assertHas(cell(out, 1, "scChlBsi"), "state=0");
		assertHas(cell(out, 1, "scChlExplicitFlag"), "state=0");
		assertHas(cell(out, 5, "scChlBsi"), "state=1");
		assertHas(cell(out, 5, "scChlControl"), "state=0");
		assertHas(cell(out, 5, "scChlPrefLevel"), "state=0");
	}

	@Test
	public void channelSpacingFieldMustFitTheRaster() throws Exception {
		// 12.5 is accepted, and 10, no whole number of 6.25 kHz steps, draws the only [invalid]
		// line.
		String out = run("read" + P + "ReadValidator", "validator hpdsc_other_band_trunking freqBandPlanRxChlSpacing" + P
				+ "ChannelSpacingFieldValidator", "set hpdsc_other_band_trunking freqBandPlanRxChlSpacing 12.5 2",
				"set hpdsc_other_band_trunking freqBandPlanRxChlSpacing 10 2");
		assertTrue(out, out.endsWith("\n[invalid] freqBandPlanRxChlSpacing: Invalid Value. Please Enter A Value That Is "
				+ "Divisible By 6.25 kHz\n"));
		assertEquals(out, 1, Session.count(out, "[invalid]"));
	}

	@Test
	public void channelSpacingIsCorrectedByTheBaseFrequency() throws Exception {
		// Without a read, a spacing of 10 on row 1 is corrected to 6.25, while 12.5 is kept.
		String out = run("computation hpdsc_other_band_trunking freqBandPlanRxChlSpacing" + P
				+ "ChannelSpacingValidator freqBandPlanRxBaseFreq freqBandPlanRxChlSpacing",
				"set hpdsc_other_band_trunking freqBandPlanRxChlSpacing 10 1", "show hpdsc_other_band_trunking",
				"set hpdsc_other_band_trunking freqBandPlanRxChlSpacing 12.5 1", "show hpdsc_other_band_trunking");
		String[] shows = out.split("\\[row 1\\] freqBandPlanIndex");
		assertHas(cell(shows[1], 1, "freqBandPlanRxChlSpacing"), "current=6.25 ");
		assertHas(cell(shows[2], 1, "freqBandPlanRxChlSpacing"), "current=12.5 ");
	}

	@Test
	public void obtWarningIsShownOnceAfterARead() throws Exception {
		// The validator is attached before the read, and of the two later edits only the first
		// prints the warning.
		String out = run("validator hpdsc_other_band_trunking freqBandPlanRxBandwidth" + P + "DisplayObtWarning",
				"read" + P + "ReadValidator", "set hpdsc_other_band_trunking freqBandPlanRxBandwidth 5 1",
				"set hpdsc_other_band_trunking freqBandPlanRxBandwidth 6 1");
		assertEquals(out, 1, Session.count(out, "[info] obt_warning_message\n"));
	}

	@Test
	public void txFrequencyMustBeIn700Or800Band() throws Exception {
		// Of the two Tx values only 851.0125 is rejected; 851.00625 passes.
		String out = run("validator hpdsc_channel scChlRFTxChlFreq" + P + "FrequencyValidator",
				"set hpdsc_channel scChlRFTxChlFreq 851.0125 2", "set hpdsc_channel scChlRFTxChlFreq 851.00625 2");
		assertTrue(out, out.startsWith("[invalid] scChlRFTxChlFreq: ") && out.contains("700MHz OR 800MHz Bands"));
		assertEquals(out, 1, Session.count(out, "[invalid]"));
	}

	@Test
	public void offsetMustBeIn250KhzSteps() throws Exception {
		// -44000 is 176 steps of 250 kHz and passes; -45100 is no whole number of steps and draws
		// the only [invalid] line.
		String out = run("read" + P + "ReadValidator", "validator hpdsc_other_band_trunking scFreqBandPlanTxRxOffset" + P
				+ "OffsetFrequencyValidator", "set hpdsc_other_band_trunking scFreqBandPlanTxRxOffset -44000 1",
				"set hpdsc_other_band_trunking scFreqBandPlanTxRxOffset -45100 1");
		assertTrue(out, out.contains("[invalid] scFreqBandPlanTxRxOffset: ") && out.contains("Increments Of 250 kHz"));
		assertEquals(out, 1, Session.count(out, "[invalid]"));
	}

	@Test
	public void offsetFollowsTheBaseFrequencyBand() throws Exception {
		// A 764.0125 base gives an offset of 30000, and an 806.5 base gives -45000, in the kHz of
		// the offset's type.
		String out = run("computation hpdsc_other_band_trunking scFreqBandPlanTxRxOffset" + P
				+ "TxRxOffsetValidator freqBandPlanRxBaseFreq scFreqBandPlanTxRxOffset",
				"set hpdsc_other_band_trunking freqBandPlanRxBaseFreq 764.0125 1", "show hpdsc_other_band_trunking",
				"set hpdsc_other_band_trunking freqBandPlanRxBaseFreq 806.5 1", "show hpdsc_other_band_trunking");
		String[] shows = out.split("\\[row 1\\] freqBandPlanIndex");
		assertHas(cell(shows[1], 1, "scFreqBandPlanTxRxOffset"), "current=30000 ");
		assertHas(cell(shows[2], 1, "scFreqBandPlanTxRxOffset"), "current=-45000 ");
	}
}
