/* Stand-in for the ironSource ad SDK, which no registry serves: no ad network answers here. */
package com.ironsource.mediationsdk.adunit.adapter.utility;

/**
 * Carries none of the ad's details that the real AdInfo gives.
 */
public class AdInfo {}
