/*
 * Stand-in for the DK game platform's callback interfaces (see DkPlatform).
 */
package com.duoku.platform;

public class DkProCallbackListener {

	public interface OnLoginProcessListener {
		void onLoginProcess(int code);
	}

	public interface OnExitChargeCenterListener {
		void doOrderCheck(boolean needcheck, String orderid);
	}
}
