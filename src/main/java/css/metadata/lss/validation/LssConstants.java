package css.metadata.lss.validation;

import pnm.util.Audit;

/**
 * Band limits in Hz and field and window names shared by the LSS validators and computations, plus
 * range checks that log on entry and exit.
 */
public class LssConstants {

    private static final String FILE = "LssConstants";
    
    /**
     * Tx and Rx limits are inclusive. The 800 Rx range sits 45 MHz below Tx and the 700 Rx range
     * 30 MHz above Tx; LssAutoCalculateFreq relies on these offsets. UHF and VHF use the same
     * limits for Tx and Rx.
     */
    public static final int MIN_800_TX_RANGE = 851006250;

    public static final int MAX_800_TX_RANGE = 869993750;

    public static final int MIN_700_TX_RANGE = 762006250;
    public static final int MAX_700_TX_RANGE = 775993750;
    
    /**
     * UHF and VHF Tx and Rx bounds are identical, so the UHF and VHF Tx and Rx checks give the
     * same answer.
     */
    public static final int MIN_UHF_TX_RANGE = 350000000;

    public static final int MAX_UHF_TX_RANGE = 524000000;

    public static final int MIN_VHF_TX_RANGE = 132000000;

    public static final int MAX_VHF_TX_RANGE = 174000000;

    public static final int MIN_800_RX_RANGE = 806006250;

    public static final int MAX_800_RX_RANGE = 824993750;

    public static final int MIN_700_RX_RANGE = 792006250;
    public static final int MAX_700_RX_RANGE = 805993750;

    public static final int MIN_UHF_RX_RANGE = 350000000;

    public static final int MAX_UHF_RX_RANGE = 524000000;

    public static final int MIN_VHF_RX_RANGE = 132000000;

    public static final int MAX_VHF_RX_RANGE = 174000000;

    /**
     * Enumeration values for enabled and disabled flags, matching the 1/2 test in
     * LssAutoCalculateFreq.
     */
    public static final int DISABLED = 2;

    public static final int ENABLED = 1;

    public static final String ETHERNET = "2";

    public static final String LSS_CHANNEL_WINDOW = "lss_channel";

    public static final String LSS_CONFIG_WINDOW = "lss_configuration";

    public static final String LSS_AUTOCALC_FIELD = "lss_autocalculate_freq";

    public static final String LSS_RX_FREQ_FIELD = "lss_channel_rx_freq";

    public static final String LSS_TX_FREQ_FIELD = "lss_channel_tx_freq";
    
    public static final String LSS_INFRA_INTERFACE_FIELD = "lss_cs_infrastructure_interface";

    public static final String LSS_ETHERNET_TYPE_FIELD = "brStnCtrlBrdEthTypeReq";
    
    public static final String LSS_TRANSMIT_CLOCK_FIELD = "lss_cs_v24_tx_clock";
    
	public static final String LSS_TX_FREQ_MIN  = "brExciterTxMinFreq";
	public static final String LSS_TX_FREQ_MAX  = "brExciterTxMaxFreq";
	public static final String LSS_RX_FREQ_MIN  = "brReceiverRxMinFreq";
	public static final String LSS_RX_FREQ_MAX  = "brReceiverRxMaxFreq";
	public static final String LSS_TX_PWROUT_MIN= "lss_Tx_PwrOut_Min";
	public static final String LSS_TX_PWROUT_MAX= "lss_Tx_PwrOut_Max";
	public static final String LSS_HWCONFIG_TXPOWEROUT = "hwconfig_txPowerOut";
	public static final String LSS_BATTERY_BACKUP="lssPwrSupplyTxPwrLvlBattBck";
	
	// RMC constants

	public static final String BR_RMC_CONFIG_FIELD = "brRMCConfigSetting";
	
	public static final String BR_SITE_RMC_CONFIG_FIELD = "brSiteRMCConfigSetting";
	
	public static final String BR_CABINET_RMC_CONFIG_FIELD = "brCabinetRMCConfigSetting";

	public static final String SITE_RMC_ATTENUATION_FIELD = "site_rmc_attenuation";

