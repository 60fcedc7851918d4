package css.metadata.isc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.popup.ErrorPopup;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.TableRow;
import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.ui.PnmField;
import pnm.ui.PnmTable;
import pnm.util.Audit;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

/**
 * Validates the radio and talkgroup sub-band tables of the "isc_sub_band" window. Each table has
 * up to 32 rows. Each row holds a lower and an upper restricted ID as hex strings and a
 * restriction flag. All lookup state is static, so every instance shares what the last
 * validateOnRead built.
 */
public class SubbandValidator implements ComputationIfc, CssConstants, Constants {
    private static final String FILE = "SubbandValidator";
    private static final int TABLE_MIN = 1;
    private static final int TABLE_MAX = 32;
    private static final int MIN_LOW_VALUE = 0;
    private static final int MAX_UP_VALUE_RADIO = 16777215;
    private static final int MAX_UP_VALUE_TG = 65535;
    /**
     * This equals the decimal text "16777215" read as hex: 0x16777215 = 376926741. Default
     * metadata stores the maximum in decimal, and every ID here is parsed with radix 16, so this
     * value also counts as the radio maximum.
     */
    private static final int DEFAULT_MAX_UP_VALUE_RADIO = 376926741;
    /**
     * This equals the decimal text "65535" read as hex: 0x65535 = 415029. It is the talkgroup
     * counterpart of DEFAULT_MAX_UP_VALUE_RADIO.
     */
    private static final int DEFAULT_MAX_UP_VALUE_TG = 415029;
    private static final String RADIO = "radio";
    private static final String TALKGROUP = "talkgroup";
    /**
     * This flag value is written into the rows that get disabled. It is compared as a string only.
     */
    private static final String FLAG_FALSE = "2";

    /**
     * Set on every compute call. validateNewAndOldRestIdFlag reads fields from this window, so
     * compute must run before any instance validation.
     */
    private static XWindow m_givenWindow = null;

    /**
     * All six tables are keyed by row id and hold the XField of that row's column. They are filled
     * only by validateOnRead. A row id that was never read gives null and a NullPointerException
     * on use.
     */
    private static Hashtable m_lowRestRadioIdList = new Hashtable();
    private static Hashtable m_upRestRadioIdList = new Hashtable();
    private static Hashtable m_lowRestTgIdList = new Hashtable();
    private static Hashtable m_upRestTgIdList = new Hashtable();
    private static Hashtable m_subbandRestRadioFlagList = new Hashtable();
    private static Hashtable m_subbandRestTgFlagList = new Hashtable();
    /**
     * Indexed by the table index read from the field, with 1..32 used and slot 0 unused. Sized
     * past TABLE_MAX so an index up to 36 fits without an exception.
     */
    private static Object[] m_radioArray = new Object[TABLE_MAX + TABLE_MIN + 4];
    private static Object[] m_tgArray = new Object[TABLE_MAX + TABLE_MIN + 4];

    private String m_currTableName = null; // Current table name
    private int m_subbandNumEntriesInt = 0;
    ErrorPopup errPopup = new ErrorPopup();
    /**
     * This is cleared when the changed field is a restriction flag. While it is false, no
     * previous-row upper ID is rewritten, no first-row reset happens, and no popup is shown.
     * compute resets it on every exit path.
     */
    private boolean m_fullValidationFlag = true;
    /**
     * This is set when the changed field is a number-of-entries field. It sends compute to
     * setSubbandTableRows instead of row validation. It is reset on exit.
     */
    private boolean m_numEntriesFlag = false;

    /**
     * Used by validateOnRead to wait for the window to finish populating. With the defaults it
     * waits at most 200 * 500 ms = 100 s. A non-numeric property makes class loading fail with
     * NumberFormatException.
     */
    private static int sleepTime;
    private static int sleepCount;

    static {
        sleepTime = Integer.parseInt(System.getProperty("css.metadata.sleeptime", "500"));
        sleepCount = Integer.parseInt(System.getProperty("css.metadata.sleepcount", "200"));
    }

