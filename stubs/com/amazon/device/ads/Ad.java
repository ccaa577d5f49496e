// Stand-in for the Amazon ads SDK, which no registry serves: an ad.
package com.amazon.device.ads;

public interface Ad {
}
