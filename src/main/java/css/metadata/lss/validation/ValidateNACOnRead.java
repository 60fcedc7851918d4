/*
 * Rebuilds the network access code field of the lss_site window after a read. It finds that window
 * among all open windows, waits while it is still populating, then collects the system id, the
 * requested access code index and the access code field by name. It writes the combined code into
 * the field's saved and current values and fires a set-value event on it.
 */
package css.metadata.lss.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Enumeration;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.config.misc.Constants;
import pnm.util.Audit;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

public class ValidateNACOnRead implements ObjectValidatorIfc, CssConstants, Constants
{
    private final String FILE = "ValidateNACOnRead";

    /**
     * Computes the network access code from the system id and the requested access code index
     */
    public boolean validate(Object args[]) {
        Audit.audit(1009, FILE, "Enter validate(): args = " + args);

        boolean result = true;

        XWindow given_window             = null;
        int accessCodeIndexValue         = -1;
        int systemIdValue                = -1;
        int networkAccessCode            = -1;
        String systemIdString            = null;
        String aciReqString              = null;
        Enumeration windowEnum           = null;
        XField nac                       = null;
        XField xfld                      = null;
        XWindow xwindow                  = null;

        windowEnum = Window.getInstances();
        while (windowEnum.hasMoreElements()) {
            xwindow = (XWindow) windowEnum.nextElement();
            String windowName = xwindow.get_window_name();
            if (windowName.equalsIgnoreCase("lss_site")) {
                given_window = xwindow;
                break;
            }
        }

        try {
            int sleepTime = CSSUtilities.getMetadataSleepTime();
            int sleepCount = CSSUtilities.getMetadataSleepCount();
            // Polls up to sleepCount times, sleepTime apart, and stops early once the populating
            // flag is no longer 1. Any exception here is only audited, and validation then goes
            // on.
            for (int i = 0; i < sleepCount && (given_window.get_populating_window() == 1); i++) {
                Thread.sleep(sleepTime);
            }
        } catch (Exception ex) {
            Audit.audit(1009, FILE, "Exception on sleep: " + ex);
        }

        // The fields are read from the lss_site window; without one there is no code to rebuild.
        if (given_window == null) {
            Audit.audit(1010, FILE, "Exit validate(): no lss_site window");
            return result;
        }
        // Fields are matched by name without regard to case. If a name appears twice, the later
        // field's value wins.
        Enumeration fieldsEnum = given_window.getFieldsInWindow();
        while (fieldsEnum.hasMoreElements()) {
            xfld = (XField) fieldsEnum.nextElement();
            String xfldName = xfld.get_field_name();

            if (xfldName.equalsIgnoreCase("lss_system_id")) {
                systemIdString = xfld.get_current_value();
                // The system id is parsed as hex. A malformed value leaves the code as it was read.
                try {
                    systemIdValue = Integer.parseInt(systemIdString, 16);
                } catch (NumberFormatException e) {
                    Audit.audit(1010, FILE, "Exit validate(): system id is no number: " + systemIdString);
                    return result;
                }
            }

            else if (xfldName.equalsIgnoreCase("site_access_code_index_requested")) {
                aciReqString = xfld.get_current_value();
                try {
                    accessCodeIndexValue = Integer.parseInt(aciReqString, 10);
                } catch (NumberFormatException e) {
                    Audit.audit(1010, FILE, "Exit validate(): access code index is no number: " + aciReqString);
                    return result;
                }
            }

            else if (xfldName.equalsIgnoreCase("lss_network_access_code")) {
                nac = xfld;
            }
        }

        // The high bits come from the system id and the low nibble from the index. For example,
        // system id "ABC" gives 0xABC, masked to 0xAB0; index 5 gives 5; the result is 0xAB5.
        networkAccessCode = (systemIdValue & 0x0FF0) | (accessCodeIndexValue & 0x000F);

        Object fieldInfo[] = new Object[2];

        // The code is written in uppercase hex without padding, so 0xAB5 becomes "AB5" and 0x5
        // becomes "5".
        fieldInfo[0] = Integer.toString(networkAccessCode, 16).toUpperCase();
        fieldInfo[1] = new Boolean(true);
        // Setting both the saved and the current value makes the field match the device. The event
        // carries the same text, plus a true flag, so the window shows it.
        nac.set_saved_value((String) fieldInfo[0]);
        nac.set_current_value((String) fieldInfo[0]);
        PnmEvent event = new PnmEvent("fld3__set_value", fieldInfo);
        PnmEventDistributor.generateEvent(event, nac);

        Audit.audit(1010, FILE, "Exit validate(): result = " + result);

        return result;
    }
}
