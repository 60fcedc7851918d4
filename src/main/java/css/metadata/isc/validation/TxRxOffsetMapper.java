/*
 * Copies the Tx/Rx offset of each band-plan element, 1 to 16, between the SNMP offset field and
 * the screen offset field held by TableDataStructure, converting the value with Convert in each
 * direction. Each copy is applied by sending a "fld3__set_value" PnmEvent to the target field, so
 * TableDataStructure.initialize() must have run first. An exception anywhere stops the loop and is
 * logged, so elements after the failing one are not mapped.
 */
package css.metadata.isc.validation;

import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;
import pnm.config.misc.Convert;
import pnm.util.Audit;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

public class TxRxOffsetMapper implements CssConstants, Constants
{
    private static final String FILE = "TxRxOffsetMapper";

    /**
     * The SNMP value must parse as an int. It is converted using the screen field's type, stored
     * as the screen field's saved value, and then applied through the event.
     */
    public static void mapSnmpFieldToScreenField()
    {
        Audit.audit(1009, FILE, "mapSnmpFieldToScreenField()");
        try
        {
            for (int i = 1; i <= TableDataStructure.BAND_PLAN_TABLE_SIZE; i++)
            {
                XField snmpField = TableDataStructure.getBandPlanField(i, TableDataStructure.SNMP_TX_RX_OFFSET_INDEX);
                XField screenField = TableDataStructure.getBandPlanField(i, TableDataStructure.SCR_TX_RX_OFFSET_INDEX);

                Object[] attrs = new Object[2];
                attrs[0] = Convert.dbValToUIVal(screenField.get_field_type(), Integer.parseInt(snmpField.get_current_value()));
                attrs[1] = new Boolean(true);

                screenField.set_saved_value((String) attrs[0]);

                PnmEvent event = new PnmEvent("fld3__set_value", attrs);
                PnmEventDistributor.generateEvent(event, screenField);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Audit.error(FILE, "Caught " + e + " while trying to map TxRxOffset field to screen representation");
        }
        Audit.audit(1010, FILE, "Exit mapSnmpFieldToScreenField()");
    }

    /**
     * Reverse direction: the screen text is converted using the screen field's type and sent to
     * the SNMP field. Unlike the other direction, no saved value is set.
     */
    public static void mapScreenFieldToSnmpField()
    {
        Audit.audit(1009, FILE, "mapScreenFieldToSnmpField()");
        try
        {
            for (int i = 1; i <= TableDataStructure.BAND_PLAN_TABLE_SIZE; i++)
            {
                XField snmpField = TableDataStructure.getBandPlanField(i, TableDataStructure.SNMP_TX_RX_OFFSET_INDEX);
                XField screenField = TableDataStructure.getBandPlanField(i, TableDataStructure.SCR_TX_RX_OFFSET_INDEX);

                //  For a disabled element whose screen offset is out of range
                //  (for example "n/a"), send the default offset of -45000 instead.
                String screenValue = screenField.get_current_value();
                XField elemEnable = TableDataStructure.getBandPlanField(i, TableDataStructure.IDENTIFIER_ENABLE_INDEX);
                // Only an enable value of exactly 0 triggers the range check, and a non-numeric
                // value ends the whole loop. For example, a disabled element whose screen offset
                // converts to 70000000 is sent as -45000, while 30000000 passes through unchanged.
                if (Integer.parseInt(elemEnable.get_current_value()) == 0)
                {
                    int offset = ValidationUtilities.offsetToInt(screenValue);
                    if (offset < -64000000 || offset > 64000000)
                    {
                        screenValue = "-45000";
                    }
                }
                Object[] attrs = new Object[2];
                attrs[0] = Convert.uiValToDBVal(screenField.get_field_type(), screenValue);
                attrs[1] = new Boolean(true);

                PnmEvent event = new PnmEvent("fld3__set_value", attrs);
                PnmEventDistributor.generateEvent(event, snmpField);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Audit.error(FILE, "Caught " + e + " while trying to map TxRxOffset field to internal representation");
        }
        Audit.audit(1010, FILE, "Exit mapScreenFieldToSnmpField()");
    }
}
