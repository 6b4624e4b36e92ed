/*
 * Single-method contract whose onRetry takes no arguments and returns nothing.
 */
package profile.callbacks;

public interface ProfileCallback
{
	void onRetry();
}
