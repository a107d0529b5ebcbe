package com.dorralor;

/**
 * The config the core runs: its server and the core's JSON for it.
 */
public class NGModel {

    public String guid;
    public String address;
    public int port;
    /** The core's JSON. */
    public String config;

    public String getV2rayPointDomainAndPort() {
        return (address.contains(":") ? "[" + address + "]" : address) + ":" + port;
    }
}
