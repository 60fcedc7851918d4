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
    * Row 0 holds the display labels and row 1 holds the matching stored values, position by
    * position.
    */
   private final String[][] ENABLED_DISABLED_LIST = new String[][] {{"Enabled", "Disabled"},{"1", "2"}};
   private final String[][] ASSIGNMENT_TYPE_LIST = new String[][] {{"Implicit", "Explicit"}, {"1", "2"}};

   /**
    * This list uses 0 and 1 as stored values, unlike the 1 and 2 used by the other lists.
    */
   private final String[][] ENABLED_DISABLED_CHANNEL_CONFIGURATION_LIST = new String[][] {{"Unconfigured", "Configured"},{"0", "1"}};

   @Override
   public void initialize ()
   {
      Audit.audit(1011, FILE,  "Enter initialize()");

      FormFieldAccessor accessor = new ChannelFieldAccessor();

      // Adds the title
      m_title = "Channel Configuration";
      m_window.setTitle (m_title);
      m_window.setSize (450, 500);

      // Field 1 has no group and comes first, above the settings controls.
      m_gui.addComboBox(null, 1, ENABLED_DISABLED_CHANNEL_CONFIGURATION_LIST);

      // Adds the Settings controls
      m_gui.addTextfield(null, 18, new StringField(20, FieldProperty.UPPERCASE), null);
      // This value is limited to the range 1 to 4.
      m_gui.addTextfield(null, 7,  new NumericField(1.0, 4.0), null);
      m_gui.addComboBox(null,  12, ENABLED_DISABLED_LIST);
      m_gui.addComboBox(null,  15, ASSIGNMENT_TYPE_LIST);

      // Adds the Channel capabilities controls
      m_gui.addComboBox("Channel Capabilities", 3, ENABLED_DISABLED_LIST);
      m_gui.addComboBox("Channel Capabilities", 4, ENABLED_DISABLED_LIST);

      m_gui.addComboBox("Channel Capabilities", 5, ENABLED_DISABLED_LIST);
      m_gui.addComboBox("Channel Capabilities", 6, ENABLED_DISABLED_LIST);

      m_gui.addComboBox("Channel Capabilities", 8, ENABLED_DISABLED_LIST);
      m_gui.addComboBox("Channel Capabilities", 9, ENABLED_DISABLED_LIST);

      // Adds the Transmit Configuration controls
      m_gui.addTextfield("Tx Configuration", 10, new NumericField(0.0, 2147483647.0), new FrequencyValidator());
      m_gui.addTextfield("Tx Configuration", 16, new NumericField(0.0, 2147483647.0), null);
      // This value is limited to the range 1 to 16.
      m_gui.addTextfield("Tx Configuration", 13, new NumericField(1.0, 16.0), null);

      // Adds the Receive Configuration controls
      m_gui.addTextfield("Rx Configuration", 11, new NumericField(0.0, 2147483647.0), new FrequencyValidator());
      m_gui.addTextfield("Rx Configuration", 17, new NumericField(0.0, 2147483647.0), null);
      m_gui.addTextfield("Rx Configuration", 14, new NumericField(1.0, 16.0), null);

      // Build the screen with the controls added so far
      m_gui.buildScreen (m_window, m_xwindow, "Channel", accessor);

      Audit.audit(1012, FILE,  "Exit initialize()");
   }
}
