package com.qualalia.rhealthpartner.utils;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The one bus that carries VOIP push status strings to the call screen. Posts may come from any
 * thread.
 */
public class VoipPushEventBus {

    /**
     * ANY lets posts come from any thread; Otto's default main-thread enforcer would throw
     * elsewhere.
     */
    private static final Bus BUS = new Bus(ThreadEnforcer.ANY);

    public static Bus getInstance() {
        return BUS;
    }
}
