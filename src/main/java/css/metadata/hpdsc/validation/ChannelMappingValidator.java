package css.metadata.hpdsc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;
import pnm.ui.PnmDialog;
import pnm.util.Audit;
import pnm.util.EngineUtilities;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

 /**
  * Static helper that checks the channel-to-band-plan mapping of channels 1 to 5 before a save or
  * a device write. All of its state is held in static fields, so only one validation can run at a
  * time. Each run overwrites the values left by the run before it.
  */
 public class ChannelMappingValidator implements CssConstants, Constants
 {
    /*
     * Constant that holds the name of this file
     */
    private static final String FILE = "ChannelMappingValidator";

    /*
     * Variables to hold the parameters for validation
     */
    private static int m_elemEnabled  = 0;
    private static int m_baseFreq     = 0;
    private static int m_chSpacing    = 0;
    private static int m_offset       = 0;
    private static int m_txFreq       = 0;
    private static int m_rxFreq       = 0;
    private static boolean m_isExplicit = false;

    /*
     * Constants used for the limits check
     */
    private static int MAX_OTA_CHAN_NUMBER = 4094;
    /**
     * Bounds for the absolute Tx/Rx offset are applied in validateTxRxOffset with the literal
     * 250000 and 256, not with this constant.
     */
    private static int MAX_OFFSET_VALUE = 64000000;
    private static String EXPLICIT = "2";

    /*
     * Declare variables to hold the band plan element info
     */
    private static int TX_ELEM = 0;
    private static int RX_ELEM = 1;
    /**
     * Only slot TX_ELEM is ever filled from the band plan table. Slot RX_ELEM is created fresh on
     * each run, so its fields stay at 0.
     */
    private static BandPlanElement[] m_bpElem = new BandPlanElement[2];
    private static JDialog m_window = null;
    private static boolean m_continue = false;
    private static boolean m_isOpen = false;
    private static boolean m_serviceMenuEnabled = false;

    /*
     * Main validation function.
     */
    public static boolean validateChannelMapping(String g_operation)
    {
       // Returns true when every configured channel passes, or when the user picks "Continue
       // Saving". Returns false for a write with no configured channels. This call blocks until
       // the error dialog closes.
       Audit.audit(1009, FILE, "Enter validateChannelMapping()");
       boolean result = true;
       int counter = 0;
       Vector errorList = new Vector();

       // Both elements are rebuilt on every run, so values from a previous run never leak into
       // this one.
       m_bpElem[TX_ELEM] = new BandPlanElement();
       m_bpElem[RX_ELEM] = new BandPlanElement();

       /*
        * For every configured channel, validate the current channel mapping
        */
       for(int i=1; i<=TableDataStructure.CHANNEL_TABLE_SIZE; i++)
       {
          /*
           * Validate if the channel is configured or not
           */
          XField chUsage = TableDataStructure.getChannelField(i, TableDataStructure.CHAN_USAGE_INDEX);
          // The screen usage value of a configured channel. Channels with any other value are
          // skipped and are not counted.
          if(chUsage.get_current_value().equalsIgnoreCase(ChannelUsageMapper.SCR_CHAN_CONFIGURED))
          {
             /*
              * Channel is configured. Perform validations
              */
             counter++;
             // A parse failure in any of the reads below is reported for this channel only. The
             // loop then moves on to the next channel.
             try
             {
                /*
                 * Retrieve the tx/rx frequency and band id value
                 */
                XField txFreq = TableDataStructure.getChannelField(i, TableDataStructure.TX_FREQ_INDEX);
                XField rxFreq = TableDataStructure.getChannelField(i, TableDataStructure.RX_FREQ_INDEX);
                m_txFreq = ValidationUtilities.frequencyToInt(txFreq.get_current_value());
                m_rxFreq = ValidationUtilities.frequencyToInt(rxFreq.get_current_value());

                /*
                 * Convert the band id value to an index for use in getting
                 * the band plan element values
                 */
                XField bandId = TableDataStructure.getChannelField(i, TableDataStructure.BAND_ID_INDEX);
                // The band id is used directly as the band plan row index. Any non-numeric text
                // throws, and that throw lands in the catch below.
                int bpElemIdx = Integer.parseInt(bandId.get_current_value());

                /*
                 * Get the band plan element values based on the given
                 * band id
                 */
                XField elemEnable = TableDataStructure.getBandPlanField(bpElemIdx, TableDataStructure.IDENTIFIER_ENABLE_INDEX);
                XField baseFreq = TableDataStructure.getBandPlanField(bpElemIdx, TableDataStructure.BASE_FREQ_INDEX);
                XField chSpacing = TableDataStructure.getBandPlanField(bpElemIdx, TableDataStructure.CHAN_SPACING_INDEX);
                XField offset = TableDataStructure.getBandPlanField(bpElemIdx, TableDataStructure.SCR_TX_RX_OFFSET_INDEX);

                /*
                 * Store the retrieved band plan element values
                 */
                m_bpElem[TX_ELEM].m_elemEnabled = Integer.parseInt(elemEnable.get_current_value());
                m_bpElem[TX_ELEM].m_baseFreq = ValidationUtilities.frequencyToInt(baseFreq.get_current_value());
                m_bpElem[TX_ELEM].m_chSpacing = ValidationUtilities.channelSpacingToInt(chSpacing.get_current_value());
                m_bpElem[TX_ELEM].m_offset = ValidationUtilities.offsetToInt(offset.get_current_value());
             }
             catch(Exception e)
             {
                Audit.audit(1002, FILE, e.toString() + " while converting to numeric values for validations");
                result = false;
                String[] failure = new String[2];
                failure[0] = String.valueOf(i);
                failure[1] = "Unable to perform validations due to invalid field values";
                errorList.add(failure);
                continue;
             }

             /*
              * Validate if channel is mapped to a configured band
              * plan element
              */
             boolean status = validateValidBandPlanElement();
             // The checks below run in a fixed order, and each failure continues to the next
             // channel. As a result, each channel reports at most one failure: the first one hit.
             if(!status)
             {
                result = false;
                String[] failure = new String[2];
                failure[0] = String.valueOf(i);
                failure[1] = "Channel is mapped to unconfigured band plan element";
                errorList.add(failure);
                continue;
             }

             /*
              * Compare tx frequency range with base frequency
              */
             status = validateTxBaseFrequency();
             if(!status)
             {
                result = false;
                String[] failure = new String[2];
                failure[0] = String.valueOf(i);
                failure[1] = "Tx Frequency is lower than the Base Frequency";
                errorList.add(failure);
                continue;
             }


             /*
              * Check that tx frequency and base frequency are in the same band
              */
             status = validateMatchingFrequencyBand(m_txFreq, m_bpElem[TX_ELEM].m_baseFreq);
             if(!status)
             {
                result = false;
                String[] failure = new String[2];
                failure[0] = String.valueOf(i);
                failure[1] = "Channel Frequency and Base Frequency are in different frequency bands";
                errorList.add(failure);
                continue;
             }


             /*
              * Validate the tx/rx offset value
              */
             status = validateTxRxOffset();
             if(!status)
             {
                result = false;
                String[] failure = new String[2];
                failure[0] = String.valueOf(i);
                failure[1] = "Tx/Rx Offset value is invalid or out of range";
                errorList.add(failure);
                continue;
             }


             /*
              * Validate if channel tx freq is a multiple of channel spacing
              * from the base freq
              */
             int otaChNum = validateTxFrequency();
             // -1 means the Tx frequency is off the channel grid or beyond the maximum OTA channel
             // number. It is never a real channel number, because the earlier base-frequency check
             // makes the difference non-negative.
             if(otaChNum == -1)
             {
                result = false;
                String[] failure = new String[2];
                failure[0] = String.valueOf(i);
                failure[1] = "OTA channel number cannot be calculated from the Tx Frequency";
                errorList.add(failure);
                continue;
             }

                /*
                 * Set calculated ota chan number to affected field
                 */
                updateFieldValue(String.valueOf(otaChNum), TableDataStructure.getChannelField(i,TableDataStructure.TX_OTA_INDEX));

                /*
                 * Validate if channel rx freq is consistent with tx freq
                 * and tx/rx offset values
                 */
                status = validateTxRxFrequency();
                if(!status)
                {
                   result = false;
                   String[] failure = new String[2];
                   failure[0] = String.valueOf(i);
                   failure[1] = "Rx Frequency is inconsistent with the Tx Frequency and Tx/Rx Offset value";
                   errorList.add(failure);
                   continue;
                }
                else
                {
                   /*
                    * If all validations above are satisfied.
                    * Then, update the rx channel number field
                    * in the table data structure
                    */
                   updateFieldValue(String.valueOf(otaChNum), TableDataStructure.getChannelField(i,TableDataStructure.RX_OTA_INDEX));
                }
          }
       }

       // The Service menu state is captured before the menus are disabled, so enableMenuAndToolbar
       // can restore it rather than turning it on unconditionally.
       if(!result)
       {
          /*
           * Disable menu and toolbar
           */
          m_serviceMenuEnabled = CSSUtilities.isServiceMenuEnabled();
          disableMenuAndToolbar();

          /*
           * Display the list of failures
           */
          m_continue = false;
          // The "Continue Saving" button is offered for every operation except a device write. A
          // write with failures can only be cancelled.
          boolean allowIgnore = !g_operation.equalsIgnoreCase("write configuration to device");
          // The array has one row per failed channel.
          String[][] data = new String[errorList.size()][2];
          for(int j=0; j<errorList.size(); j++)
          {
             data[j] = (String[])errorList.get(j);
          }

          /*
           * Create the window and panel to put the failure list
           */
          m_window = new JDialog(EngineUtilities.getMainApplicationWindow(), "Channel Mapping Validation Error", true);
          m_window.getContentPane().add(new ChannelMappingErrorPanel(allowIgnore, data));
          m_window.addWindowListener(new WindowAdapter()
          {
             public void windowClosing(WindowEvent ev)
             {
                m_continue = false;
                m_isOpen = false;
                m_window.setVisible(false);
                m_window.dispose();
             }
          });

          /*
           * Bring up the window
           */
          m_isOpen = true;
          m_window.pack();
          Point location = EngineUtilities.getMainApplicationWindow().getLocation();
          Dimension dim = EngineUtilities.getMainApplicationWindow().getSize();
          int appWidth = (int) dim.getWidth();
          int appHeight = (int) dim.getHeight();
          // Centres the dialog over the main window. For example, with the window at x 100 and 800
          // wide and a dialog 480 wide, x = 100 + 400 - 240 = 260.
          m_window.setLocation(location.x + appWidth / 2 - m_window.getSize().width / 2,location.y + appHeight / 2 - m_window.getSize().height / 2);
          m_window.show();

          // The main window is unlocked while the user reads the dialog. It is locked again only
          // if the save continues.
          EngineUtilities.getMainApplicationWindow().unlockWindow();

          try
          {
             // m_isOpen is cleared by either the close handler or the Continue button. The loop
             // polls every 400 ms until one of them runs.
             while(m_isOpen)
             {
                Thread.sleep(400);
             }
          }catch(Exception e)
          {
             e.printStackTrace();
          }

          // m_continue is set only by the Continue button. Closing the window keeps the result
          // false.
          if(m_continue)
          {
             /*
              * Save has to continue. Set validation result to true
              */
             EngineUtilities.getMainApplicationWindow().lockWindow();
             result = true;
          }
          enableMenuAndToolbar();
       }
       else
       {
          /*
           * Validation is successful. Check if this is a write or a
           * save operation

           */
          if(counter == 0 && g_operation.equalsIgnoreCase("write configuration to device"))
          {
             /*
              * Display warning message that no channels are configured
              * so, writing to device is not allowed. Set validation
              * status to false again
              */
             PnmDialog.error(EngineUtilities.getMainApplicationWindow(),
                             "No Channels Are Currently Configured " +
                             "For The Site.\nPlease Make Sure That Channels " +
                             "Are Properly Configured\nBefore Writing To The Site " +
                             "Controller.");
             result = false;
          }
       }


       Audit.audit(1010, FILE, "Exit validateChannelMapping(): result = " + result);
       return result;
    }

    /*
     * Convenience method to update a field's value
     */
    private static void updateFieldValue(String g_value, XField g_fld)
    {
       // Sets the value through an event, not directly, so listeners on the field react as they
       // would to any other change.
       Object[] attrs = new Object[2];
       attrs[0] = g_value;
       attrs[1] = new Boolean(false);


       PnmEvent event = new PnmEvent("fld3__set_value", attrs);
       PnmEventDistributor.generateEvent(event, g_fld);
    }

    /*
     * Helper function to validate if channel is mapped to
     * a configured band plan element
     */
    private static boolean validateValidBandPlanElement()
    {
       Audit.audit(1009, FILE, "Enter validateValidBandPlanElement()");
       boolean result = m_bpElem[TX_ELEM].m_elemEnabled == 1;
       Audit.audit(1010, FILE, "Exit validateValidBandPlanElement(): result = " + result);
       return result;
    }

    /*
     * Helper function to validate if the tx frequency is
     * larger than the base freq of the selected band plan
     */
    private static boolean validateTxBaseFrequency()
    {
       Audit.audit(1009, FILE, "Enter validateTxBaseFrequency()");
       // The Tx frequency must be at or above the base frequency. A negative difference would
       // yield a negative OTA channel number in validateTxFrequency.
       boolean result = m_txFreq >= m_bpElem[TX_ELEM].m_baseFreq;
       Audit.audit(1010, FILE, "Exit validateTxBaseFrequency(): result = " + result);
       return result;
    }

    /*
     * Helper function to validate if the rx frequency is
     * larger than the base freq of the selected band plan
     */
    private static boolean validateRxBaseFrequency()
    {
       Audit.audit(1009, FILE, "Enter validateRxBaseFrequency()");
       // RX_ELEM is never populated, so here the base frequency is always 0.
       boolean result = m_rxFreq >= m_bpElem[RX_ELEM].m_baseFreq;
       Audit.audit(1010, FILE, "Exit validateRxBaseFrequency(): result = " + result);
       return result;
    }

    /*
     * Helper function to validate if the given frequency and base freq is within a given frequency band
     */
    private static boolean validateMatchingFrequencyBand(int g_freq, int g_base)
    {
       Audit.audit(1009, FILE, "Enter validateMatchingFrequencyBand()");

       int freqBand = 0;
       int baseFreqBand = 0;

       // Ranges are inclusive Hz bounds. A frequency in none of them maps to 0.
       if((g_freq >= FrequencyValidator.MIN_800_TX_RANGE) && (g_freq <= FrequencyValidator.MAX_800_TX_RANGE))
       {
          freqBand = 2;
       }
       else if((g_freq >= FrequencyValidator.MIN_800_RX_RANGE) && (g_freq <= FrequencyValidator.MAX_800_RX_RANGE))
       {
          freqBand = 3;
       }
       else if((g_freq >= FrequencyValidator.MIN_700_TX_RANGE) && (g_freq <= FrequencyValidator.MAX_700_TX_RANGE))
       {
          freqBand = 4;
       }
       else if((g_freq >= FrequencyValidator.MIN_700_RX_RANGE) && (g_freq <= FrequencyValidator.MAX_700_RX_RANGE))
       {
          freqBand = 5;
       }

       if((g_base >= FrequencyValidator.MIN_800_TX_RANGE) && (g_base <= FrequencyValidator.MAX_800_TX_RANGE))
       {
          baseFreqBand = 2;
       }
       else if((g_base >= FrequencyValidator.MIN_800_RX_RANGE) && (g_base <= FrequencyValidator.MAX_800_RX_RANGE))
       {
          baseFreqBand = 3;
       }
       else if((g_base >= FrequencyValidator.MIN_700_TX_RANGE) && (g_base <= FrequencyValidator.MAX_700_TX_RANGE))
       {
          baseFreqBand = 4;
       }
       else if((g_base >= FrequencyValidator.MIN_700_RX_RANGE) && (g_base <= FrequencyValidator.MAX_700_RX_RANGE))
       {
          baseFreqBand = 5;
       }

       boolean result = freqBand == baseFreqBand;

       Audit.audit(1010, FILE, "Exit validateMatchingFrequencyBand(): result = " + result);
       return result;
    }

    /*
     * Helper function to validate if the tx frequency is
     * a multiple of the channel spacing from the base freq
     */
    private static int validateTxFrequency()
    {
       Audit.audit(1009, FILE, "Enter validateTxFrequency()");
       // Java's % keeps the sign of the dividend. The earlier Tx >= base check makes both results
       // non-negative. For example, with base 851012500, spacing 12500 and Tx 851037500, the
       // difference is 25000, which gives OTA channel 2.
       int modValue = (m_txFreq - m_bpElem[TX_ELEM].m_baseFreq) % m_bpElem[TX_ELEM].m_chSpacing;
       int otaChanNumber = (m_txFreq - m_bpElem[TX_ELEM].m_baseFreq) / m_bpElem[TX_ELEM].m_chSpacing;
       int result = modValue == 0 && otaChanNumber <= MAX_OTA_CHAN_NUMBER ? otaChanNumber : -1;
       Audit.audit(1010, FILE, "Exit validateTxFrequency(): result = " + result);
       return result;
    }

    /*
     * Helper function to validate if the rx frequency is
     * a multiple of the channel spacing from the base freq
     */
    private static int validateRxFrequency()
    {
       Audit.audit(1009, FILE, "Enter validateRxFrequency()");
       int modValue = (m_rxFreq - m_bpElem[RX_ELEM].m_baseFreq) % m_bpElem[RX_ELEM].m_chSpacing;
       int otaChanNumber = (m_rxFreq - m_bpElem[RX_ELEM].m_baseFreq) / m_bpElem[RX_ELEM].m_chSpacing;
       int result = modValue == 0 && otaChanNumber <= MAX_OTA_CHAN_NUMBER ? otaChanNumber : -1;
       Audit.audit(1010, FILE, "Exit validateRxFrequency(): result = " + result);
       return result;
    }

    /*
     * Helper function to validate if the rx frequency
     * is consistent with the tx frequency and offset value
     */
    private static boolean validateTxRxFrequency()
    {
       Audit.audit(1009, FILE, "Enter validateTxRxFrequency()");
       // The offset is signed and is added to Tx as it stands. For example, Tx 806012500 with
       // offset 45000000 requires Rx 851012500.
       boolean result = m_txFreq + m_bpElem[TX_ELEM].m_offset == m_rxFreq;
       Audit.audit(1010, FILE, "Exit validateTxRxFrequency(): result = " + result);
       return result;
    }

    /*
     * Helper function to validate if the tx rx freq offset is valid
     */
    private static boolean validateTxRxOffset()
    {
       Audit.audit(1009, FILE, "Enter validateTxRxOffset()");
       boolean result = true;

       int i = TX_ELEM;
       {
          int offset = m_bpElem[i].m_offset;

          // Only the magnitude is range-checked, so negative and positive offsets are treated
          // alike.
          if(offset < 0) offset = 0 - offset;

          /*
           * Check the base frequency
           */
          if(m_bpElem[i].m_baseFreq >= FrequencyValidator.MIN_700_TX_RANGE && m_bpElem[i].m_baseFreq <= FrequencyValidator.MAX_800_TX_RANGE)
          {
             /*
              * The base frequency is between 764012500 and 869987500.
              * Check if the offset is in multiples of 250000 up to
              * 256 times that value
              */
             result = offset % 250000 == 0 && offset / 250000 <= 256;
          }
       }

       Audit.audit(1010, FILE, "Exit validateTxRxOffset(): result = " + result);
       return result;
    }

    private static void disableMenuAndToolbar()
    {
       EngineUtilities.getMainApplicationWindow().disableMenu("File");
       EngineUtilities.getMainApplicationWindow().disableMenu("Service");
       EngineUtilities.getMainApplicationWindow().disableMenu("Tools");

       EngineUtilities.getMainApplicationWindow().disableActionItem("Open");
       EngineUtilities.getMainApplicationWindow().disableActionItem("Save");
       EngineUtilities.getMainApplicationWindow().disableActionItem("Save_As");
       EngineUtilities.getMainApplicationWindow().disableActionItem("Read_Configuration_From_Device");
       EngineUtilities.getMainApplicationWindow().disableActionItem("Write_Configuration_To_Device");
       EngineUtilities.getMainApplicationWindow().disableActionItem("Connection_Configuration");
    }

    private static void enableMenuAndToolbar()
    {
       EngineUtilities.getMainApplicationWindow().enableMenu("File");
       // The Service menu is re-enabled only if it was enabled before validation.
       if(m_serviceMenuEnabled)EngineUtilities.getMainApplicationWindow().enableMenu("Service");
       EngineUtilities.getMainApplicationWindow().enableMenu("Tools");

       EngineUtilities.getMainApplicationWindow().enableActionItem("Open");
       EngineUtilities.getMainApplicationWindow().enableActionItem("Save");
       EngineUtilities.getMainApplicationWindow().enableActionItem("Save_As");
       EngineUtilities.getMainApplicationWindow().enableActionItem("Read_Configuration_From_Device");
       EngineUtilities.getMainApplicationWindow().enableActionItem("Write_Configuration_To_Device");
       EngineUtilities.getMainApplicationWindow().enableActionItem("Connection_Configuration");
    }

    //=========================================================================
    /**
     * <br>
     * <br>
     * Panel that shows the warning message and the list of channels
     * that failed the channel mapping validation.
     * <br>
     * <br>
     */
    //=========================================================================
    public static class ChannelMappingErrorPanel extends JPanel implements ActionListener
    {
        /*
         * Text area to hold the warning message
         */
        private JTextArea m_warning = null;

        /*
         * Table to display the failure list
         */
        private JTable m_table = null;

        /*
         * Button to continue save
         */
        private JButton m_continueButton = null;

        /**
         * Constructor
         */
        public ChannelMappingErrorPanel(boolean g_displayBtn, Object[] g_data)
        {
            m_warning = new JTextArea();
            m_table = new JTable();
            // The Continue button exists only when an ignore is allowed. With no button, the only
            // way out is closing the dialog.
            if(g_displayBtn)m_continueButton = new JButton();

            GridBagConstraints gridBagConstraints;
            setLayout(new GridBagLayout());

            m_warning.setWrapStyleWord(true);
            m_warning.setLineWrap(true);
            m_warning.setEditable(false);
            m_warning.setText("Warning: The following list of channels have failed the channel mapping validation procedure");
            // The text area is disabled so it cannot take focus. Setting the disabled text colour
            // to the normal foreground keeps the message readable.
            m_warning.setBackground(this.getBackground());
            m_warning.setDisabledTextColor(m_warning.getForeground());
            m_warning.setEnabled(false);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.insets = new Insets(5, 5, 5, 5);
            gridBagConstraints.weighty = 0.2;
            gridBagConstraints.weightx = 1.0;
            this.add(m_warning, gridBagConstraints);

            /*
             * Set the list into the table
             */
            CustomTableModel tableModel = new CustomTableModel();
            String[] columnName = new String[2];
            columnName[0] = "Channel No.";
            columnName[1] = "Failure Description";
            // g_data is expected to be a String[][]; the cast fails otherwise.
            tableModel.setDataVector((Object[][])g_data, columnName);

            m_table.setModel(tableModel);
            m_table.setShowHorizontalLines(true);
            m_table.setShowVerticalLines(true);

            JTableHeader tableHeader = m_table.getTableHeader();
            tableHeader.setReorderingAllowed(false);

            TableColumn column = m_table.getColumnModel().getColumn(0);
            column.setPreferredWidth(70);
            column = m_table.getColumnModel().getColumn(1);
            column.setPreferredWidth(410);

            JScrollPane scrollPane = new JScrollPane(m_table);
            scrollPane.setPreferredSize(new Dimension(480, 125));

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.insets = new Insets(5, 5, 5, 5);
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 0.8;
            this.add(scrollPane, gridBagConstraints);

            if(g_displayBtn)
            {
               m_continueButton.setText("Continue Saving");
               m_continueButton.addActionListener(this);
               gridBagConstraints = new GridBagConstraints();
               gridBagConstraints.gridx = 0;
               gridBagConstraints.gridy = 2;
               gridBagConstraints.anchor = GridBagConstraints.CENTER;
               gridBagConstraints.fill = GridBagConstraints.NONE;
               gridBagConstraints.insets = new Insets(5, 5, 5, 5);
               gridBagConstraints.weightx = 0.0;
               gridBagConstraints.weighty = 0.0;
               this.add(m_continueButton, gridBagConstraints);
            }
        }

        /**
         * Listener to handle events generated locally.
         */
        public void actionPerformed(ActionEvent ev)
        {
           // Marks that the save should go on, then releases the polling loop in
           // validateChannelMapping.
           m_continue = true;
           m_isOpen = false;
           m_window.setVisible(false);
           m_window.dispose();
        }
    }

    /**
     * Read-only model, so failure rows cannot be edited in place.
     */
    public static class CustomTableModel extends DefaultTableModel
    {
       public boolean isCellEditable(int row, int col)
       {
          return false;
       }
    }

    public static class BandPlanElement
    {
       private int m_elemEnabled = 0;
       private int m_baseFreq    = 0;
       private int m_chSpacing   = 0;
       private int m_offset      = 0;

       /**
        * Constructor for the class to instantiate a new copy
        */
       public BandPlanElement()
       {

       }
    }
 }
