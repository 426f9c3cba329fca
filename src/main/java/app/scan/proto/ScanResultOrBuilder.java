package app.scan.proto;

import b.c.c.u;

/**
 * Marker interface shared by ScanResult and its Builder.
 */
public interface ScanResultOrBuilder extends u {
}