    /**
     * Validates the sub-band table fields passed in the field value list.
     * @param fieldValueList Vector This param is the list of fields and values
     * @param given_window Object
     * @return Object[] It returns validation status of this compute equation
     */
    public Object[] compute(Vector fieldValueList, Object given_window) {
        // This is the result returned on every path: FALSE, "0", 0. Only element 1 is later
        // replaced, with a zero ID padded to the table's width.
        Object[] rtnValues = new Object[]{Boolean.FALSE, "0", new Integer(0)};
        int x = 0;
        int currTblIndexInt = 0;
        int currLowRestIdInt = 0;
        int newPrevUpRestIdInt = 0;
        TableRow _disabledTrow = null;

        Audit.audit(1009, FILE, "Enter compute " + "fieldValueList " + fieldValueList + "given_window "
                + given_window);
        m_givenWindow = (XWindow) given_window;
        // Validation is skipped while the window is still populating. The zero-string adjustment
        // below still runs.
        if (m_givenWindow.get_populating_window() == 0) {
            // The list alternates name and value. A trailing name with no value ends the loop.
            while (x < fieldValueList.size()) {
                try {
                    // Lower IDs are parsed as hex and table indexes as decimal. A malformed value
                    // drops into the catch, which resets both flags and returns without
                    // validating.
                    String fieldName = (String) fieldValueList.elementAt(x++);
                    if (x < fieldValueList.size()) {
                        String fieldValue = (String) fieldValueList.elementAt(x++);
                        if (fieldName.equals("subbandRadioTblIndex")) { // Table index field value
                            currTblIndexInt = Integer.parseInt(fieldValue);
                            m_currTableName = RADIO;
                        } else if (fieldName.equals("subbandLowRestRadioId")) { // Lower restricted ID
                            currLowRestIdInt = Integer.parseInt(fieldValue, 16);
                        } else if (fieldName.equals("subbandRestRadioFlag")) {
                            m_fullValidationFlag = false;
                        } else if (fieldName.equals("subbandRadioNumEntriesFld")) {
                            m_subbandNumEntriesInt = Integer.parseInt(fieldValue);
                            m_currTableName = RADIO;
                            m_numEntriesFlag = true;
                        } else if (fieldName.equals("subbandTgTblIndex")) { // Table index field value
                            currTblIndexInt = Integer.parseInt(fieldValue);
                            m_currTableName = TALKGROUP;
                        } else if (fieldName.equals("subbandLowRestTgId")) { // Lower restricted ID
                            currLowRestIdInt = Integer.parseInt(fieldValue, 16);
                        } else if (fieldName.equals("subbandRestTgFlag")) {
                            m_fullValidationFlag = false;
                        } else if (fieldName.equals("subbandTgNumEntriesFld")) {
                            m_subbandNumEntriesInt = Integer.parseInt(fieldValue);
                            m_currTableName = TALKGROUP;
                            m_numEntriesFlag = true;
                        }
                    } else {
                        break;
                    }
                } catch (Exception e) {
                    Audit.audit(1001, "SubbandValidator.java \n", "error in " + "compute "
                            + "class Exception\n e = " + e);
                    m_fullValidationFlag = true;
                    m_numEntriesFlag = false;
                    return rtnValues;
                }
            }

            /*
             * Mark the rows after the row holding the maximum upper restricted ID as disabled
             */
            if (m_currTableName.equals(RADIO)) {
                int lastValidRadioRowInt = 1;
                // Finds the first row whose upper ID is the maximum. If none matches, the value
                // stays 1 and rows 2..32 are marked disabled. Unlike validateOnRead, only
                // MAX_UP_VALUE_RADIO is matched here, not the default-metadata value.
                for (int j = 1; j <= TABLE_MAX; j++) {
                    if (Integer.parseInt(((XField) m_upRestRadioIdList.get(m_radioArray[j])).get_current_value(), 16) == MAX_UP_VALUE_RADIO) {
                        lastValidRadioRowInt = j;
                        break;
                    }
                }
                // This only changes the row state kept in TableRow. The on-screen row is not
                // disabled here.
                for (int r = lastValidRadioRowInt + 1; r <= TABLE_MAX; r++) {
                    TableRow _disabledRadioRow = TableRow.getByKeys(m_radioArray[r]);
                    _disabledRadioRow.set_row_state(0);
                }
                // This is 0 when no index field was sent. array slot 0 is null, so the lookup is
                // by a null key.
                _disabledTrow = TableRow.getByKeys(m_radioArray[currTblIndexInt]);
            } else {
                int lastValidTgRowInt = 1;
                for (int k = 1; k <= TABLE_MAX; k++) {
                    if (Integer.parseInt(((XField) m_upRestTgIdList.get(m_tgArray[k])).get_current_value(), 16) == MAX_UP_VALUE_TG) {
                        lastValidTgRowInt = k;
                        break;
                    }
                }
                for (int s = lastValidTgRowInt + 1; s <= TABLE_MAX; s++) {
                    TableRow _disabledTgRow = TableRow.getByKeys(m_tgArray[s]);
                    _disabledTgRow.set_row_state(0);
                }
                _disabledTrow = TableRow.getByKeys(m_tgArray[currTblIndexInt]);
            }

            // A number-of-entries change takes precedence over row validation, even if the same
            // list also held a row field.
            if (m_numEntriesFlag) {
                setSubbandTableRows();
            } else if (_disabledTrow != null && _disabledTrow.get_row_state() == 1) {
                // Validate row only if row is enabled.
                if (currTblIndexInt > TABLE_MIN) {
                    // Returns -1 when the lower ID is not positive. The error bit is already set
                    // by then, so no further checks run.
                    newPrevUpRestIdInt = updateDependentField(currTblIndexInt, currLowRestIdInt);
                    if (newPrevUpRestIdInt != -1) {
                        // Skipped for a flag-only change. The previous row's upper ID was not
                        // rewritten in that case, so it is not re-checked.
                        if (m_fullValidationFlag) {
                            validatePrevLowAndPrevUpRestId(currTblIndexInt - 1, newPrevUpRestIdInt);
                        }
                        validateCurrLowAndCurrUpRestId(currTblIndexInt);
                    }
                } else {
                    if (m_currTableName.equals(RADIO)) {
                        validateFirstLowRestId(Integer.parseInt(((XField) m_upRestRadioIdList.get(m_radioArray[TABLE_MIN]))
                                .get_current_value(), 16));
                    } else {
                        validateFirstLowRestId(Integer.parseInt(((XField) m_upRestTgIdList.get(m_tgArray[TABLE_MIN])).get_current_value(), 16));
                    }
                }
            }

            rtnValues[0] = Boolean.FALSE;
            rtnValues[1] = "0";
            rtnValues[2] = new Integer(0);
        }

        // The name of the first list entry picks the zero width: 6 hex digits for radio fields, 4
        // for talkgroup fields. This runs even while populating.
        if (fieldValueList.size() > 0) {
            String fieldName = (String) fieldValueList.elementAt(0);
            if (fieldName.indexOf("Radio") != -1) {
                rtnValues[1] = "000000";
            } else if (fieldName.indexOf("Tg") != -1) {
                rtnValues[1] = "0000";
            }
        }

        Audit.audit(1009, FILE, "Exit compute " + rtnValues[0] + " " + rtnValues[1] + " " + rtnValues[2]);
        // The flags are per call, so they are reset before returning.
        m_fullValidationFlag = true;
        m_numEntriesFlag = false;
        return (rtnValues);
    }

