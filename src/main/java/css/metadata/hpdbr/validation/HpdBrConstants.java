package css.metadata.hpdbr.validation;

import pnm.util.Audit;

/**
 * This class contains all the internal constants related to HPDBR.
 */
public class HpdBrConstants
{
    /**
     * This name appears as the source in audit messages from the range checks.
     */
    private static final String FILE = "HpdBrConstants";

    /**Minimum frequency range of 800Mhz TX band*/
    public static final int MIN_800_TX_RANGE = 851012500;
    /**Maximum frequency range of 800Mhz TX band*/
    public static final int MAX_800_TX_RANGE = 869987500;
    /**Minimum frequency range of 700Mhz TX band*/
    public static final int MIN_700_TX_RANGE = 764012500;
    /**Maximum frequency range of 700Mhz TX band*/
    public static final int MAX_700_TX_RANGE = 775987500;
    /**Minimum frequency range of 800Mhz RX band*/
    public static final int MIN_800_RX_RANGE = 806012500;
    /**Maximum frequency range of 800Mhz RX band*/
    public static final int MAX_800_RX_RANGE = 824987500;
    /**Minimum frequency range of 700Mhz RX band*/
    public static final int MIN_700_RX_RANGE = 794012500;
    /**Maximum frequency range of 700Mhz RX band*/
    public static final int MAX_700_RX_RANGE = 805987500;

    /**Internal flag indicating the disabled state for auto calculate field*/
    public static final int DISABLED = 2;
    /**Internal flag indicating the enabled state for auto calculate field*/
    public static final int ENABLED = 1;

    /** Window Names */
    public static final String HPDBR_CHANNEL_WINDOW = "hpdbr_channel";
    /**
     * Both windows are identified by name; the RMC attenuation logic reads and writes its fields
     * only in the configuration window.
     */
    public static final String HPDBR_CONFIG_WINDOW = "hpdbr_configuration";

    /** Field Names */
    public static final String HPDBR_AUTOCALC_FIELD = "hpdbr_autocalculate_freq";
    /**
     * These names must match the field names defined in the window metadata exactly, because
     * lookups compare them with equals.
     */
    public static final String HPDBR_RX_FREQ_FIELD = "brReceiverRxFreq";
    public static final String HPDBR_TX_FREQ_FIELD = "brExciterTxFreq";
    public static final String HPDBR_TX_FREQ_MIN = "brExciterTxMinFreq";
    public static final String HPDBR_TX_FREQ_MAX = "brExciterTxMaxFreq";
    public static final String HPDBR_RX_FREQ_MIN = "brReceiverRxMinFreq";
    public static final String HPDBR_RX_FREQ_MAX = "brReceiverRxMaxFreq";
    public static final String HPDBR_TX_PWROUT_MIN = "brPwrAmpTxPwrOutMin";
    public static final String HPDBR_TX_PWROUT_MAX = "brPwrAmpTxPwrOutMax";
    public static final String HPDBR_TX_PWROUT_REQ = "brPwrAmpTxPwrOutReq";
    public static final String HPDBR_BATTERY_BACKUP = "brPwrAmpTxPwrLvlBattBck";
    /** Field name for the illegal carrier determination field. */
    public static final String HPDBR_CARRIER_DETERMINATION_FIELD = "hpdbr_illegal_carrier_determination";
    /** Field name for the BR RMC Configuration field. */
    public static final String BR_RMC_CONFIG_FIELD = "brRMCConfigSetting";
    /** Field name for the BR Site RMC Configuration field. */
    public static final String BR_SITE_RMC_CONFIG_FIELD = "brSiteRMCConfigSetting";
    /** Field name for the BR Cabinet RMC Configuration field. */
    public static final String BR_CABINET_RMC_CONFIG_FIELD = "brCabinetRMCConfigSetting";

