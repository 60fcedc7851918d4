/*
 * Runs when a config button is pressed. It sets the RF threshold on a connected device and shows
 * the value read back. After checking the connection and the device type, it locks the window and
 * runs a fixed series of synchronous requests through one command handler. These read an rx config
 * index and an instance id, write the threshold to the instance they form, read the threshold
 * again, and push it into the display_RFThre field.
 */
package css.metadata.lss.validation;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.DataObject;
import css.core.service.ProtocolMultiplexer;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.popup.ErrorPopup;

import java.util.Enumeration;

import pnm.config.configwindow.XField;
import pnm.config.misc.AbstractConfigButtonAppln;
import pnm.ui.PnmDialog;
import pnm.ui.PnmWindow;
import pnm.util.Audit;
import pnm.util.EngineUtilities;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

public class ValidateRfThreshold extends AbstractConfigButtonAppln implements Runnable, CssConstants, CssErrorCodes
{
    private static final String FILE = "ValidateRfThreshold";


    public void configButtonPressed(Object g_window) {

        // Only a connection state of 1 is accepted. Any other state, or any other device type
        // string, only shows an error dialog and sends no request.
        if (ConnectionInfoObject.getConnectionState() == 1) {
            if (ConnectionInfoObject.getDeviceType().equals("STR 3000 Simulcast Radio")) {
                // Optional lock configwindow while action is being performed
                PnmWindow.lock(g_window);

                try {
                    // run() is called on this thread, not on a new one, so the window stays locked
                    // for the whole synchronous exchange.
                    run();
                } finally {
                    // Unlock configwindow when action completed, or when run() throws
                    PnmWindow.unlock(g_window);
                }
            }
            else {
                PnmDialog.error(EngineUtilities.getMainApplicationWindow(), "unable_to_verify_device_type");
            }
        }
        else {
            PnmDialog.error(EngineUtilities.getMainApplicationWindow(), "please_connect_to_device_to_performed_this_operation");
        }

    }

    @Override
    public void run() {

        XField fld = null;
        boolean found = false;
        ErrorPopup errPopup = new ErrorPopup();

        // Setting up to use CMDhandler
        // *************************************************************************
        // ***          Starting the processing of the all the transactions      ***
        // *************************************************************************
        Object[][] cmdHandlerRulesTable = {{new Integer(1009), new String[] {"deviceOidParName"}, new String[] {"Object[][]"}, new Integer(1009)},
                                           {new Integer(1), new String[] {"lssRxConfigIndex"}, new String[] {"Integer[]"}, new Integer(1006)},
                                           {new Integer(2), new String[] {"instanceId"}, new String[] {"Integer[]"}, new Integer(1006)},
                                           {new Integer(3), new String[] {"lssRfThreshold", "lssRfThreshold.instanceId"}, new String[] {"String", "String"}, new Integer(1010)},
                                           {new Integer(4), new String[] {"lssRfThreshold"}, new String[] {"String[]"}, new Integer(1006)}
                                          };

        // Each row is keyed by a request id that is later passed to processSyncRequest (1009, then
        // 1 to 4). Its parameter names match the oids payload names, and its type strings match
        // the casts used on the results.
        CmdHandlerRules cmdHandlerRules = new CmdHandlerRules(cmdHandlerRulesTable);
        CmdHandler cmdHandler = new CmdHandler(cmdHandlerRules, "Validate RF Theshold", ProtocolMultiplexer.getCoreProtocolMultiplexer());

        // Setting up the various payloads
        Object oids[][] = { {"instanceId", ".1.3.6.1.4.1.161.3.6.22.2.1.4.1.1", new Byte((byte) 2)},
                            {"lssRxConfigIndex", ".1.3.6.1.4.1.161.3.6.22.2.6.4.1.1000", new Byte((byte) 2)},
                            {"lssRfThreshold", ".1.3.6.1.4.1.161.3.6.22.2.6.4.1.3", new Byte((byte) 2)}
                          };

        // The OID table is wrapped in a one-element array, which becomes the argument list for
        // request 1009.
        Object oidvalues[] = { oids };
        // Calling the cmdhandler to perform processing
        DataObject dataObject = cmdHandler.processSyncRequest(1009,oidvalues);

        // Every step stops on a nonzero error with the same popup. No later request runs and no
        // field is changed.
        if (dataObject.getError() != 0) {
            errPopup.display(-83);
            return;
        }

        // Getting the Data and processing it
        dataObject = cmdHandler.processSyncRequest(1);

        if (dataObject.getError() != 0) {
            errPopup.display(-83);
            return;
        }

        // The values are converted before being cast to Integer[]. The error is checked again
        // because the conversion can also fail.
        dataObject.convertAllTypeToDefault();

        if (dataObject.getError() != 0) {
            errPopup.display(-83);
            return;
        }

            // Reading the rx config index
      Integer rxConfigIndexValues[] = (Integer[]) dataObject.getParameterValue(0);
      // Only the first returned value is used as the index.
      int rxConfigIndex = (rxConfigIndexValues[0]).intValue();
      String localInstanceId = String.valueOf(rxConfigIndex);

        // Getting the Data and processing it
        dataObject = cmdHandler.processSyncRequest(2);

        if (dataObject.getError() != 0) {
            errPopup.display(-83);
            return;
        }

        dataObject.convertAllTypeToDefault();

        if (dataObject.getError() != 0) {
            errPopup.display(-83);
            return;
        }
        Integer instanceIdValues[] = (Integer[])dataObject.getParameterValue(0);
        int instanceId = (instanceIdValues[0]).intValue();
        // The instance suffix is built as ".instanceId.rxConfigIndex". For example, instance id 3
        // and index 7 give ".3.7".
        localInstanceId = "." + String.valueOf(instanceId) + "." + localInstanceId;
        // Setting the RF Threshold value to 125
        String thresholdValue = "125";
        // The values follow the order of request 3's rule, which names the threshold first and the
        // instance suffix second.
        Object[] transmitValues = new Object[] { thresholdValue, localInstanceId };
        dataObject = cmdHandler.processSyncRequest(3, transmitValues);
        if (dataObject.getError() != 0) {
           errPopup.display(-83);
           return;
        }

        // The threshold is read back so that the display shows what the device holds, not the
        // value that was sent.
        dataObject = cmdHandler.processSyncRequest(4);
        if (dataObject.getError() != 0) {
            errPopup.display(-83);
            return;
        }

        dataObject.convertAllTypeToDefault();
        Enumeration fieldEnum = XField.getInstances();
        String rfThreValues[] = (String[])dataObject.getParameterValue(0);
        String rfThreshold = rfThreValues[0];
        while(fieldEnum.hasMoreElements()) {
          fld = (XField) fieldEnum.nextElement();

          // Only the first field named display_RFThre (any case) among all field instances is
          // updated.
          if(!(fld.get_field_name().equalsIgnoreCase("display_RFThre"))) {
             continue;
          }
          Object attrs[] = new Object[2];
          // A minus sign is put in front of the read value, so a read of "125" is shown as "-125".
          attrs[0] = "-" + rfThreshold;
          attrs[1] = new Boolean(true);
          PnmEvent event = new PnmEvent("fld3__set_value", attrs);
          PnmEventDistributor.generateEvent(event, fld);
          found = true;
          break;
         }
         // A missing display field is only audited; the threshold has already been written to the
         // device.
         if (!found) {
            Audit.audit(1010, this.toString(), "The field was not found");
         }
      }
  }