    /**
     * This method is responsible for initializing all the hash tables used in
     * validation and for disabling the unused rows.
     */
    public static void validateOnRead() {
        XWindow given_window = null;
        XWindow given_window_default = null;
        // Stays 32 when no row holds a maximum upper ID, so that every row is then treated as in
        // use.
        int lastValidRadioRowInt = TABLE_MAX; // First radio row whose upper
                                              // restricted ID is the maximum value
        int lastValidTgRowInt = TABLE_MAX; // First talkgroup row whose upper
                                           // restricted ID is the maximum value
        int tempCurrentValue = 0;
        Enumeration fieldsEnum;
        boolean defaultMetadata = false;

        Audit.audit(1009, FILE, "Enter validateOnRead");

        // Clear the row key arrays so they do not hold any stale data.

        Arrays.fill(m_radioArray, null);
        Arrays.fill(m_tgArray, null);

        // Get the sub-band window
        Enumeration windowEnum = Window.getInstances();
        while (windowEnum.hasMoreElements()) {
            XWindow xwindow = (XWindow) windowEnum.nextElement();
            String windowName = xwindow.get_window_name();
            if (windowName.equalsIgnoreCase("isc_sub_band")) {
                given_window = xwindow;
                given_window_default = xwindow;
                break;
            }
        }

        // Waits while the window is populating. The first try that finds it populated does all the
        // work and breaks. A NullPointerException follows if no window named "isc_sub_band"
        // exists.
        for (int i = 0; i < sleepCount; i++) {
            if (given_window.get_populating_window() == 1) {
                try {
                    Audit.audit(1009, FILE, "Sleep : " + i);
                    Thread.sleep(sleepTime);
                } catch (Exception e) {
                    Audit.audit(1009, FILE, "Exception on sleep: " + e);
                }
            } else {
                // A table field holding the decimal value "16777215" means the
                // default metadata was loaded.
                Enumeration fieldsEnumDefault = given_window_default.getTableFieldsInWindow();
                while (fieldsEnumDefault.hasMoreElements()) {
                    XField xfldDefault = (XField) fieldsEnumDefault.nextElement();
                    String xfldValue = xfldDefault.get_current_value();
                    if (xfldValue.equals("16777215")) {
                        defaultMetadata = true;
                        break;
                    }
                }

                fieldsEnum = given_window.getTableFieldsInWindow();

                while (fieldsEnum.hasMoreElements()) {
                    XField xfld = (XField) fieldsEnum.nextElement();
                    String fldName = xfld.get_field_name();
                    Object rowId = xfld.get_row_id();
                    String currValueStr = xfld.get_current_value();
                    if (fldName.equals("subbandRadioTblIndex")) {
                        // The row key is stored at the slot given by the table index value. A
                        // duplicate index overwrites the earlier row. An index outside 0..36
                        // throws.
                        m_radioArray[Integer.parseInt(currValueStr)] = rowId;
                    } else if (fldName.equals("subbandLowRestRadioId")) {
                        m_lowRestRadioIdList.put(rowId, xfld);
                    } else if (fldName.equals("subbandUpRestRadioId")) {
                        // The event updates the field asynchronously, so the value parsed below
                        // may still be decimal. That is why DEFAULT_MAX_UP_VALUE_RADIO is also
                        // accepted as the maximum.
                        if (defaultMetadata && currValueStr.equals("16777215")) {
                            // Replace the decimal "16777215" with the hex "ffffff"
                            Audit.audit(1003, FILE, "Default Metadata subband conversion " + xfld.get_field_name() + xfld.get_current_value());
                            currValueStr = "ffffff";
                            Object[] attrsRad = new Object[2];
                            attrsRad[0] = currValueStr;
                            attrsRad[1] = new Boolean(true);
                            PnmEvent event = new PnmEvent("fld3__set_value", attrsRad);
                            PnmEventDistributor.generateEvent(event, xfld);
                        }
                        m_upRestRadioIdList.put(rowId, xfld);
                    } else if (fldName.equals("subbandRestRadioFlag")) {
                        m_subbandRestRadioFlagList.put(rowId, xfld);
                    } else if (fldName.equals("subbandTgTblIndex")) {
                        m_tgArray[Integer.parseInt(currValueStr)] = rowId;
                    } else if (fldName.equals("subbandLowRestTgId")) {
                        m_lowRestTgIdList.put(rowId, xfld);
                    } else if (fldName.equals("subbandUpRestTgId")) {
                        if (defaultMetadata && currValueStr.equals("65535")) {
                            // Replace the decimal "65535" with the hex "ffff"
                            Audit.audit(1003, FILE, "Default Metadata subband conversion " + xfld.get_field_name() + xfld.get_current_value());
                            currValueStr = "ffff";
                            Object[] attrsTg = new Object[2];
                            attrsTg[0] = currValueStr;
                            attrsTg[1] = new Boolean(true);
                            PnmEvent event = new PnmEvent("fld3__set_value", attrsTg);
                            PnmEventDistributor.generateEvent(event, xfld);
                        }
                        m_upRestTgIdList.put(rowId, xfld);
                    } else if (fldName.equals("subbandRestTgFlag")) {
                        m_subbandRestTgFlagList.put(rowId, xfld);
                    }
                }

                // All 32 rows must have been read, or this throws. The loop stops at the first
                // maximum, so a maximum in a later row is ignored.
                for (int j = 1; j <= TABLE_MAX; j++) {
                    int upRestRadioId = Integer.parseInt(((XField) m_upRestRadioIdList.get(m_radioArray[j])).get_current_value(), 16);
                    if (upRestRadioId == MAX_UP_VALUE_RADIO || upRestRadioId == DEFAULT_MAX_UP_VALUE_RADIO) {
                        lastValidRadioRowInt = j;
                        break;
                    }
                }
                for (int k = 1; k <= TABLE_MAX; k++) {
                    int upRestTgId = Integer.parseInt(((XField) m_upRestTgIdList.get(m_tgArray[k])).get_current_value(), 16);
                    if (upRestTgId == MAX_UP_VALUE_TG || upRestTgId == DEFAULT_MAX_UP_VALUE_TG) {
                        lastValidTgRowInt = k;
                        break;
                    }
                }

                // Set the number of entries fields
                Enumeration radioFieldsEnum = given_window.getFieldsInWindow();

                // The field is set in the model as both saved and current, so it is not shown as
                // changed, and it is also set on screen.
                while (radioFieldsEnum.hasMoreElements()) {
                    XField radioXfld = (XField) radioFieldsEnum.nextElement();
                    String radioFldName = radioXfld.get_field_name();
                    if (radioFldName.equals("subbandRadioNumEntriesFld")) {
                        Object[] radioAttrs = new Object[2];
                        radioAttrs[0] = Integer.toString(lastValidRadioRowInt);
                        radioAttrs[1] = new Boolean(true);

                        radioXfld.set_saved_value((String) radioAttrs[0]);
                        radioXfld.set_current_value((String) radioAttrs[0]);
                        PnmField.setValue(radioXfld.get_field_id(), (String) radioAttrs[0]);
                        break;
                    }
                }

                Enumeration tgFieldsEnum = given_window.getFieldsInWindow();

                while (tgFieldsEnum.hasMoreElements()) {
                    XField tgXfld = (XField) tgFieldsEnum.nextElement();
                    String tgFldName = tgXfld.get_field_name();
                    if (tgFldName.equals("subbandTgNumEntriesFld")) {
                        Object[] tgAttrs = new Object[2];
                        tgAttrs[0] = Integer.toString(lastValidTgRowInt);
                        tgAttrs[1] = new Boolean(true);

                        tgXfld.set_saved_value((String) tgAttrs[0]);
                        tgXfld.set_current_value((String) tgAttrs[0]);
                        PnmField.setValue(tgXfld.get_field_id(), (String) tgAttrs[0]);
                        break;
                    }
                }

                //
                // Check if the value of first Lower Restricted Radio ID is non-zero or greater than the corresponding
                // first Upper Restricted Radio ID.
                //
                if ((Integer.parseInt(((XField) m_lowRestRadioIdList.get(m_radioArray[1])).get_current_value(), 16) != 0)
                  || (Integer.parseInt(((XField) m_lowRestRadioIdList.get(m_radioArray[1])).get_current_value(), 16) >
                                (Integer.parseInt(((XField) m_upRestRadioIdList.get(m_radioArray[1])).get_current_value(), 16)))) {

                    setErrorBit((XField) m_lowRestRadioIdList.get(m_radioArray[1]));
                }

                //
                // Check if the value of first Lower Restricted Talkgroup ID is non-zero or greater than the corresponding
                // first Upper Restricted Talkgroup ID.
                //
                if ((Integer.parseInt(((XField) m_lowRestTgIdList.get(m_tgArray[1])).get_current_value(), 16) != 0)
                  || (Integer.parseInt(((XField) m_lowRestTgIdList.get(m_tgArray[1])).get_current_value(), 16) >
                                (Integer.parseInt(((XField) m_upRestTgIdList.get(m_tgArray[1])).get_current_value(), 16)))) {

                    setErrorBit((XField) m_lowRestTgIdList.get(m_tgArray[1]));
                }


                //
                // Flag the Lower Restricted Radio ID entries that are greater than the corresponding Upper
                // Restricted Radio ID, or not greater than the previous Lower Restricted Radio ID or
                // the previous Upper Restricted Radio ID.
                //
                for (int m = 2; m <= lastValidRadioRowInt; m++) {
                    int lowerId = Integer.parseInt(((XField) m_lowRestRadioIdList.get(m_radioArray[m])).get_current_value(), 16);
                    int upperId = Integer.parseInt(((XField) m_upRestRadioIdList.get(m_radioArray[m])).get_current_value(), 16);
                    int prevLowerId = Integer.parseInt(((XField) m_lowRestRadioIdList.get(m_radioArray[m - 1])).get_current_value(), 16);
                    int prevUpperId = Integer.parseInt(((XField) m_upRestRadioIdList.get(m_radioArray[m - 1])).get_current_value(), 16);
                    if ((lowerId > upperId) || (lowerId <= prevLowerId) || (lowerId <= prevUpperId)) {
                        setErrorBit((XField) m_lowRestRadioIdList.get(m_radioArray[m]));
                    }
                }

                //
                // Flag the Lower Restricted Talkgroup ID entries that are greater than the corresponding Upper
                // Restricted Talkgroup ID, or not greater than the previous Lower Restricted Talkgroup ID or
                // the previous Upper Restricted Talkgroup ID.
                //
                for (int n = 2; n <= lastValidTgRowInt; n++) {
                    int lowerId = Integer.parseInt(((XField) m_lowRestTgIdList.get(m_tgArray[n])).get_current_value(), 16);
                    int upperId = Integer.parseInt(((XField) m_upRestTgIdList.get(m_tgArray[n])).get_current_value(), 16);
                    int prevLowerId = Integer.parseInt(((XField) m_lowRestTgIdList.get(m_tgArray[n - 1])).get_current_value(), 16);
                    int prevUpperId = Integer.parseInt(((XField) m_upRestTgIdList.get(m_tgArray[n - 1])).get_current_value(), 16);
                    if ((lowerId > upperId) || (lowerId <= prevLowerId) || (lowerId <= prevUpperId)) {
                        setErrorBit((XField) m_lowRestTgIdList.get(m_tgArray[n]));
                    }
                }

                // Disable rows that are after the last valid row
                for (int r = lastValidRadioRowInt + 1; r <= TABLE_MAX; r++) {
                    TableRow _disabledRadioRow = TableRow.getByKeys(m_radioArray[r]);
                    PnmTable.setRowEnabled(_disabledRadioRow.get_table_id(), _disabledRadioRow.get_row_id(), false);

                    // A short pause of sleepTime / 50, 10 ms by default, between row updates on
                    // screen. The audit line logs the outer counter, not the row.
                    try {
                        Audit.audit(1009, FILE, "Sleep : " + i);
                        Thread.sleep(sleepTime / 50);
                    } catch (Exception e) {
                        Audit.audit(1009, FILE, "Exception on sleep: " + e);
                    }

                    ((XField) m_lowRestRadioIdList.get(m_radioArray[r])).set_saved_value("000000");
                    ((XField) m_lowRestRadioIdList.get(m_radioArray[r])).set_current_value("000000");
                    PnmField.setTableCellValue(_disabledRadioRow.get_table_id(), _disabledRadioRow.get_row_id(), 1, "000000");

                    ((XField) m_upRestRadioIdList.get(m_radioArray[r])).set_saved_value("000000");
                    ((XField) m_upRestRadioIdList.get(m_radioArray[r])).set_current_value("000000");
                    PnmField.setTableCellValue(_disabledRadioRow.get_table_id(), _disabledRadioRow.get_row_id(), 2, "000000");
                }

                for (int s = lastValidTgRowInt + 1; s <= TABLE_MAX; s++) {
                    TableRow _disabledTgRow = TableRow.getByKeys(m_tgArray[s]);
                    PnmTable.setRowEnabled(_disabledTgRow.get_table_id(), _disabledTgRow.get_row_id(), false);

                    try {
                        Audit.audit(1009, FILE, "Sleep : " + i);
                        Thread.sleep(sleepTime / 50);
                    } catch (Exception e) {
                        Audit.audit(1009, FILE, "Exception on sleep: " + e);
                    }

                    ((XField) m_lowRestTgIdList.get(m_tgArray[s])).set_saved_value("0000");
                    ((XField) m_lowRestTgIdList.get(m_tgArray[s])).set_current_value("0000");
                    PnmField.setTableCellValue(_disabledTgRow.get_table_id(), _disabledTgRow.get_row_id(), 1, "0000");

                    ((XField) m_upRestTgIdList.get(m_tgArray[s])).set_saved_value("0000");
                    ((XField) m_upRestTgIdList.get(m_tgArray[s])).set_current_value("0000");
                    PnmField.setTableCellValue(_disabledTgRow.get_table_id(), _disabledTgRow.get_row_id(), 2, "0000");
                }
                // Work is done once, so the wait loop ends.
                break;
            }
        }

        Audit.audit(1009, FILE, "Exit validateOnRead");
    }

