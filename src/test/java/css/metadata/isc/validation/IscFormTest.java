/*
 * Drives the channel form of the isc_channel window through Swing and checks that row navigation,
 * typed edits and combo choices reach TableDataStructure, and that engine errors and field states
 * come back to the form. The test builds a script from IscTest.configuration and lets Screens run
 * it to open the form. It then finds editors by their labels and buttons by their tooltips inside
 * the internal frame. Each component change runs on the event thread through invokeAndWait, and
 * waitFor polls for values that reach the table later. Further scripts run through ConfigTool show
 * whether an open frame is reused or a new one is made.
 */
package css.metadata.isc.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import css.metadata.Screens;
import css.metadata.Session;
import css.metadata.common.validation.FormViewMaker;
import pnm.config.ConfigTool;
import pnm.util.EngineUtilities;

public class IscFormTest {
	/**
	 * Starts with a space, so "read" + P + "ReadValidator" gives the command word, a space, then
	 * the full class name in this package.
	 */
	private static final String P = " css.metadata.isc.validation.";

	/** The editor of the field labelled label: the component after the label in its panel. */
	private static JComponent editor(Container root, String label) {
		// Searches depth first and returns the first match, so the label's editor must be its next
		// sibling in the same container.
		Component[] children = root.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof JLabel && label.equals(((JLabel) children[i]).getText())) {
				return (JComponent) children[i + 1];
			}
			if (children[i] instanceof Container) {
				JComponent found = editor((Container) children[i], label);
				if (found != null) {
					return found;
				}
			}
		}
		// Null means no label with that exact text exists anywhere below root.
		return null;
	}

	/**
	 * Returns the first button, depth first, whose tooltip equals tooltip, or null; the form's row
	 * navigation buttons are found this way.
	 */
	private static AbstractButton button(Container root, String tooltip) {
		for (Component child : root.getComponents()) {
			if (child instanceof AbstractButton && tooltip.equals(((AbstractButton) child).getToolTipText())) {
				return (AbstractButton) child;
			}
			if (child instanceof Container && button((Container) child, tooltip) != null) {
				return button((Container) child, tooltip);
			}
		}
		return null;
	}

	/** Types text into the field and presses Enter, after the user's click gave it the focus. */
	private static void type(final JTextField field, final String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// dispatchEvent delivers the focus event synchronously, so focus listeners have run
			// before the new text and the action event arrive.
			field.dispatchEvent(new FocusEvent(field, FocusEvent.FOCUS_GAINED));
			field.setText(text);
			// postActionEvent fires the field's action listeners as pressing Enter would.
			field.postActionEvent();
		});
	}

	private static void waitFor(String expected, int row, int column) throws Exception {
		// Polls at most 50 times with 100 ms pauses, about five seconds, because the value may not
		// be in the table yet; the final assert then reports the last value seen.
		for (int i = 0; i < 50 && !expected.equals(TableDataStructure.getChannelField(row, column).get_current_value()); i++) {
			Thread.sleep(100);
		}
		assertEquals(expected, TableDataStructure.getChannelField(row, column).get_current_value());
	}

	/** Another form of the same window. */
	public static class OtherFormViewMaker extends FormViewMaker {
		@Override
		public void initialize() {
			// Only the title is set, so this form is told apart from the channel form by its
			// title.
			m_title = "Other";
		}
	}

	/** The screens in the main window's desktop. */
	private static JInternalFrame[] frames() {
		// Takes the desktop as the first child of the main window's content pane.
		return ((JDesktopPane) EngineUtilities.getMainApplicationWindow().getContentPane().getComponent(0)).getAllFrames();
	}

	@Test
	public void channelFormWalksTheChannelsAndEditsReachTheEngine() throws Exception {
		// Extends the device configuration with a read, the channel selection computation on
		// channelTrigger, channel 2 put in use, and the button that opens the channel form.
		List<String> lines = IscTest.configuration();
		lines.addAll(Arrays.asList("read" + P + "ReadValidator",
				"computation isc_channel channelTrigger" + P + "ChannelSelectionValidator scChlConfigIndex scChannelUsage",
				"set isc_channel scChlBsi 1 2", "set isc_channel scChannelUsage 1 2",
				"button isc_channel" + P + "ChannelFormViewMaker"));
		Screens session = new Screens(lines.toArray(new String[0]));
		session.output();
		assertEquals(1, frames().length);
		final JInternalFrame frame = frames()[0];
		assertEquals("Channel Configuration", frame.getTitle());
		assertEquals(450, frame.getWidth());
		assertEquals(500, frame.getHeight());
		assertTrue(EngineUtilities.getMainApplicationWindow().isVisible());

		// The form opens on row 1, so the callsign shown is channel 1's.
		final JTextField callsign = (JTextField) editor(frame, "scChlBSIdCallsign");
		assertEquals("CH1", callsign.getText());
		assertEquals("Enabled", ((JComboBox<?>) editor(frame, "scChlVoice")).getSelectedItem());
		// Moves to channel 2, which the script put in use, so its callsign is editable while
		// scChlDfbCapable stays disabled.
		SwingUtilities.invokeAndWait(() -> button(frame, "Go to next row.").doClick());
		assertEquals("CH2", callsign.getText());
		assertTrue(callsign.isEnabled());
		assertTrue(!editor(frame, "scChlDfbCapable").isEnabled());

		type(callsign, "ab12");
		// The lower-case text typed is expected in the table upper-cased.
		waitFor("AB12", 2, TableDataStructure.BSI_CALLSIGN_INDEX);
		final JComboBox<?> voice = (JComboBox<?>) editor(frame, "scChlVoice");
		SwingUtilities.invokeAndWait(() -> {
			voice.dispatchEvent(new FocusEvent(voice, FocusEvent.FOCUS_GAINED));
			voice.setSelectedItem("Disabled");
		});
		// Choosing Disabled is expected to store 2 in row 2's voice column.
		waitFor("2", 2, TableDataStructure.VOICE_CAP_INDEX);

		// an edit of a field that the engine has disabled in the meantime is put back
		SwingUtilities.invokeAndWait(() -> button(frame, "Synchronize with table.").doClick());
		// The form still offers the field after synchronizing, but the table now marks it
		// disabled, so the typed zz9 must be refused and the old text restored.
		TableDataStructure.getChannelField(2, TableDataStructure.BSI_CALLSIGN_INDEX).set_field_state(0);
		type(callsign, "zz9");
		for (int i = 0; i < 50 && !"AB12".equals(callsign.getText()); i++) {
			Thread.sleep(100);
		}
		assertEquals("AB12", callsign.getText());
		TableDataStructure.getChannelField(2, TableDataStructure.BSI_CALLSIGN_INDEX).set_field_state(1);

		JTextField tx = (JTextField) editor(frame, "scChlRFTxChlFreq");
		type(tx, "851.013");
		type((JTextField) editor(frame, "chlPrefLevel"), "9");
		String out = session.output();
		// Tx 851.013 is off the 6.25 and 5 kHz raster and chlPrefLevel 9 is out of range; both are
		// refused, and the Tx field and table cell fall back to 0.
		assertTrue(out, out.contains("\n[error] Invalid Value. Please Enter A Value That Is Divisible By 6.25 Or 5 kHz"));
		assertTrue(out, out.contains("\n[error] value_is_out_of_range\n"));
		assertTrue(out, out.contains("\n[error] invalid_field_state\n"));
		assertEquals("0", tx.getText());
		waitFor("0", 2, TableDataStructure.TX_FREQ_INDEX);

		SwingUtilities.invokeAndWait(() -> button(frame, "Go to previous row.").doClick());
		assertEquals("CH1", callsign.getText());
		TableDataStructure.getChannelField(1, TableDataStructure.BSI_CALLSIGN_INDEX).set_current_value("XY9");
		// Reruns the same button on a fresh script; the open frame is expected to be reused and
		// refreshed with the XY9 just put in the table.
		ConfigTool.run(Session.file("button isc_channel" + P + "ChannelFormViewMaker").getPath());
		// An empty task returns only after events queued before it have run, so the frame's
		// refresh is done before the checks.
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(1, frames().length);
		assertSame(frame, frames()[0]);
		assertEquals("XY9", callsign.getText());

		// another form of the same window has its own frame, and the channel form is built again
		ConfigTool.run(Session.file("button isc_channel css.metadata.isc.validation.IscFormTest$OtherFormViewMaker",
				"button isc_channel" + P + "ChannelFormViewMaker").getPath());
		SwingUtilities.invokeAndWait(() -> { });
		// Expected are the first channel form, the Other form and a new channel form, two of them
		// with the channel title.
		assertEquals(3, frames().length);
		int channelForms = 0;
		for (JInternalFrame each : frames()) {
			channelForms += "Channel Configuration".equals(each.getTitle()) ? 1 : 0;
		}
		assertEquals(2, channelForms);
	}
}
