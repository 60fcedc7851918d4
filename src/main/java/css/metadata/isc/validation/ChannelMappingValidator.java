package css.metadata.isc.validation;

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

public class ChannelMappingValidator implements CssConstants, Constants {
    /******
     * Class definitions
     ******/
    /**
     * This class represents a simple structure that contains various fields
     */
    public static class BandPlanElement 
    {
        private int m_elemEnabled = 0;
        private int m_baseFreq = 0;
        private int m_chSpacing = 0;
        private int m_offset = 0;
    }
    
     /**
     * This class represents the custom table model that defines the channel mapping error panel
     */
    public static class CustomTableModel extends DefaultTableModel
    {
        /**
         * This makes the error list read-only.
         */
        public boolean isCellEditable(int row, int col)
        {
            //no cells are editable
            return false;
        }
    }
    
    /**
     * This class represents the error panel indicating the channels that failed the channel mapping
     * validation.
     */
    public static class ChannelMappingErrorPanel extends JPanel implements ActionListener
    {
        private JTextArea m_warning = null;
        private JTable m_table = null;
        private JButton m_continueButton = null;
        
        public ChannelMappingErrorPanel(boolean g_displayBtn, Object[] g_data)
        {
            m_warning = new JTextArea();
            m_table = new JTable();
            // The button exists only when overriding is allowed. Later code touches it only under
            // the same flag.
            if ( g_displayBtn )
                m_continueButton = new JButton();
            
            this.setLayout(new GridBagLayout());
                        
            m_warning.setWrapStyleWord(true);
            m_warning.setLineWrap(true);
            m_warning.setEditable(false);
            m_warning.setText("Warning: The following list of channels have failed the channel mapping validation procedure");
            m_warning.setBackground(this.getBackground());
            m_warning.setDisabledTextColor(m_warning.getForeground());
            // The text area is disabled so it cannot be selected or focused. The disabled colour
            // is set to the normal foreground so the text still reads as normal.
            m_warning.setEnabled(false);
            
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.fill =  GridBagConstraints.BOTH;
            gridBagConstraints.insets = new Insets(5, 5, 5, 5);
            gridBagConstraints.weighty = 0.2;
            gridBagConstraints.weightx = 1.0;
            this.add(m_warning, gridBagConstraints);
            
            //set the table model and other display options
            CustomTableModel tableModel = new CustomTableModel();
            
            String[] columnName = {"Channel No.", "Failure Description"};
            // The data must be a String[][] with two entries per row, matching the two column
            // names.
            tableModel.setDataVector((Object[][])g_data, columnName);
            m_table.setModel(tableModel);
            m_table.setShowHorizontalLines(true);
            m_table.setShowVerticalLines(true);
            
            JTableHeader tableHeader = m_table.getTableHeader();
            tableHeader.setReorderingAllowed(false);
            
            //update the column width
            TableColumn column = m_table.getColumnModel().getColumn(0);
            column.setPreferredWidth(70);
            column = m_table.getColumnModel().getColumn(1);
            column.setPreferredWidth(410);
            
            //set up the scroll pane
            JScrollPane scrollPane = new JScrollPane(m_table);
            scrollPane.setPreferredSize(new Dimension(480, 125));
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1; 
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.fill =  GridBagConstraints.BOTH;
            gridBagConstraints.insets = new Insets(5, 5, 5, 5);
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 0.8;
            this.add(scrollPane, gridBagConstraints);
            
            if ( g_displayBtn )
            {
                m_continueButton.setText("Continue Saving");
                m_continueButton.addActionListener(this);
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 2;
                gridBagConstraints.anchor = GridBagConstraints.CENTER;
                gridBagConstraints.fill =  GridBagConstraints.NONE;
                gridBagConstraints.insets = new Insets(5, 5, 5, 5);
                gridBagConstraints.weightx = 0.0;
                gridBagConstraints.weighty = 0.0;
                this.add(m_continueButton, gridBagConstraints);
            }
        }
        
        /*
        * invoked when the button is clicked
        */
       public void actionPerformed(ActionEvent ev) 
        {
            //continue with the display of the message
            m_continue = true;
            m_isOpen = false;
            m_window.setVisible(false);
            m_window.dispose();
        } 
    }

   
   /******
    * Class variables
    ******/
    