    /**
     * Sets the window error flag when any row after the first one of the
     * sub-band tables is marked in error.
     */
    public static void validateOnWrite() {
        boolean hasError = false;
        XField radioFld = null, tgFld = null;
        XWindow win = null;
        for (int i = 2; i <= TABLE_MAX; i++) {
            radioFld = (XField) m_lowRestRadioIdList.get(m_radioArray[i]);
            tgFld = (XField) m_lowRestTgIdList.get(m_tgArray[i]);
            TableRow _radioRow = TableRow.getByKeys(radioFld.get_group_id());
            TableRow _tgRow = TableRow.getByKeys(tgFld.get_group_id());
            // The value 2 is what setErrorBit writes.
            if ((_radioRow.get_change_indicator() == 2) || (_tgRow.get_change_indicator() == 2)) {
                hasError = true;
            }
        }

        if (radioFld != null) {
            win = (XWindow) Window.getByKeys(radioFld.get_window_id());
            if (win != null) {
                if (hasError) {
                    win.set_window_has_error(1);
                } else {
                    win.set_window_has_error(0);
                }
            }
        }
    }

    /**
     * Enables or disables the rows of the current sub-band table to match
     * the entered number of entries.
     */
    private void setSubbandTableRows() {
        TableRow _disabledTrow = null;
        TableRow _trow = null;
        int firstDisabledRowIndex = TABLE_MAX + 1;
        // These defaults are replaced by the shared static collections below. Changes through the
        // local names act on the validator's shared state.
        Object[] array = new Object[TABLE_MAX + TABLE_MIN];
        Hashtable lowRestIdList = new Hashtable();
        Hashtable upRestIdList = new Hashtable();
        Hashtable subbandRestFlagList = new Hashtable();

        Audit.audit(1009, FILE, "Enter setSubbandTableRows");

        // Get the current list of Lower Restricted ID & Upper Restricted ID &
        // Flag of various subband tables.
        if (m_currTableName.equals(RADIO)) {
            array = m_radioArray;
            lowRestIdList = m_lowRestRadioIdList;
            upRestIdList = m_upRestRadioIdList;
            subbandRestFlagList = m_subbandRestRadioFlagList;
        } else {
            array = m_tgArray;
            lowRestIdList = m_lowRestTgIdList;
            upRestIdList = m_upRestTgIdList;
            subbandRestFlagList = m_subbandRestTgFlagList;
        }

        // Get the first disabled row index
        for (int i = TABLE_MIN; i <= TABLE_MAX; i++) {
            _disabledTrow = TableRow.getByKeys(array[i]);
            if (_disabledTrow.get_row_state() == 0) {
                firstDisabledRowIndex = i;
                break;
            }
        }

        if (firstDisabledRowIndex > m_subbandNumEntriesInt) {
            // Set value of Upper Restricted ID corresponding to
            // m_subbandNumEntriesInt.
            Object[] attrs = new Object[2];
            if (m_currTableName.equalsIgnoreCase(RADIO)) {
                attrs[0] = Integer.toHexString(MAX_UP_VALUE_RADIO);
            } else {
                attrs[0] = Integer.toHexString(MAX_UP_VALUE_TG);
            }

            attrs[1] = new Boolean(true);
            PnmEvent event = new PnmEvent("fld3__set_value", attrs);
            // The event is asynchronous, so the row's max value is taken from attrs below, not
            // read back from the field.
            PnmEventDistributor.generateEvent(event, (XField) upRestIdList.get(array[m_subbandNumEntriesInt]));

            XField lastEnabledLowRowXFld = (XField) lowRestIdList.get(array[m_subbandNumEntriesInt]);  // Last Enabled Row (Lower Restrict ID)
            XField lastEnabledUpRowXFld = (XField) upRestIdList.get(array[m_subbandNumEntriesInt]);    // Last Enabled Row (Upper Restrict ID)

            int lastEnabledLowRowInt = Integer.parseInt(lastEnabledLowRowXFld.get_current_value(), 16);  // Last Enabled Low Restrict ID Value
            int lastEnabledUpRowInt = Integer.parseInt((String) attrs[0], 16);  // Last Enabled UP Restrict ID Value

            /*
             * The last enabled row gets the error bit when its values are not
             * valid, the dirty bit when they are valid but differ from the
             * saved values, and is cleared otherwise.
             */
            if (m_subbandNumEntriesInt == 1) {
                // First Row: the Lower Restricted ID must be 0.
                if (Integer.parseInt(((XField) lowRestIdList.get(array[TABLE_MIN])).get_current_value(), 16) == MIN_LOW_VALUE) {
                    if (validateNewAndOldLowRestIdValues(TABLE_MIN, MIN_LOW_VALUE)
                            && validateNewAndOldUpRestIdValues(TABLE_MIN, Integer.parseInt((String) attrs[0], 16))
                            && validateNewAndOldRestIdFlag(TABLE_MIN)) {
                        clearBit(lastEnabledLowRowXFld);
                    } else {
                        setDirtyBit(lastEnabledLowRowXFld);
                    }
                } else {
                    setErrorBit(lastEnabledLowRowXFld);
                }
            } else {
                // 2nd+ Row
                // Check if the Lower Restricted ID at the last enabled row is not equal 0
                // and the Upper Restricted ID at the last enabled row is not equal 0 also.
                if (lastEnabledLowRowInt != 0 && lastEnabledUpRowInt != 0) {
                    // Clear the bits if the values match the saved ones, otherwise set the dirty bit.
                    if (validateNewAndOldLowRestIdValues(m_subbandNumEntriesInt, lastEnabledLowRowInt)
                            && validateNewAndOldUpRestIdValues(m_subbandNumEntriesInt, lastEnabledUpRowInt)
                            && validateNewAndOldRestIdFlag(m_subbandNumEntriesInt)) {
                        clearBit((XField) lowRestIdList.get(array[m_subbandNumEntriesInt]));
                    } else {
                        setDirtyBit((XField) lowRestIdList.get(array[m_subbandNumEntriesInt]));
                    }
                } else {
                    setErrorBit((XField) lowRestIdList.get(array[m_subbandNumEntriesInt]));
                }
            }

            // Reset and disable the rows after the last enabled row
            for (int j = m_subbandNumEntriesInt + 1; j <= TABLE_MAX; j++) {
                attrs = new Object[2];
                if (m_currTableName.equalsIgnoreCase(RADIO)) {
                    attrs[0] = "000000";
                } else {
                    attrs[0] = "0000";
                }

                attrs[1] = new Boolean(true);
                PnmEvent event1 = new PnmEvent("fld3__set_value", attrs);
                PnmEventDistributor.generateEvent(event1, (XField) lowRestIdList.get(array[j]));

                PnmEventDistributor.generateEvent(event1, (XField) upRestIdList.get(array[j]));

                attrs = new Object[2];
                attrs[0] = FLAG_FALSE;
                attrs[1] = new Boolean(true);
                PnmEvent event2 = new PnmEvent("fld3__set_value", attrs);
                PnmEventDistributor.generateEvent(event2, (XField) subbandRestFlagList.get(array[j]));
                _trow = TableRow.getByKeys(array[j]);
                _trow.set_row_state(0);
                PnmTable.setRowEnabled(_trow.get_table_id(), _trow.get_row_id(), false);
                clearBit((XField) lowRestIdList.get(array[j]));
            }
        } else {
            // firstDisabledRowIndex <= m_subbandNumEntriesInt
            // Set the value of Upper Restricted ID corresponding to
            // firstDisabledRowIndex - 1 to 0.
            Object[] attrs = new Object[2];
            if (m_currTableName.equalsIgnoreCase(RADIO)) {
                attrs[0] = "000000";
            } else {
                attrs[0] = "0000";
            }

            attrs[1] = new Boolean(true);
            PnmEvent event = new PnmEvent("fld3__set_value", attrs);
            PnmEventDistributor.generateEvent(event, (XField) upRestIdList.get(array[firstDisabledRowIndex - 1]));

            // Set value of Upper Restricted ID corresponding to
            // m_subbandNumEntriesInt.
            attrs = new Object[2];
            if (m_currTableName.equalsIgnoreCase(RADIO)) {
                attrs[0] = Integer.toHexString(MAX_UP_VALUE_RADIO);
            } else {
                attrs[0] = Integer.toHexString(MAX_UP_VALUE_TG);
            }
            attrs[1] = new Boolean(true);
            event = new PnmEvent("fld3__set_value", attrs);
            PnmEventDistributor.generateEvent(event, (XField) upRestIdList.get(array[m_subbandNumEntriesInt]));

            // This is true only when N is 2. Row 1 is then checked against saved values using 0 as
            // its expected upper ID.
            if ((m_subbandNumEntriesInt - 1) == TABLE_MIN) {
                if (Integer.parseInt(((XField) lowRestIdList.get(array[TABLE_MIN])).get_current_value(), 16) == MIN_LOW_VALUE) {
                    if (validateNewAndOldLowRestIdValues(TABLE_MIN, MIN_LOW_VALUE)
                            && validateNewAndOldUpRestIdValues(TABLE_MIN, MIN_LOW_VALUE)
                            && validateNewAndOldRestIdFlag(TABLE_MIN)) {
                        clearBit((XField) lowRestIdList.get(array[m_subbandNumEntriesInt - 1]));
                    } else {
                        setDirtyBit((XField) lowRestIdList.get(array[m_subbandNumEntriesInt - 1]));
                    }
                } else {
                    setErrorBit((XField) lowRestIdList.get(array[m_subbandNumEntriesInt - 1]));
                }
            } else {
                // Highlight the Lower Restricted ID at the last previously enabled row.
                setErrorBit((XField) lowRestIdList.get(array[firstDisabledRowIndex - 1]));
            }

            // The new rows are enabled and marked as errors until the user enters valid IDs.
            for (int k = firstDisabledRowIndex; k <= m_subbandNumEntriesInt; k++) {
                _trow = TableRow.getByKeys(array[k]);
                _trow.set_row_state(1);
                PnmTable.setRowEnabled(_trow.get_table_id(), _trow.get_row_id(), true);
                setErrorBit((XField) lowRestIdList.get(array[k]));  // Highlight
            }
        }

        Audit.audit(1009, FILE, "Exit setSubbandTableRows");
    }

