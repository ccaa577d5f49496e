// Stand-in for the Amazon ads SDK, which no registry serves: why an ad failed to load.
package com.amazon.device.ads;

public class AdError {
	private final String m_message;

	AdError(String message) {
		m_message = message;
	}

	public String getMessage() {
		return m_message;
	}
}
