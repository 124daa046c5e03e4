package com.telrevo.common;

/**
 * Shared flags: whether the register screen comes back from the agreement page, and the edge the
 * floating logo docks to (SDKService.dockSide).
 */
public class RegisterFlags {
    public static boolean fromAgreement = false;

    public static final String DEFAULT_SIDE = "default";
    public static final String LEFT_SIDE = "left";
    public static final String RIGHT_SIDE = "right";
}