    /**
     * This method compares the given value with the saved value of the
     * Lower Restricted ID field of the given row.
     *
     * @param g_currRowIndex
     *            Current Row Index
     * @param g_currValue
     *            current value
     *
     * @return boolean status
     */
    private boolean validateNewAndOldLowRestIdValues(int g_currRowIndex, int g_currValue) {
        XField fldValueXFld = null;
        int fldValueInt = 0;
        boolean rtnStatus = false;

        Audit.audit(1009, FILE, "Enter validateNewAndOldLowRestIdValues g_currRowIndex " + g_currRowIndex
                + "g_currValue " + g_currValue);

        // Get the saved value of corresponding Lower Restricted ID
        if (m_currTableName.equals(RADIO)) {
            fldValueXFld = (XField) m_lowRestRadioIdList.get(m_radioArray[g_currRowIndex]);
        } else {
            fldValueXFld = (XField) m_lowRestTgIdList.get(m_tgArray[g_currRowIndex]);
        }
        fldValueInt = Integer.parseInt(fldValueXFld.get_saved_value(), 16);

        if (g_currValue == fldValueInt) {
            rtnStatus = true;
        } else {
            rtnStatus = false;
        }
        Audit.audit(1009, FILE, "Exit validateNewAndOldLowRestIdValues rtnStatus " + rtnStatus);

        return rtnStatus;
    }