    //constants
    private static final String FILE = "ChannelMappingValidator";
    private static int MAX_OTA_CHAN_NUMBER = 4094;
    private static int MAX_OFFSET_VALUE = 64000000;
    /**
     * The explicit-flag field value that selects explicit Rx mapping.
     */
    private static String EXPLICIT = "2";
    /**
     * Indexes into m_bpElem.
     */
    private static int TX_ELEM = 0;
    private static int RX_ELEM = 1;
    
    //frequency variables
    private static int m_txFreq = 0;
    private static int m_rxFreq = 0;
    private static boolean m_isExplicit = false;
    
    //band plan element variables
    private static BandPlanElement [] m_bpElem = new BandPlanElement[2];
    
    //error window objects
    private static JDialog m_window = null;
    private static boolean m_continue = false;
    private static boolean m_isOpen = false;
    
    //service menu enabled flag
    private static boolean m_serviceMenuEnabled = false;
   
    /********
    * Class functions
    ********/
   
   /**
    * This function performs channel mapping validation.  It checks both explicit
    * and implicit mapping, and calculates the appropriate Tx and Rx frequencies
    *
    * @param g_operation   the operation that called this function
    *
    * @return 'true' if the validation is successful, otherwise 'false' is
    *          returned.
    */
    public static boolean validateChannelMapping(String g_operation) 
    {
        Audit.audit(1009, FILE, "Enter validateChannelMapping()");
        
        boolean result = true;
        int counter = 0;
        Vector errorList = new Vector();
        
        //assign the array objects
        m_bpElem[TX_ELEM] = new BandPlanElement();
        m_bpElem[RX_ELEM] = new BandPlanElement();
        
        //run the validations
        for ( int i = 1; i <= TableDataStructure.CHANNEL_TABLE_SIZE; i ++ )
        {
            //get the channel usage field
            XField chUsage = TableDataStructure.getChannelField(i, TableDataStructure.CHAN_USAGE_INDEX);
            
            // Only configured channels are validated and counted. The others are skipped without
            // an error row.
            if ( chUsage.get_current_value().equalsIgnoreCase(ChannelUsageMapper.SCR_CHAN_CONFIGURED) )
            {
                //increment the counter
                counter ++;
                
                //get the data values and perform the required validations
                try
                {
                    XField txFreq = TableDataStructure.getChannelField(i, TableDataStructure.TX_FREQ_INDEX);
                    XField rxFreq = TableDataStructure.getChannelField(i, TableDataStructure.RX_FREQ_INDEX);
                    XField explicitFlag = TableDataStructure.getChannelField(i, TableDataStructure.CHAN_ASSIGN_TYPE_INDEX);
            
                    m_txFreq = ValidationUtilities.frequencyToInt(txFreq.get_current_value());
                    m_rxFreq = ValidationUtilities.frequencyToInt(rxFreq.get_current_value());
            
                    //get the band plan elements information
                    XField bandId = TableDataStructure.getChannelField(i, TableDataStructure.TX_BAND_ELEM_INDEX);
                    // A band id that does not parse as an integer throws. The catch block below
                    // records it as an invalid-field failure for this channel and moves on to the
                    // next channel.
                    int bpElemIdx = Integer.parseInt(bandId.get_current_value());
                    XField elemEnable = TableDataStructure.getBandPlanField(bpElemIdx, TableDataStructure.IDENTIFIER_ENABLE_INDEX); 
                    XField baseFreq = TableDataStructure.getBandPlanField(bpElemIdx, TableDataStructure.BASE_FREQ_INDEX);
                    XField chSpacing = TableDataStructure.getBandPlanField(bpElemIdx, TableDataStructure.CHAN_SPACING_INDEX);
                    XField offset = TableDataStructure.getBandPlanField(bpElemIdx, TableDataStructure.SCR_TX_RX_OFFSET_INDEX);
                    
                    //store the tx values
                    m_bpElem[TX_ELEM].m_elemEnabled = Integer.parseInt(elemEnable.get_current_value());
                    m_bpElem[TX_ELEM].m_baseFreq = ValidationUtilities.frequencyToInt(baseFreq.get_current_value());
                    m_bpElem[TX_ELEM].m_chSpacing = ValidationUtilities.channelSpacingToInt(chSpacing.get_current_value());
                    m_bpElem[TX_ELEM].m_offset = ValidationUtilities.offsetToInt(offset.get_current_value());
                    // The value "2" selects explicit mapping, where Rx has its own band plan
                    // element. Any other value is treated as implicit, where Rx is derived from Tx
                    // plus the Tx element's offset.
                    m_isExplicit = explicitFlag.get_current_value().equalsIgnoreCase(EXPLICIT);
                    
                    //perform the explicit validation if required
                    if ( m_isExplicit )
                    {
                        bandId = TableDataStructure.getChannelField(i, TableDataStructure.RX_BAND_ELEM_INDEX);
                        bpElemIdx = Integer.parseInt(bandId.get_current_value());
                        elemEnable = TableDataStructure.getBandPlanField(bpElemIdx, TableDataStructure.IDENTIFIER_ENABLE_INDEX); 
                        baseFreq = TableDataStructure.getBandPlanField(bpElemIdx, TableDataStructure.BASE_FREQ_INDEX);
                        chSpacing = TableDataStructure.getBandPlanField(bpElemIdx, TableDataStructure.CHAN_SPACING_INDEX);
                        offset = TableDataStructure.getBandPlanField(bpElemIdx, TableDataStructure.SCR_TX_RX_OFFSET_INDEX);
                    
                        //store the rx values
                        m_bpElem[RX_ELEM].m_elemEnabled = Integer.parseInt(elemEnable.get_current_value());
                        m_bpElem[RX_ELEM].m_baseFreq = ValidationUtilities.frequencyToInt(baseFreq.get_current_value());
                        m_bpElem[RX_ELEM].m_chSpacing = ValidationUtilities.channelSpacingToInt(chSpacing.get_current_value());
                        m_bpElem[RX_ELEM].m_offset = ValidationUtilities.offsetToInt(offset.get_current_value());
                    }
                }
                catch ( Exception e )
                {
                    Audit.audit ( 1002, FILE, e.toString() + " while converting to numeric values for validations" );
                    result = false;
            
                    //indicate the reason for failure
                    String[] failure = new String[2];
                    failure[0] = String.valueOf(i);
                    failure[1] = "Unable to perform validations due to invalid field values";
                    errorList.add(failure);
                    // Conversion failed, so the field values are not usable. The remaining checks
                    // are skipped for this channel, since they would read stale static values.
                    continue;
                }
                
                //validate that a valid band plan element has been assigned
                boolean status = validateValidBandPlanElement();
            
                if ( !status )
                {
                    result = false;
            
                    //indicate the reason for failure
                    String[] failure = new String[2];
                    failure[0] = String.valueOf(i);
                    failure[1] = "Channel is mapped to unconfigured band plan element";
                    errorList.add(failure);
                }
                else
                {    
                    //validate the tx base frequency
                    status = validateTxBaseFrequency();
            
                    if ( !status )
                    {
                        result = false;
            
                        //indicate the reason for failure
                        String[] failure = new String[2];
                        failure[0] = String.valueOf(i);
                        failure[1] = "Tx Frequency is lower than the Base Frequency";
                        errorList.add(failure);
                    }
                    else
                    {
                        // Tx must fall in the same band as its element's base frequency. In
                        // explicit mode, Rx is checked against its own element only if the Tx
                        // check passed.
                        status = validateMatchingFrequencyBand(m_txFreq, m_bpElem[TX_ELEM].m_baseFreq);
            
                        if ( status && m_isExplicit )
                        {
                            status = validateMatchingFrequencyBand(m_rxFreq, m_bpElem[RX_ELEM].m_baseFreq);
                        }
                        
                        if ( !status )
                        {
                            result = false;
            
                            //indicate the reason for failure
                            String[] failure = new String[2];
                            failure[0] = String.valueOf(i);
                            failure[1] = "Channel Frequency and Base Frequency are in different frequency bands";
                            errorList.add(failure);
                        }
                        else
                        {
                            status = validateTxRxOffset();
                        
                            if ( !status )
                            {
                                result = false;
            
                                //indicate the reason for failure
                                String[] failure = new String[2];
                                failure[0] = String.valueOf(i);
                                failure[1] = "Tx/Rx Offset value is invalid or out of range";
                                errorList.add(failure);
                            }
                            else
                            {
                                // Each check below runs only if the previous one passed, so each
                                // channel reports at most one failure row.
                                int otaChNum = validateTxFrequency();
            
                                if ( otaChNum == -1 )
                                {
                                    result = false;
            
                                    //indicate the reason for failure
                                    String[] failure = new String[2];
                                    failure[0] = String.valueOf(i);
                                    failure[1] = "OTA channel number cannot be calculated from the Tx Frequency";
                                    errorList.add(failure);
                                }
                                else
                                {
                                    //write the Tx OTA channel number
                                    updateFieldValue(String.valueOf(otaChNum), TableDataStructure.getChannelField(i, TableDataStructure.TX_OTA_CHAN_NUM_INDEX) );
                                
                                    if ( !m_isExplicit )
                                    {
                                        //validate the implicit Rx frequency
                                        status = validateTxRxFrequency();
                                
                                        if ( !status )
                                        {
                                            result = false;
                                            //indicate the reason for failure
                                            String[] failure = new String[2];
                                            failure[0] = String.valueOf(i);
                                            failure[1] = "Rx Frequency is inconsistent with the Tx Frequency and Tx/Rx Offset value";
                                            errorList.add(failure);
                                        }
                                        else
                                        {
                                            //write the Rx OTA channel number
                                            updateFieldValue(String.valueOf(otaChNum), TableDataStructure.getChannelField(i, TableDataStructure.RX_OTA_CHAN_NUM_INDEX) );
                                        }
                                    }
                                    else
                                    {
                                        //perform the explicit mapping validations
                                        //validate the Rx base frequency
                                        status = validateRxBaseFrequency();
                                
                                        if ( !status )
                                        {
                                            result = false;
                                
                                            //indicate the reason for failure
                                            String[] failure = new String[2];
                                            failure[0] = String.valueOf(i);
                                            failure[1] = "Rx Frequency is lower than the Base Frequency";
                                            errorList.add(failure);
                                        }
                                        else
                                        {
                                            otaChNum = validateRxFrequency();
                                
                                            if ( otaChNum == -1 )
                                            {
                                                result = false;
            
                                                //indicate the reason for failure
                                                String[] failure = new String[2];
                                                failure[0] = String.valueOf(i);
                                                failure[1] = "OTA channel number cannot be calculated from the Rx Frequency";
                                                errorList.add(failure);
                                            }
                                            else
                                            {
                                                //update the Rx OTA channel number
                                                updateFieldValue(String.valueOf(otaChNum), TableDataStructure.getChannelField(i, TableDataStructure.RX_OTA_CHAN_NUM_INDEX) );
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
            
        //check if any of the validation tests failed
        if ( !result )
        {
            // The Service menu state is captured before everything is disabled, so that
            // enableMenuAndToolbar restores it only if it was enabled before.
            m_serviceMenuEnabled = CSSUtilities.isServiceMenuEnabled();
            disableMenuAndToolbar();
            m_continue = false;
            
            //create the array required for the table data
            boolean allowIgnore = !g_operation.equalsIgnoreCase("write configuration to device");
            String[][] data = new String[errorList.size()][2];
            for ( int j = 0; j < errorList.size(); j ++ )
            {
                // Each error row is a two-element array of channel number and description, which
                // matches the panel's two columns.
                data[j] = (String[])errorList.get(j);
            }
            
            //display the table containing the error messages
            m_window = new JDialog(EngineUtilities.getMainApplicationWindow(), "Channel Mapping Validation Error", true);
            // The dialog is modal. Closing it marks the result as not continued, which leaves
            // validation failed.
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
            
            //display the error panel
            m_isOpen = true;
            m_window.pack();
            Point location = EngineUtilities.getMainApplicationWindow().getLocation();
            Dimension dim = EngineUtilities.getMainApplicationWindow().getSize();
            int appWidth = (int)(dim.getWidth());
            int appHeight = (int)(dim.getHeight());
            // The dialog is centred on the main window using its packed size.
            m_window.setLocation(location.x + appWidth/2 - (m_window.getSize().width)/2,                       
                                 location.y + appHeight/2 - (m_window.getSize().height)/2);
            m_window.show();
            
            //unlock the main window
            EngineUtilities.getMainApplicationWindow().unlockWindow();
            
            //loop until the message has been responded to
            try
            {
                // This polls the static flag instead of relying on the modal dialog to block. The
                // flag is cleared only by the Continue button or by the window-close handler, so
                // the loop ends only through one of those two paths.
                while ( m_isOpen )
                    Thread.sleep(400);
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
            
            //determine the selected option
            if ( m_continue )
            {
                EngineUtilities.getMainApplicationWindow().lockWindow();
                //take the necessary action
                result = true;
            }
            
            //re-enable the menu and toolbar
            enableMenuAndToolbar();
        }
        else if ( (counter == 0) && g_operation.equalsIgnoreCase("write configuration to device") )
        {
            //the channel mapping is empty
            PnmDialog.error(EngineUtilities.getMainApplicationWindow(), "No Channels Are Currently Configured For The Site.\n" +
                                                                            "Please Make Sure That Channels Are Properly Configured\n" +
                                                                            "Before Writing To The Site Controller.");
            result = false;
        }
        
        Audit.audit(1010, FILE, "Exit validateChannelMapping(): result = " + result);
        return(result);
    }
    
    /**
    * This function updates the value of the specified field by generating an event 
    * to that location.
    *
    * @param g_value   the new value to assign to the field
    * @param g_fld     the field whose value is to be updated
    *
    */
    private static void updateFieldValue(String g_value, XField g_fld)
    {
        Object[] attrs = new Object[2];
        attrs[0] = g_value;
        attrs[1] = new Boolean(false);
        // The second attribute is false, and it is passed with the value to the field's set-value
        // event.
        PnmEvent event = new PnmEvent("fld3__set_value", attrs);
        PnmEventDistributor.generateEvent(event, g_fld);
    }
        
    /**
     * This function ensures that valid band plan elements have been assigned to all the 
     * required frequencies.
     *
     * @return 'true' if all the assigned band plan elements are enabled and 'false' otherwise
     */
    private static boolean validateValidBandPlanElement() 
    {
            Audit.audit(1009, FILE, "Enter validateValidBandPlanElement()");
            
            //validate that the band plan elements are enabled
            boolean result = (m_bpElem[TX_ELEM].m_elemEnabled == 1);
            // An Rx element is required to be enabled only in explicit mode, since implicit
            // mapping never reads it.
            if ( result && m_isExplicit )
            {
                result = (m_bpElem[RX_ELEM].m_elemEnabled == 1);
            }
            
            Audit.audit(1010, FILE, "Exit validateValidBandPlanElement(): result = " + result);
            return(result);
    }
   
   /**
    * This function ensures that the tx frequency is greater than or equal to the base frequency.
    *
    * @return 'true' if the tx frequency is greater than or equal to the base frequency, 'false' otherwise.
    */
    private static boolean validateTxBaseFrequency() 
    {
            Audit.audit(1009, FILE, "Enter validateTxBaseFrequency()");
            
            // Equal values pass, because channel number 0 is the base frequency itself.
            boolean result = (m_txFreq >= m_bpElem[TX_ELEM].m_baseFreq);
            
            Audit.audit(1010, FILE, "Exit validateTxBaseFrequency(): result = " + result);
            return(result);
    }
   
    /**
    * This function ensures that the rx frequency is greater than or equal to the base frequency.
    *
    * @return 'true' if the rx frequency is greater than or equal to the base frequency, 'false' otherwise.
    */
    private static boolean validateRxBaseFrequency() 
    {
            Audit.audit(1009, FILE, "Enter validateRxBaseFrequency()");
            
            boolean result = (m_rxFreq >= m_bpElem[RX_ELEM].m_baseFreq);
            
            Audit.audit(1010, FILE, "Exit validateRxBaseFrequency(): result = " + result);
            return(result);
    }
   
   /**
    * This function ensures that the frequency and base frequency are within the same frequency band.
    *
    * @param g_freq    the frequency value being validated
    * @param g_base    the base frequency value being validated
    *
    * @return 'true' if the frequency and the associated base frequency are within the same frequency
    *          band, otherwise 'false' is returned.
    */
    private static boolean validateMatchingFrequencyBand(int g_freq, int g_base) 
    {
        Audit.audit(1009, FILE, "Enter validateMatchingFrequencyBand()");
        
        //variables
        int freqBand = 0;
        int baseFreqBand = 0;
        
        //determine the associated frequency bands for both the frequency and  base frequency
        if ( g_freq >= FrequencyValidator.MIN_UHF_RANGE && g_freq <= FrequencyValidator.MAX_UHF_RANGE )
            freqBand = 1;
        else if ( g_freq >= FrequencyValidator.MIN_800_TX_RANGE && g_freq <= FrequencyValidator.MAX_800_TX_RANGE )
            freqBand = 2;
        else if ( g_freq >= FrequencyValidator.MIN_800_RX_RANGE && g_freq <= FrequencyValidator.MAX_800_RX_RANGE )
            freqBand = 3;
        else if ( g_freq >= FrequencyValidator.MIN_700_TX_RANGE && g_freq <= FrequencyValidator.MAX_700_TX_RANGE )
            freqBand = 4;
        else if ( g_freq >= FrequencyValidator.MIN_700_RX_RANGE && g_freq <= FrequencyValidator.MAX_700_RX_RANGE )
            freqBand = 5;
            
        if ( g_base >= FrequencyValidator.MIN_UHF_RANGE && g_base <= FrequencyValidator.MAX_UHF_RANGE )
            baseFreqBand = 1;
        else if ( g_base >= FrequencyValidator.MIN_800_TX_RANGE && g_base <= FrequencyValidator.MAX_800_TX_RANGE )
            baseFreqBand = 2;
        else if ( g_base >= FrequencyValidator.MIN_800_RX_RANGE && g_base <= FrequencyValidator.MAX_800_RX_RANGE )
            baseFreqBand = 3;
        else if ( g_base >= FrequencyValidator.MIN_700_TX_RANGE && g_base <= FrequencyValidator.MAX_700_TX_RANGE )
            baseFreqBand = 4;
        else if ( g_base >= FrequencyValidator.MIN_700_RX_RANGE && g_base <= FrequencyValidator.MAX_700_RX_RANGE )
            baseFreqBand = 5;
            
        // A frequency outside every listed range is left at band 0. Two out-of-range values
        // therefore count as matching, while a single one does not.
        boolean result = (freqBand == baseFreqBand);

        Audit.audit(1010, FILE, "Exit validateMatchingFrequencyBand(): result = " + result);
        return(result);
    }
      
   /**
    * This function ensures that the tx frequency is a valid OTA channel number.
    *
    * @return the Tx OTA ch number if the Tx frequency is valid, otherwise -1 is returned
    */
    private static int validateTxFrequency() 
    {
        Audit.audit(1009, FILE, "Enter validateTxFrequency()");
        
        //calculate the OTA channel number
        int modValue = (m_txFreq - m_bpElem[TX_ELEM].m_baseFreq) % m_bpElem[TX_ELEM].m_chSpacing;
        int otaChanNumber = (m_txFreq - m_bpElem[TX_ELEM].m_baseFreq) / m_bpElem[TX_ELEM].m_chSpacing;
            
        //check if a valid OTA channel number was obtained
        int result = ((modValue == 0) && (otaChanNumber <= MAX_OTA_CHAN_NUMBER)) ? otaChanNumber : -1;
        
        Audit.audit(1010, FILE, "Exit validateTxFrequency(): result = " + result);
        return(result);
    }
   
   /**
    * This function ensures that the rx frequency is a valid OTA channel number.
    *
    * @return the Rx OTA ch number if the Rx frequency is valid, otherwise -1 is returned
    */
    private static int validateRxFrequency() 
    {
        Audit.audit(1009, FILE, "Enter validateRxFrequency()");
        
        //calculate the OTA channel number
        int modValue = (m_rxFreq - m_bpElem[RX_ELEM].m_baseFreq) % m_bpElem[RX_ELEM].m_chSpacing;
        int otaChanNumber = (m_rxFreq - m_bpElem[RX_ELEM].m_baseFreq) / m_bpElem[RX_ELEM].m_chSpacing;
            
        //check if a valid OTA channel number was obtained
        int result = ((modValue == 0) && (otaChanNumber <= MAX_OTA_CHAN_NUMBER)) ? otaChanNumber : -1;
        
        Audit.audit(1010, FILE, "Exit validateRxFrequency(): result = " + result);
        return(result);
    }
     
   /**
    * This function ensures that the rx frequency can be obtained from the tx frequency and 
    * the tx/rx offset.
    *
    * @return 'true' if the tx frequency and the tx/rx offset result in the rx frequency, 
    *          otherwise 'false' is returned.
    */
    private static boolean validateTxRxFrequency() 
    {
        Audit.audit(1009, FILE, "Enter validateTxRxFrequency()");
        
        //perform the validation
        boolean result = ((m_txFreq + m_bpElem[TX_ELEM].m_offset) ==  m_rxFreq);
        
        Audit.audit(1010, FILE, "Exit validateTxRxFrequency(): result = " + result);
        return(result);
    }
   
   /**
    * This function ensures that the tx/rx offset value is valid.
    *
    * @return 'true' if both the tx and the rx band plan elements have valid tx/rx offset values,
    *          otherwise 'false' is returned.
    */
    private static boolean validateTxRxOffset() 
    {
        Audit.audit(1009, FILE, "Enter validateTxRxOffset()");
        
        //variables
        boolean result = true;
        
        //validate the tx/rx offsets of the tx and rx band plan elements (explicit mapping only)
        for ( int i = TX_ELEM; i <= RX_ELEM && m_isExplicit && result; i ++ )
        {
            int offset = m_bpElem[i].m_offset;
            // The sign is dropped so that negative offsets are checked by magnitude only.
            if ( offset < 0 )
                offset = 0 - offset;
                
            //validate the offset value
            if ( (m_bpElem[i].m_baseFreq >= FrequencyValidator.MIN_700_TX_RANGE) && (m_bpElem[i].m_baseFreq <= FrequencyValidator.MAX_800_TX_RANGE) )
            {
                result = (offset%250000 == 0) && ((offset/250000) <= 256);
            }
            else
            {
                // Outside that range, the offset must be a multiple of the element's own channel
                // spacing, at most 8192 spacings, and at most 64000000. Example: spacing 12500 and
                // offset 5000000 give 400 steps, so it passes. A zero spacing throws here.
                result = (offset%m_bpElem[i].m_chSpacing == 0) && ((offset/m_bpElem[i].m_chSpacing) <= 8192) && (offset <= MAX_OFFSET_VALUE);
            }
        }
           
        Audit.audit(1010, FILE, "Exit validateTxRxOffset(): result = " + result);
        return(result);
    }
    
   /**
    * This function disables the File, Service and Tools menus and the open, save, save as,
    * read, write and connection configuration actions.
    *
    */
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

   /**
    * This function enables the File, Service (if it was enabled) and Tools menus and the open,
    * save, save as, read, write and connection configuration actions.
    *
    */
    private static void enableMenuAndToolbar()
    {
        EngineUtilities.getMainApplicationWindow().enableMenu("File");
        if ( m_serviceMenuEnabled )
            EngineUtilities.getMainApplicationWindow().enableMenu("Service");
        EngineUtilities.getMainApplicationWindow().enableMenu("Tools");
        EngineUtilities.getMainApplicationWindow().enableActionItem("Open");
        EngineUtilities.getMainApplicationWindow().enableActionItem("Save");
        EngineUtilities.getMainApplicationWindow().enableActionItem("Save_As");
        EngineUtilities.getMainApplicationWindow().enableActionItem("Read_Configuration_From_Device");
        EngineUtilities.getMainApplicationWindow().enableActionItem("Write_Configuration_To_Device");
        EngineUtilities.getMainApplicationWindow().enableActionItem("Connection_Configuration");
    }
}
