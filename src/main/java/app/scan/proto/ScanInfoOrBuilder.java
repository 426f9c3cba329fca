/*
 * Type shared by ScanInfo and its Builder; declares no methods itself.
 */
package app.scan.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ScanInfoOrBuilder extends MessageLiteOrBuilder {
}
