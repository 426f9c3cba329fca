package message;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Marker interface shared by ScanTarget and its Builder.
 */
public interface ScanTargetOrBuilder extends MessageLiteOrBuilder {
}
