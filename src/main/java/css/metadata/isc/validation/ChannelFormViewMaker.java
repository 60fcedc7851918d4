/*
 * Builds the Channel Configuration form. initialize sets the window title and size, then adds
 * combo boxes and text fields in display order. Each control is bound to a column index of the
 * channel table in TableDataStructure and is optionally placed under a group heading. The final
 * buildScreen call receives a ChannelFieldAccessor that supplies those indexes per row, so every
 * control must be added before that call.
 */
package css.metadata.isc.validation;

import css.core.util.CssConstants;
import css.metadata.common.validation.FieldProperty;
import css.metadata.common.validation.FormFieldAccessor;
import css.metadata.common.validation.FormViewMaker;
import css.metadata.common.validation.NumericField;
import css.metadata.common.validation.StringField;

import pnm.util.Audit;

// This class makes the Channel Configuration form viewer
public class ChannelFormViewMaker extends FormViewMaker implements CssConstants
{
	private static final String FILE = "ChannelFormViewMaker";

   /**
    * Each list pairs the display labels in its first row with the stored values in its second row
    * at the same position, so "Disabled" is stored as "2".
    */
   private final String[][] ENABLED_DISABLED_LIST = new String[][] {{"Enabled", "Disabled"},{"1", "2"}};
   private final String[][] ASSIGNMENT_TYPE_LIST = new String[][] {{"Implicit", "Explicit"}, {"1", "2"}};

   /**
    * Unlike the other lists, the usage values are stored as "0" and "1".
    */
   private final String[][] ENABLED_DISABLED_CHANNEL_CONFIGURATION_LIST = new String[][] {{"Unconfigured", "Configured"},{"0", "1"}};

   @Override
   public void initialize ()
   {
      Audit.audit(1011, FILE,  "Enter initialize()");

      // The accessor resolves a row and field index to the matching channel field in
      // TableDataStructure.
      FormFieldAccessor accessor = new ChannelFieldAccessor();

      // Adds the title
      m_title = "Channel Configuration";
      m_window.setTitle (m_title);
      m_window.setSize (450, 500);

      // The usage field has no group and comes first, above the settings controls.
      m_gui.addComboBox(null, TableDataStructure.CHAN_USAGE_INDEX, ENABLED_DISABLED_CHANNEL_CONFIGURATION_LIST);

      // Adds the Settings controls
      m_gui.addTextfield(null, TableDataStructure.BSI_CALLSIGN_INDEX, new StringField(20, FieldProperty.UPPERCASE), null);
      m_gui.addTextfield(null, TableDataStructure.CC_PREF_INDEX, new NumericField(1.0, 4.0), null);
      m_gui.addComboBox(null,  TableDataStructure.SUBBAND_INDEX, ENABLED_DISABLED_LIST);
      m_gui.addComboBox(null,  TableDataStructure.CHAN_ASSIGN_TYPE_INDEX, ASSIGNMENT_TYPE_LIST);

      // Adds the Channel capabilities controls
      m_gui.addComboBox("Channel Capabilities", TableDataStructure.DFB_CAP_INDEX, ENABLED_DISABLED_LIST);
      // Controls that share a group name are placed together under that heading.
      m_gui.addComboBox("Channel Capabilities", TableDataStructure.BSI_CAP_INDEX, ENABLED_DISABLED_LIST);

      m_gui.addComboBox("Channel Capabilities", TableDataStructure.FAILSOFT_CAP_INDEX, ENABLED_DISABLED_LIST);
      m_gui.addComboBox("Channel Capabilities", TableDataStructure.CC_CAP_INDEX, ENABLED_DISABLED_LIST);

      m_gui.addComboBox("Channel Capabilities", TableDataStructure.PROTECT_CAP_INDEX, ENABLED_DISABLED_LIST);
      m_gui.addComboBox("Channel Capabilities", TableDataStructure.VOICE_CAP_INDEX, ENABLED_DISABLED_LIST);

      // Adds the Transmit Configuration controls
      m_gui.addTextfield("Tx Configuration", TableDataStructure.TX_FREQ_INDEX, new NumericField(0.0, 2147483647.0), new FrequencyValidator());
      // Only the frequency fields get a FrequencyValidator; the over-the-air channel numbers are
      // checked by their range alone.
      m_gui.addTextfield("Tx Configuration", TableDataStructure.TX_OTA_CHAN_NUM_INDEX, new NumericField(0.0, 2147483647.0), null);
      // Band element fields accept 1 to 16, while the frequency and channel number fields accept 0
      // up to 2147483647, the largest int value.
      m_gui.addTextfield("Tx Configuration", TableDataStructure.TX_BAND_ELEM_INDEX, new NumericField(1.0, 16.0), null);

      // Adds the Receive Configuration controls
      m_gui.addTextfield("Rx Configuration", TableDataStructure.RX_FREQ_INDEX, new NumericField(0.0, 2147483647.0), new FrequencyValidator());
      m_gui.addTextfield("Rx Configuration", TableDataStructure.RX_OTA_CHAN_NUM_INDEX, new NumericField(0.0, 2147483647.0), null);
      m_gui.addTextfield("Rx Configuration", TableDataStructure.RX_BAND_ELEM_INDEX, new NumericField(1.0, 16.0), null);

      // Build the screen with the controls added so far
      m_gui.buildScreen (m_window, m_xwindow, "Channel", accessor);

      Audit.audit(1012, FILE,  "Exit initialize()");
   }
}
