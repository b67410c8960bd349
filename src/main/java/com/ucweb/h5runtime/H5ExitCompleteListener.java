/*
 * Declares one callback, onComplete, which takes no arguments and returns nothing.
 */
package com.ucweb.h5runtime;

public interface H5ExitCompleteListener {
	public void onComplete();
}
