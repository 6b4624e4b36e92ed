/*
 * Single-method contract whose onUpdate takes no arguments and returns nothing.
 */
package profile.callbacks;

public interface ProfileAction
{
	void onUpdate();
}