    /**
     * This method compares the given value with the saved value of the
     * Upper Restricted ID field of the given row.
     *
     * @param g_currRowIndex
     *            Current Row Index
     *
     * @param g_currValue
     *            current value
     *
     * @return boolean status
     */
    private boolean validateNewAndOldUpRestIdValues(int g_currRowIndex, int g_currValue) {
        XField fldValueXFld = null;
        int fldValueInt = 0;
        boolean rtnStatus = false;

        Audit.audit(1009, FILE, "Enter validateNewAndOldUpRestIdValues g_currRowIndex " + g_currRowIndex
                + "g_currValue " + g_currValue);

        // Get the saved value of corresponding Upper Restricted ID
        if (m_currTableName.equalsIgnoreCase(RADIO)) {
            fldValueXFld = (XField) m_upRestRadioIdList.get(m_radioArray[g_currRowIndex]);
            fldValueInt = Integer.parseInt(fldValueXFld.get_saved_value(), 16);
            if (fldValueInt == DEFAULT_MAX_UP_VALUE_RADIO) {
                fldValueInt = MAX_UP_VALUE_RADIO;
            }
        } else {
            fldValueXFld = (XField) m_upRestTgIdList.get(m_tgArray[g_currRowIndex]);
            fldValueInt = Integer.parseInt(fldValueXFld.get_saved_value(), 16);
            if (fldValueInt == DEFAULT_MAX_UP_VALUE_TG) {
                fldValueInt = MAX_UP_VALUE_TG;
            }
        }

        if (g_currValue == fldValueInt) {
            rtnStatus = true;
        } else {
            rtnStatus = false;
        }
        Audit.audit(1009, FILE, "Exit validateNewAndOldUpRestIdValues rtnStatus " + rtnStatus);

        return rtnStatus;
    }

    /**
     * This method compares the current and the saved value of the
     * radio/tg restriction flag field of the given row.
     *
     * @param g_currRowIndex
     *            Current Row Index
     * @return boolean
     *            true if both values are equal
     */
    private boolean validateNewAndOldRestIdFlag(int g_currRowIndex) {
        String fldValueStr = null;
        String fldValueStrCurr = null;
        boolean rtnStatus = false;

        Audit.audit(1009, FILE, "Enter validateNewAndOldRestIdFlag g_currRowIndex " + g_currRowIndex);

        Enumeration fieldsEnum = m_givenWindow.getTableFieldsInWindow();
        while (fieldsEnum.hasMoreElements()) {
            XField xfld = (XField) fieldsEnum.nextElement();
            String xfldName = xfld.get_field_name();
            Object rowId = xfld.get_row_id();
            if (m_currTableName.equalsIgnoreCase(RADIO)) {
                if (rowId.equals(m_radioArray[g_currRowIndex])) {
                    if (xfldName.equalsIgnoreCase("subbandRestRadioFlag")) {
                        fldValueStr = xfld.get_saved_value(); // Get saved value of flag
                        fldValueStrCurr = xfld.get_current_value(); // Get current value of flag
                        break;
                    }
                }
            } else {
                if (rowId.equals(m_tgArray[g_currRowIndex])) {
                    if (xfldName.equalsIgnoreCase("subbandRestTgFlag")) {
                        fldValueStr = xfld.get_saved_value();
                        fldValueStrCurr = xfld.get_current_value();
                        break;
                    }
                }
            }
        }

        if (fldValueStrCurr.equalsIgnoreCase(fldValueStr)) {
            rtnStatus = true;
        } else {
            rtnStatus = false;
        }
        return rtnStatus;
    }

