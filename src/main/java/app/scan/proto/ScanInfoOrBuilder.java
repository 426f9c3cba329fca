package app.scan.proto;

import b.c.c.u;

/**
 * Marker interface shared by ScanInfo and its Builder.
 */
public interface ScanInfoOrBuilder extends u {
}