    /** Field name for the HPD Site RMC Attenuation field. */
    public static final String SITE_RMC_ATTENUATION_FIELD = "site_rmc_attenuation";
    /** Field name for the HPD Cabinet RMC Attenuation field. */
    public static final String CABINET_RMC_ATTENUATION_FIELD = "cabinet_rmc_attenuation";
    /** Field name for the HPDBR Site RMC Attenuation field. */
    public static final String BR_SITE_RMC_ATTENUATION_FIELD = "brSiteRMCAttenuation";
    /** Field name for the HPDBR Cabinet RMC Attenuation field. */
    public static final String BR_CABINET_RMC_ATTENUATION_FIELD = "brCabinetRMCAttenuation";

    /** Field name for the HPD System Gain field. */
    public static final String SYSTEM_GAIN_FIELD = "system_gain";
    /** Field name for the RMC Gain field. */
    public static final String BR_RMC_GAIN_FIELD = "brRMCGain";
    /** Field name for the Transceiver Electrical Attenuation field. */
    public static final String XCVR_ELEC_ATTEN_FIELD = "brXcvrElecAtten";

    /** RMC configuration field enumvals. */
    public static final int RMC_BASE_RADIO_STANDALONE = 1;
    /**
     * The values 1 to 3 are the RMC configuration enum values; only 2 and 3 produce a computed
     * system gain.
     */
    public static final int RMC_SITE_SUBSYSTEM = 2;
    public static final int RMC_EXPANDABLE_SITE_SUBSYSTEM = 3;

    /** Site RMC Configuration field enumvals. */
    public static final String INSTALLED = "1";
    /**
     * These are kept as strings because they are compared against current field values with
     * equals.
     */
    public static final String NOT_INSTALLED = "2";

    /** RMC NMS string and value. */
    public static final String RMC_ATTENUATION_NOT_APPLICABLE_VALUE = "32";
    /**
     * "32" lies just outside the valid 0 to 31 attenuation range and is stored in the hidden field
     * whenever the visible field shows "Not Applicable".
     */
    public static final String RMC_NOT_APPLICABLE_STRING = "Not Applicable";

    /**
     * The constant indicating the threshold for system gain.
     */
    public static final int RMC_SYSTEM_GAIN_THRESHOLD = 128;


    /**
     * is Frequency in 800 Tx Range
     */
    public static final boolean isFreqIn800TxRange(int freq)
    {
        // All four range checks audit on entry and on return; both bounds are inclusive and in Hz.
        Audit.audit(1009,FILE, "Enter isFreqIn800TxRange(): freq = " + freq);
        boolean retValue = ((freq >= MIN_800_TX_RANGE) && (freq <= MAX_800_TX_RANGE));
        Audit.audit(1010,FILE, "Enter isFreqIn800TxRange(): return = " + retValue);
        return ( retValue);
    }

    /**
     * is Frequency in 800 Rx Range
     */
    public static final boolean isFreqIn800RxRange(int freq)
    {
        Audit.audit(1009,FILE, "Enter isFreqIn800RxRange(): freq = " + freq);
        boolean retValue = ((freq >= MIN_800_RX_RANGE) && (freq <= MAX_800_RX_RANGE));
        Audit.audit(1010,FILE, "Enter isFreqIn800RxRange(): return = " + retValue);
        return ( retValue);
    }

    /**
     * is Frequency in 700 Tx Range
     */
    public static final boolean isFreqIn700TxRange(int freq)
    {
        Audit.audit(1009,FILE, "Enter isFreqIn700TxRange(): freq = " + freq);
        boolean retValue = ((freq >= MIN_700_TX_RANGE) && (freq <= MAX_700_TX_RANGE));
        Audit.audit(1010,FILE, "Enter isFreqIn700TxRange(): return = " + retValue);
        return ( retValue);
    }

    /**
     * is Frequency in 700 Rx Range
     */
    public static final boolean isFreqIn700RxRange(int freq)
    {
        Audit.audit(1009,FILE, "Enter isFreqIn700RxRange(): freq = " + freq);
        boolean retValue = ((freq >= MIN_700_RX_RANGE) && (freq <= MAX_700_RX_RANGE));
        Audit.audit(1010,FILE, "Enter isFreqIn700RxRange(): return = " + retValue);
        return ( retValue);
    }

}//HpdBrConstants class ends here