	public static final String CABINET_RMC_ATTENUATION_FIELD = "cabinet_rmc_attenuation";

	public static final String BR_SITE_RMC_ATTENUATION_FIELD = "brSiteRMCAttenuation";

	public static final String BR_CABINET_RMC_ATTENUATION_FIELD = "brCabinetRMCAttenuation";

	public static final String SYSTEM_GAIN_FIELD = "system_gain";

	public static final String BR_RMC_GAIN_FIELD = "brRMCGain";
	
	public static final String XCVR_ELEC_ATTEN_FIELD = "brXcvrElecAtten";

    public static final int RMC_BASE_RADIO_STANDALONE = 1;

    public static final int RMC_EXPANDABLE_SITE_SUBSYSTEM = 3;

    public static final int RMC_EMULATES_STR_3000 = 4;

    public static final int RMC_EMULATES_QUANTAR = 5;

	/**
	 * Ids of the non-UHF and UHF enumeration lists of the RMC config setting field.
	 */
	public static final String RMC_CONFIG_ENUM_ID_NON_UHF = "0";

	/**
	 * Both enum values are built from RMC_BASE_RADIO_STANDALONE and so both hold "1".
	 */
	public static final String RMC_CONFIG_ENUM_VALUE_NON_UHF = String.valueOf(RMC_BASE_RADIO_STANDALONE);

	public static final String RMC_CONFIG_ENUM_ID_UHF = "1";

	public static final String RMC_CONFIG_ENUM_VALUE_UHF = String.valueOf(RMC_BASE_RADIO_STANDALONE);

	public static final String INSTALLED = "1";

	public static final String NOT_INSTALLED = "2";

	/**
	 * Hidden-field value meaning not applicable; it sits just above the valid attenuation range 0
	 * to 31 checked in LssRMCAttenuationValidation.
	 */
	public static final String RMC_ATTENUATION_NOT_APPLICABLE_VALUE = "32";

	public static final String RMC_NOT_APPLICABLE_STRING = "Not Applicable";

    /**
     * Threshold for system gain, kept as an int beside the gain field name.
     */
    public static final int RMC_SYSTEM_GAIN_THRESHOLD = 128;

    
	
    /********************************************************************************
     * @function 	isFreqInVHFTxRange
     * 
     * @description	return true if freq is within the VHF Tx range
     * 
     * @param freq	frequency to be tested
     * 
     * @return true if freq in VHF Tx range
     * 
     */
    public static final boolean isFreqInVHFTxRange(int freq) {
        
        Audit.audit(1009, FILE,
                "Enter isFreqInVHFTxRange(): freq = " + freq);
        
        // Both limits are inclusive, so the band edges count as in range.
        boolean retValue = (LssConstants.MIN_VHF_TX_RANGE <= freq && freq <= LssConstants.MAX_VHF_TX_RANGE);
                
        Audit.audit(1010, FILE,
                "Enter isFreqInVHFTxRange(): return = " + retValue);
        
        return retValue;
    }
    
    /********************************************************************************
     * @function 	isFreqInVHFRxRange
     * 
     * @description	return true if freq is within the VHF Rx range
     * 
     * @param freq	frequency to be tested
     * 
     * @return true if freq in VHF Rx range
     * 
     */
    public static final boolean isFreqInVHFRxRange(int freq) {
        
        Audit.audit(1009, FILE,
                "Enter isFreqInVHFRxRange(): freq = " + freq);
        
        boolean retValue = (LssConstants.MIN_VHF_RX_RANGE <= freq && freq <= LssConstants.MAX_VHF_RX_RANGE);
                
        Audit.audit(1010, FILE,
                "Enter isFreqInVHFRxRange(): return = " + retValue);
        
        return retValue;
    }
    
    
    /********************************************************************************
     * @function 	isFreqInUHFTxRange
     * 
     * @description	return true if freq is within the UHF Tx range
     * 
     * @param freq	frequency to be tested
     * 
     * @return true if freq in UHF Tx range
     * 
     */
    public static final boolean isFreqInUHFTxRange(int freq) {
        
        Audit.audit(1009, FILE,
                "Enter isFreqInUHFTxRange(): freq = " + freq);
        
        boolean retValue = (LssConstants.MIN_UHF_TX_RANGE <= freq && freq <= LssConstants.MAX_UHF_TX_RANGE);
                
        Audit.audit(1010, FILE,
                "Enter isFreqInUHFTxRange(): return = " + retValue);
        
        return retValue;
    }

