package com.anythink.core.api;

import java.io.Serializable;

/**
 * Plain stand-in for the AnyThink SDK's custom request info (the base of a network adapter's
 * request info). Serializable, as the app writes it into a Parcel with writeValue.
 */
public abstract class ATMediationRequestInfo implements Serializable {
}
