/*
 * Shared constants for the ISR configuration screens: integer frequency band limits, window and
 * field identifiers, enumeration codes and static band predicates. Each predicate tests one
 * inclusive min/max pair and wraps the check in entry and exit calls on a single shared logger.
 * The auto-calculate and RMC attenuation computations use these limits to classify a frequency and
 * to choose an offset or a gain formula.
 */
package css.metadata.isr.validation;

import css.core.util.CssLogger;

/** Used to hold constants for ISR cpd
 */

public class IsrConstants {

    private static final CssLogger LOG = CssLogger.getCssLogger(IsrConstants.class);

    // Min/Max 800 Tx range limits
    public static final int MIN_800_TX_RANGE = 851006250;
    /**
     * These limits are inclusive. IsrAutoCalculateFreq subtracts 45000000 from a Tx value in this
     * band, which maps 851006250 to 806006250 and 869993750 to 824993750, exactly the 800 Rx
     * limits.
     */
    public static final int MAX_800_TX_RANGE = 869993750;

    // Min/Max 700 Tx range limits
    public static final int MIN_700_TX_RANGE = 762006250;
    /**
     * Adding 30000000, as IsrAutoCalculateFreq does, maps 762006250 to 792006250 and 775993750 to
     * 805993750, exactly the 700 Rx limits, so in this band Rx sits above Tx.
     */
    public static final int MAX_700_TX_RANGE = 775993750;

    // Min/Max UHF Tx Range
    public static final int MIN_UHF_TX_RANGE = 350000000;
    /**
     * The UHF and VHF limits are identical for Tx and Rx, so the Tx and Rx predicates for each of
     * those bands give the same answer for any input.
     */
    public static final int MAX_UHF_TX_RANGE = 524000000;

    // Min/Max VHF Tx Range
    public static final int MIN_VHF_TX_RANGE = 132000000;
    public static final int MAX_VHF_TX_RANGE = 174000000;


    // Min/Max 800 Rx range limits
    public static final int MIN_800_RX_RANGE = 806006250;
    public static final int MAX_800_RX_RANGE = 824993750;

    // Min/Max 700 Rx range limits
    public static final int MIN_700_RX_RANGE = 792006250;
    public static final int MAX_700_RX_RANGE = 805993750;

    // Min/Max UHF Rx Range
    public static final int MIN_UHF_RX_RANGE = 350000000;
    public static final int MAX_UHF_RX_RANGE = 524000000;

    // Min/Max VHF Rx Range
    public static final int MIN_VHF_RX_RANGE = 132000000;
    public static final int MAX_VHF_RX_RANGE = 174000000;

    /**
     * IsrAutoCalculateFreq treats only DISABLED (2) as off, so any other parsed integer, not just
     * ENABLED, turns auto-calculation on.
     */
    public static final int DISABLED = 0x02;
    public static final int ENABLED = 0x01;

    public static final String ISR_TIME_REF_ACT = "hiddenBrTimeRefAct";
    public static final String ISR_TIME_REF = "brTimeRefReq";
    public static final int  NONE = 0x01;

    /**
     * The Rx and Tx frequency fields are looked up in the channel window, while the RMC,
     * attenuation and gain fields are looked up in the configuration window.
     */
    public static final String ISR_CHANNEL_WINDOW = "isr_channel";
    public static final String ISR_CONFIG_WINDOW = "isr_configuration";

    public static final String ISR_AUTOCALC_FIELD  = "brAutocalculateFreq";
    public static final String ISR_RX_FREQ_FIELD   = "brReceiverRxFreq";
    public static final String ISR_TX_FREQ_FIELD   = "brExciterTxFreq";
    public static final String ISR_TX_FREQ_MIN = "brExciterTxMinFreq";
    public static final String ISR_TX_FREQ_MAX = "brExciterTxMaxFreq";
    public static final String ISR_RX_FREQ_MIN = "brReceiverRxMinFreq";
    public static final String ISR_RX_FREQ_MAX = "brReceiverRxMaxFreq";

    public static final String ISR_TX_PWROUT_MIN     = "brPwrAmpTxPwrOutMin";
    public static final String ISR_TX_PWROUT_MAX     = "brPwrAmpTxPwrOutMax";
    public static final String ISR_TX_PWROUT_REQ     = "brPwrAmpTxPwrOutReq";
    public static final String ISR_BATTERY_BACKUP    = "brPwrAmpTxPwrLvlBattBck";

    public static final String BR_RMC_CONFIG_FIELD = "brRMCConfigSetting";
    public static final String BR_SITE_RMC_CONFIG_FIELD = "brSiteRMCConfigSetting";
    public static final String BR_CABINET_RMC_CONFIG_FIELD = "brCabinetRMCConfigSetting";
    /**
     * IsrRMCAttenuationValidation maps each visible attenuation field to its hidden counterpart:
     * site_rmc_attenuation to brSiteRMCAttenuation, and cabinet_rmc_attenuation to
     * brCabinetRMCAttenuation.
     */
    public static final String SITE_RMC_ATTENUATION_FIELD = "site_rmc_attenuation";
    public static final String CABINET_RMC_ATTENUATION_FIELD = "cabinet_rmc_attenuation";
    public static final String BR_SITE_RMC_ATTENUATION_FIELD = "brSiteRMCAttenuation";
    public static final String BR_CABINET_RMC_ATTENUATION_FIELD = "brCabinetRMCAttenuation";

    public static final String SYSTEM_GAIN_FIELD = "system_gain";
    public static final String BR_RMC_GAIN_FIELD = "brRMCGain";
    public static final String XCVR_ELEC_ATTEN_FIELD = "brXcvrElecAtten";

