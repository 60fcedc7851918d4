/*
 * Runs each common validator in a new ConfigTool process through Session.run and checks what it
 * prints. Each script declares a window and its fields, then attaches a validator, a computation
 * or a read or write class. It then sets values and prints the fields with show, whose lines read
 * "name current=… saved=… state=… editable=… valid=…". A rejected set prints an "[invalid] field:
 * message" line.
 */
package css.metadata.common.validation;

import static css.metadata.Session.assertHas;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import css.metadata.Session;

public class CommonTest {
	private static final String P = "css.metadata.common.validation.";

	@Test
	public void frequencyValidationTakesOnlyTheRaster() throws Exception {
		// 151.00625 MHz is exactly 24161 steps of 6.25 kHz, while 851.013 MHz is no whole number
		// of them and abc is no number. So the output starts straight with the first show, and
		// saved keeps the declared 151.0 because a set changes only current.
		String out = Session.run("window w", "field f 151.0", "validator w f " + P + "FrequencyValidation",
				"set w f 151.00625", "show w", "set w f 851.013", "show w", "set w f abc", "show w");
		assertTrue(out, out.startsWith("f current=151.00625 saved=151.0 state=1 editable=true valid=1"));
		assertHas(out, "[invalid] f: Invalid RF Channel Frequency\nf current=851.013 saved=151.0 state=1 editable=true valid=0");
		assertHas(out, "[invalid] f: Invalid RF Channel Frequency\nf current=abc saved=151.0 state=1 editable=true valid=0");
	}

	@Test
	public void bsiValidationStoresTheCallsignUpperCased() throws Exception {
		String out = Session.run("window w", "field callsign A", "validator w callsign " + P + "BsiValidation",
				"set w callsign kb1abc", "show w");
		assertHas(out, "callsign current=KB1ABC saved=A state=1 editable=true valid=1 modified=1");
	}

	@Test
	public void formatIpAddressChecksEveryFieldOfTheGroup() throws Exception {
		// The two ip fields sit in different groups, so the abc in group b keeps valid=1. The only
		// [invalid] line is the one for 10.1.1.300.
		String out = Session.run("window w", "field ip 10.1.1.1 group=a", "field ip abc group=b",
				"validator w ip " + P + "FormatIpAddress", "set w ip 10.1.1.5", "set w ip 10.1.1.300", "show w");
		assertHas(out, "[invalid] ip: invalid_ip_address\nip current=10.1.1.300", "ip current=abc saved=abc state=1 editable=true valid=1");
		assertTrue(out, out.indexOf("[invalid]") == out.lastIndexOf("[invalid]"));
	}

	@Test
	public void formatIr50IpAddressNamesEachFault() throws Exception {
		String out = Session.run("window w", "field ip 10.1.1.1", "validator w ip " + P + "FormatIr50IpAddress",
				"set w ip 10.2.3.4", "set w ip abc", "set w ip 127.0.0.1", "set w ip 10.1.1.300", "show w");
		assertHas(out, "[invalid] ip: invalid_ip_address\n[invalid] ip: reserved_ip_address\n"
				+ "[invalid] ip: value_is_out_of_range\nip current=10.1.1.300");
	}

	@Test
	public void formatZoneIpAddressRejectsAnInvalidAddress() throws Exception {
		String out = Session.run("window w", "field zone 10.1.1.1", "validator w zone " + P + "FormatZoneIpAddress",
				"set w zone 10.9.9.9", "set w zone 1.2.3", "show w");
		assertHas(out, "[invalid] zone: invalid_ip_address\nzone current=1.2.3");
	}

	@Test
	public void negativeAndPositiveConversionsWriteTheComputedField() throws Exception {
		// A computation line names the target field, the class and its source fields. Here -12.5
		// in gain shows as 12.5, and 12.5 in entered is sent as -12.5.
		String out = Session.run("window w", "field gain 0", "field shown 0", "field entered 0", "field sent 0",
				"computation w shown " + P + "NegativeToPositive gain",
				"computation w sent " + P + "PositiveToNegative entered",
				"set w gain -12.5", "set w entered 12.5", "show w");
		assertHas(out, "shown current=12.5 ", "sent current=-12.5 ");
	}

	@Test
	public void gcpcscReadAndWriteValidatorsLetTheOperationGoOn() throws Exception {
		// The unlabelled read line is reported as "read configuration from device", and both
		// operations are expected to return true.
		String out = Session.run("window gcpcsc_configuration", "field x 1",
				"read css.metadata.gcpcsc.validation.ReadValidator",
				"write css.metadata.gcpcsc.validation.WriteValidator \"write configuration to device\"");
		assertHas(out, "[read] read configuration from device: true\n[write] write configuration to device: true");
	}
}