    /********************************************************************************
     * @function 	isFreqInUHFRxRange
     * 
     * @description	return true if freq is within the UHF Rx range
     * 
     * @param freq	frequency to be tested
     * 
     * @return true if freq in UHF Rx range
     * 
     */
    public static final boolean isFreqInUHFRxRange(int freq) {
        
        Audit.audit(1009, FILE,
                "Enter isFreqInUHFRxRange(): freq = " + freq);
        
        boolean retValue = (LssConstants.MIN_UHF_RX_RANGE <= freq && freq <= LssConstants.MAX_UHF_RX_RANGE);
                
        Audit.audit(1010, FILE,
                "Enter isFreqInUHFRxRange(): return = " + retValue);
        
        return retValue;
    }


    /********************************************************************************
     * @function 	isFreqIn800TxRange
     * 
     * @description	return true if freq is within the 800 Tx range
     * 
     * @param freq	frequency to be tested
     * 
     * @return true if freq in 800 Tx range
     * 
     */
    public static final boolean isFreqIn800TxRange(int freq) {
        
        Audit.audit(1009, FILE,
                "Enter isFreqIn800TxRange(): freq = " + freq);
        
        boolean retValue = (LssConstants.MIN_800_TX_RANGE <= freq && freq <= LssConstants.MAX_800_TX_RANGE);
                
        Audit.audit(1010, FILE,
                "Enter isFreqIn800TxRange(): return = " + retValue);
        
        return retValue;
    }

    /********************************************************************************
     * @function 	isFreqIn800RxRange
     * 
     * @description	return true if freq is within the 800 Rx range
     * 
     * @param freq	frequency to be tested
     * 
     * @return true if freq in 800 Rx range
     * 
     */
    public static final boolean isFreqIn800RxRange(int freq) {
        
        Audit.audit(1009, FILE,
                "Enter isFreqIn800RxRange(): freq = " + freq);
        
        boolean retValue = (LssConstants.MIN_800_RX_RANGE <= freq && freq <= LssConstants.MAX_800_RX_RANGE);
                
        Audit.audit(1010, FILE,
                "Enter isFreqIn800RxRange(): return = " + retValue);
        
        return retValue;
    }

    /********************************************************************************
     * @function 	isFreqIn700TxRange
     * 
     * @description	return true if freq is within the 700 Tx range
     * 
     * @param freq	frequency to be tested
     * 
     * @return true if freq in 700 Tx range
     * 
     */
    public static final boolean isFreqIn700TxRange(int freq) {
        
        Audit.audit(1009, FILE,
                "Enter isFreqIn700TxRange(): freq = " + freq);
        
        boolean retValue = (LssConstants.MIN_700_TX_RANGE <= freq && freq <= LssConstants.MAX_700_TX_RANGE);
                
        Audit.audit(1010, FILE,
                "Enter isFreqIn700TxRange(): return = " + retValue);
        
        return retValue;
    }

    /********************************************************************************
     * @function 	isFreqIn700RxRange
     * 
     * @description	return true if freq is within the 700 Rx range
     * 
     * @param freq	frequency to be tested
     * 
     * @return true if freq in 700 Rx range
     * 
     */
    public static final boolean isFreqIn700RxRange(int freq) {
        
        Audit.audit(1009, FILE,
                "Enter isFreqIn700RxRange(): freq = " + freq);
        
        boolean retValue = (LssConstants.MIN_700_RX_RANGE <= freq && freq <= LssConstants.MAX_700_RX_RANGE);
                
        Audit.audit(1010, FILE,
                "Enter isFreqIn700RxRange(): return = " + retValue);
        
        return retValue;
    }

}
