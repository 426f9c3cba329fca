/*
 * Type shared by ScanResult and its Builder; declares no methods itself.
 */
package app.scan.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ScanResultOrBuilder extends MessageLiteOrBuilder {
}
