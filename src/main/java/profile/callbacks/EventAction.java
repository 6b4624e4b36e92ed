/*
 * Single-method contract whose onConfirm takes no arguments and returns nothing.
 */
package profile.callbacks;

public interface EventAction
{
	void onConfirm();
}