    /**
     * Sets the Upper Restricted ID of the previous row to one less than the
     * current Lower Restricted ID (only on full validation) and rewrites the
     * current Lower Restricted ID with leading zeros (6 hex digits for radio,
     * 4 for talkgroup). A Lower Restricted ID that is not greater than 0 is
     * flagged as an error.
     *
     * @param g_currRowIndex
     *            Current Row Index
     * @param g_currLowRestInt
     *            Current Value Of Lower Restricted ID
     *
     * @return int
     *            new previous Upper Restricted ID, or -1 on error
     */
    public int updateDependentField(int g_currRowIndex, int g_currLowRestInt) {
        XField prevUpRestIdXFld = null;
        XField currLowRestIdXFld = null;
        int rtnValue = 0;

        Audit.audit(1009, FILE, "Enter updateDependentField g_currRowIndex " + g_currRowIndex
                + " g_currLowRestInt " + g_currLowRestInt);

        // Zero is allowed only in row 1, and callers use this only for rows after the first, so 0
        // is an error here.
        if (g_currLowRestInt > 0) {
            if (m_currTableName.equals(RADIO)) {
                prevUpRestIdXFld = (XField) m_upRestRadioIdList.get(m_radioArray[g_currRowIndex - 1]);
                currLowRestIdXFld = (XField) m_lowRestRadioIdList.get(m_radioArray[g_currRowIndex]);
            } else {
                prevUpRestIdXFld = (XField) m_upRestTgIdList.get(m_tgArray[g_currRowIndex - 1]);
                currLowRestIdXFld = (XField) m_lowRestTgIdList.get(m_tgArray[g_currRowIndex]);
            }

            if (m_fullValidationFlag) {
                // Update the Upper Restricted ID field at the previous row
                Object[] attrs = new Object[2];
                String prevUpRestIdHex = Integer.toHexString(g_currLowRestInt - 1);
                if (m_currTableName.equals(RADIO)) {
                    // Add leading zeros to make it a six digit hex number.
                    attrs[0] = CSSUtilities.addLeadingZeros(prevUpRestIdHex, 6);
                } else {
                    // Add leading zeros to make it a four digit hex number.
                    attrs[0] = CSSUtilities.addLeadingZeros(prevUpRestIdHex, 4);
                }
                attrs[1] = new Boolean(true);
                PnmEvent event = new PnmEvent("fld3__set_value", attrs);
                PnmEventDistributor.generateEvent(event, prevUpRestIdXFld);
            }

            // Update the Lower Restricted ID field at the current row
            Object[] attrs2 = new Object[2];
            // The stored text is re-padded, not the parsed value, so the field keeps whatever hex
            // digits the user typed.
            String currLowRestIdHex = currLowRestIdXFld.get_current_value();
            if (m_currTableName.equals(RADIO)) {
                // Add leading zeros to make it a six digit hex number.
                attrs2[0] = CSSUtilities.addLeadingZeros(currLowRestIdHex, 6);
            } else {
                // Add leading zeros to make it a four digit hex number.
                attrs2[0] = CSSUtilities.addLeadingZeros(currLowRestIdHex, 4);
            }
            attrs2[1] = new Boolean(true);
            PnmEvent event = new PnmEvent("fld3__set_value", attrs2);
            PnmEventDistributor.generateEvent(event, currLowRestIdXFld);

            rtnValue = g_currLowRestInt - 1;
        } else {
            // g_currLowRestInt <= 0.
            if (m_currTableName.equals(RADIO)) {
                currLowRestIdXFld = (XField) m_lowRestRadioIdList.get(m_radioArray[g_currRowIndex]);
            } else {
                currLowRestIdXFld = (XField) m_lowRestTgIdList.get(m_tgArray[g_currRowIndex]);
            }

            setErrorBit(currLowRestIdXFld);
            if (m_fullValidationFlag) {
                errPopup.display("Value Must Be Greater Than 0.");
            }

            rtnValue = -1;
        }
        Audit.audit(1009, FILE, "Exit updateDependentField rtnValue " + rtnValue);
        return rtnValue;
    }

    /**
     * This method checks if the lower restricted ID of the row before the
     * current row is not greater than its new upper restricted ID, and also
     * checks if the content values of some fields have been modified and are
     * not saved.
     *
     * @param g_prevRowIndex
     *            previous row Index
     *
     * @param g_depInt
     *            Dependent Value
     *
     * @return boolean
     *            valid or not
     */
    public boolean validatePrevLowAndPrevUpRestId(int g_prevRowIndex, int g_depInt) {
        XField prevLowRestIdXFld = null;
        int prevLowRestIdInt = 0;
        boolean rtnStatus = false;

        Audit.audit(1009, FILE, "Enter validatePrevLowAndPrevUpRestId g_prevRowIndex " + g_prevRowIndex
                + "g_depInt " + g_depInt);
        if (m_currTableName.equals(RADIO)) {
            prevLowRestIdXFld = (XField) m_lowRestRadioIdList.get(m_radioArray[g_prevRowIndex]);
        } else {
            prevLowRestIdXFld = (XField) m_lowRestTgIdList.get(m_tgArray[g_prevRowIndex]);
        }

        // This reads the current value, while the comparisons with saved values decide clean or
        // dirty.
        prevLowRestIdInt = Integer.parseInt(prevLowRestIdXFld.get_current_value(), 16);
        if (prevLowRestIdInt <= g_depInt) {
            if (prevLowRestIdInt != 0) {
                // Clear the bits if the previous row's values match the saved
                // ones, otherwise set the dirty bit.
                if (validateNewAndOldLowRestIdValues(g_prevRowIndex, prevLowRestIdInt)
                        && validateNewAndOldUpRestIdValues(g_prevRowIndex, g_depInt)
                        && validateNewAndOldRestIdFlag(g_prevRowIndex)) {
                    clearBit(prevLowRestIdXFld);
                } else {
                    setDirtyBit(prevLowRestIdXFld);
                }
                rtnStatus = true;
            } else { // prevLowRestIdInt == 0
                if (g_prevRowIndex == 1) {
                    validateFirstLowRestId(g_depInt);
                } else {
                    // Only the first row may have a lower restricted ID of 0.
                    setErrorBit(prevLowRestIdXFld);
                    if (m_fullValidationFlag) {
                        errPopup.display("Lower Restricted Value Must Be Less Than Or\nEqual To Upper Restricted Value.");
                    }
                    rtnStatus = false;
                }
            }
        } else {
            // prevLowRestIdInt > g_depInt
            setErrorBit(prevLowRestIdXFld);
            if (m_fullValidationFlag) {
                errPopup.display("Lower Restricted Value Must Be Less Than Or\nEqual To Upper Restricted Value.");
            }
            rtnStatus = false;
        }

        Audit.audit(1009, FILE, "Exit validatePrevLowAndPrevUpRestId rtnStatus " + rtnStatus);

        return rtnStatus;
    }

