package de.renbedor.cavequest.stubs;

/**
 * Stand-in for the app store's billing service, which can't be had here. It answers unpaid: the
 * ad-free purchase is never made, and only a test's own call to setPaid changes that.
 */
public class Billing {

	private static boolean paid = false;

	public static boolean isAdFree() {
		return paid;
	}

	/**
	 * Where the store would show its purchase dialog, the stand-in answers at once.
	 */
	public static boolean purchaseAdFree() {
		return paid;
	}

	/**
	 * For tests only.
	 */
	public static void setPaid(boolean paid) {
		Billing.paid = paid;
	}
}
