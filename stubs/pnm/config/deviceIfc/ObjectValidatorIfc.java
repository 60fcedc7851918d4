// Stand-in for the host configuration tool: the read and write validator callback.
package pnm.config.deviceIfc;

public interface ObjectValidatorIfc {
	boolean validate(Object[] args);
}