    public static final int RMC_BASE_RADIO_STANDALONE = 1;
    /**
     * These are values of brRMCConfigSetting. System gain is recomputed only when the setting
     * equals RMC_EXPANDABLE_SITE_SUBSYSTEM (3).
     */
    public static final int RMC_EXPANDABLE_SITE_SUBSYSTEM = 3;
    public static final int RMC_EMULATES_STR_3000 = 4;
    public static final int RMC_EMULATES_QUANTAR = 5;
    public static final String RMC_CONFIG_ENUM_ID_NON_UHF = "0";
    public static final String RMC_CONFIG_ENUM_VALUE_NON_UHF = "1";
    public static final String RMC_CONFIG_ENUM_ID_UHF = "1";
    public static final String RMC_CONFIG_ENUM_VALUE_UHF = "1";
    /**
     * These are string codes for the site RMC setting. Only "1" brings the site attenuation into
     * the gain formula; any other value uses 13 minus the cabinet attenuation.
     */
    public static final String INSTALLED = "1";
    public static final String NOT_INSTALLED = "2";
    /**
     * This sentinel for "no RMC" is one past the accepted attenuation range of 0 to 31. A hidden
     * field holding it makes the visible field show RMC_NOT_APPLICABLE_STRING.
     */
    public static final String RMC_ATTENUATION_NOT_APPLICABLE_VALUE = "32";
    public static final String RMC_NOT_APPLICABLE_STRING = "Not Applicable";
    public static final int RMC_SYSTEM_GAIN_THRESHOLD = 128; 


    /**
     * The range is inclusive at both ends: 132000000 and 174000000 return true, and 131999999
     * returns false.
     */
    public static final boolean isFreqInVHFTxRange(int freq) {
	// The frequency is logged as a string on entry and the boolean result on exit, around a single
	// comparison.
	LOG.enter("isFreqInVHFTxRange", new Object[] {Integer.toString(freq)});

	boolean retValue = (IsrConstants.MIN_VHF_TX_RANGE <= freq && freq <= IsrConstants.MAX_VHF_TX_RANGE);

	LOG.exit("isFreqInVHFTxRange", Boolean.valueOf(retValue));

	return retValue;
    }

    public static final boolean isFreqInVHFRxRange(int freq) {
	LOG.enter("isFreqInVHFRxRange", new Object[] {Integer.toString(freq)});

	boolean retValue = (IsrConstants.MIN_VHF_RX_RANGE <= freq && freq <= IsrConstants.MAX_VHF_RX_RANGE);

	LOG.exit("isFreqInVHFRxRange", Boolean.valueOf(retValue));

	return retValue;
    }

    public static final boolean isFreqInUHFTxRange(int freq) {
	LOG.enter("isFreqInUHFTxRange", new Object[] {Integer.toString(freq)});

	boolean retValue = (IsrConstants.MIN_UHF_TX_RANGE <= freq && freq <= IsrConstants.MAX_UHF_TX_RANGE);

	LOG.exit("isFreqInUHFTxRange", Boolean.valueOf(retValue));

	return retValue;
    }

    /**
     * This uses the same limits as isFreqInUHFTxRange, so the two predicates agree for every
     * input.
     */
    public static final boolean isFreqInUHFRxRange(int freq) {
        LOG.enter("isFreqInUHFRxRange", new Object[] {Integer.toString(freq)});

        boolean retValue = (IsrConstants.MIN_UHF_RX_RANGE <= freq && freq <= IsrConstants.MAX_UHF_RX_RANGE);

        LOG.exit("isFreqInUHFRxRange", Boolean.valueOf(retValue));

        return retValue;
    }


    public static final boolean isFreqIn800TxRange(int freq) {
	LOG.enter("isFreqIn800TxRange", new Object[] {Integer.toString(freq)});

	boolean retValue = (IsrConstants.MIN_800_TX_RANGE <= freq && freq <= IsrConstants.MAX_800_TX_RANGE);

	LOG.exit("isFreqIn800TxRange", Boolean.valueOf(retValue));

	return retValue;
    }

    /**
     * IsrRMCAttenuationValidation groups this band with 700, VHF and a zero frequency under the
     * gain formula 23 minus site minus cabinet attenuation; UHF uses 29 instead.
     */
    public static final boolean isFreqIn800RxRange(int freq) {
        LOG.enter("isFreqIn800RxRange", new Object[] {Integer.toString(freq)});

        boolean retValue = (IsrConstants.MIN_800_RX_RANGE <= freq && freq <= IsrConstants.MAX_800_RX_RANGE);

        LOG.exit("isFreqIn800RxRange", Boolean.valueOf(retValue));

        return retValue;
    }


    public static final boolean isFreqIn700TxRange(int freq) {
	LOG.enter("isFreqIn700TxRange", new Object[] {Integer.toString(freq)});

	boolean retValue = (IsrConstants.MIN_700_TX_RANGE <= freq && freq <= IsrConstants.MAX_700_TX_RANGE);

	LOG.exit("isFreqIn700TxRange", Boolean.valueOf(retValue));

	return retValue;
    }

    /**
     * IsrRMCAttenuationValidation checks this band before UHF, but the two ranges do not overlap,
     * so the order of those checks cannot change which gain formula is chosen.
     */
    public static final boolean isFreqIn700RxRange(int freq) {
        LOG.enter("isFreqIn700RxRange", new Object[] {Integer.toString(freq)});

        boolean retValue = (IsrConstants.MIN_700_RX_RANGE <= freq && freq <= IsrConstants.MAX_700_RX_RANGE);

        LOG.exit("isFreqIn700RxRange", Boolean.valueOf(retValue));

        return retValue;
    }
}