    /**
     * The method checks if the current row's lower and upper restricted IDs
     * are valid with respect to each other, and whether the row's values
     * differ from the saved ones.
     *
     * @param g_currRowIndex
     *            Current Row Index
     *
     * @return boolean status. return true if the values are valid and vice
     *         versa.
     */
    public boolean validateCurrLowAndCurrUpRestId(int g_currRowIndex) {
        XField currLowRestIdXFld = null;
        XField currUpRestIdXFld = null;
        int currLowRestIdInt = 0;
        int currUpRestIdInt = 0;
        boolean rtnStatus = false;

        Audit.audit(1009, FILE, "Enter validateCurrLowAndCurrUpRestId g_currRowIndex " + g_currRowIndex);

        if (m_currTableName.equals(RADIO)) {
            currLowRestIdXFld = (XField) m_lowRestRadioIdList.get(m_radioArray[g_currRowIndex]);
            currUpRestIdXFld = (XField) m_upRestRadioIdList.get(m_radioArray[g_currRowIndex]);
        } else {
            currLowRestIdXFld = (XField) m_lowRestTgIdList.get(m_tgArray[g_currRowIndex]);
            currUpRestIdXFld = (XField) m_upRestTgIdList.get(m_tgArray[g_currRowIndex]);
        }

        currLowRestIdInt = Integer.parseInt(currLowRestIdXFld.get_current_value(), 16);
        currUpRestIdInt = Integer.parseInt(currUpRestIdXFld.get_current_value(), 16);

        if (currLowRestIdInt <= currUpRestIdInt) {
            if (currLowRestIdInt != 0) {
                // Clear the bits if the current row's values match the saved ones, otherwise set the dirty bit.

                if (validateNewAndOldLowRestIdValues(g_currRowIndex, currLowRestIdInt)
                        && validateNewAndOldUpRestIdValues(g_currRowIndex, currUpRestIdInt)
                        && validateNewAndOldRestIdFlag(g_currRowIndex)) {
                    clearBit(currLowRestIdXFld);
                } else {
                    setDirtyBit(currLowRestIdXFld);
                }
                rtnStatus = true;
            } else {
                // currLowRestIdInt = 0
                setErrorBit(currLowRestIdXFld);
                if (m_fullValidationFlag) {
                    errPopup.display("Lower Restricted Value Must Be Less Than Or\nEqual To Upper Restricted Value.");
                }
                rtnStatus = false;
            }
        } else {
            // currLowRestIdInt > currUpRestIdInt
            setErrorBit(currLowRestIdXFld);
            if (m_fullValidationFlag) {
                errPopup.display("Lower Restricted Value Must Be Less Than\nOr Equal To Upper Restricted Value.");
            }
            rtnStatus = false;
        }

        Audit.audit(1009, FILE, "Exit validateCurrLowAndCurrUpRestId rtnStatus " + rtnStatus);
        return rtnStatus;
    }

    /**
     * Check if the current lower restricted value at first row is equal to 0.
     */
    public void validateFirstLowRestId(int g_depInt) {
        XField currLowRestIdXFld = null;
        XField currUpRestIdXFld = null;
        String currLowRestIdStr = null;
        String currUpRestIdStr = null;
        int currLowRestIdInt = 0;
        int currUpRestIdInt = 0;

        Audit.audit(1009, FILE, "Enter validateFirstLowRestId ");

        if (m_currTableName.equals(RADIO)) {
            currLowRestIdXFld = (XField) m_lowRestRadioIdList.get(m_radioArray[TABLE_MIN]);
        } else {
            currLowRestIdXFld = (XField) m_lowRestTgIdList.get(m_tgArray[TABLE_MIN]);
        }
        currLowRestIdStr = currLowRestIdXFld.get_current_value();
        currLowRestIdInt = Integer.parseInt(currLowRestIdStr, 16);
        if (currLowRestIdInt == 0) {
            // currLowRestIdInt == 0
            if (validateNewAndOldLowRestIdValues(TABLE_MIN, currLowRestIdInt)
                    && validateNewAndOldUpRestIdValues(TABLE_MIN, g_depInt)
                    && validateNewAndOldRestIdFlag(TABLE_MIN)) {
                clearBit(currLowRestIdXFld);
            } else {
                setDirtyBit(currLowRestIdXFld);
            }
        } else {
            // currLowRestIdInt != 0: flag it and, on full validation, reset it to 0.
            setErrorBit(currLowRestIdXFld);
            // With full validation the field is also reset to zero. The error bit stays set until
            // the next validation of that field.
            if (m_fullValidationFlag) {
                errPopup.display("Lower Restricted Value Must Be Set To 0.");
                Object[] attrs1 = new Object[2];
                if (m_currTableName.equalsIgnoreCase(RADIO)) {
                    attrs1[0] = "000000";
                } else {
                    attrs1[0] = "0000";
                }
                attrs1[1] = new Boolean(true);
                PnmEvent event1 = new PnmEvent("fld3__set_value", attrs1);
                PnmEventDistributor.generateEvent(event1, currLowRestIdXFld);
            }
        }
        Audit.audit(1009, FILE, "Exit validateFirstLowRestId ");
    }

    /**
     * This method Set Dirty Bit For The Line And Field
     *
     * @param fld
     *            the passed XField's row indicator to '1' and data/field dirty bit and modified bit to '1'.
     */
    private static void setDirtyBit(XField fld) {
        TableRow _trow = TableRow.getByKeys(fld.get_group_id());
        _trow.set_change_indicator(1);
        _trow.set_modified(1);
        PnmTable.setRowIndicator(_trow.get_table_id(), _trow.get_row_id(), 1);
        fld.set_is_valid(1);
        fld.set_change_indicator(1);
        fld.set_modified(1);
    }

    /**
     * This method Clear Dirty Bit For The Line And Field
     *
     * @param fld
     *            the passed XField's row indicator to '0' and data/field dirty bit and modified bit to '0'.
     */
    private static void clearBit(XField fld) {
        TableRow _trow = TableRow.getByKeys(fld.get_group_id());
        _trow.set_change_indicator(0);
        _trow.set_modified(0);
        PnmTable.setRowIndicator(_trow.get_table_id(), _trow.get_row_id(), 0);
        fld.set_is_valid(1);
        fld.set_change_indicator(0);
        fld.set_modified(0);
    }

    /**
     * This method Set Error Bit For The Line And Field
     *
     * @param fld
     *            the passed XField's row indicator to '2' and data/field dirty bit and modified bit to '1', and is valid to invalid.
     */
    private static void setErrorBit(XField fld) {
        TableRow _trow = TableRow.getByKeys(fld.get_group_id());
        _trow.set_change_indicator(2);
        _trow.set_modified(1);
        PnmTable.setRowIndicator(_trow.get_table_id(), _trow.get_row_id(), 2);
        fld.set_is_valid(0);
        fld.set_change_indicator(2);
        fld.set_modified(1);
    }
}
