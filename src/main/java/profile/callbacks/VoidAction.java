/*
 * Single-method contract whose execute takes no arguments and returns nothing.
 */
package profile.callbacks;

public interface VoidAction
{
	void execute();
}
