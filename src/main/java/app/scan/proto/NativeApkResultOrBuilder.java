package app.scan.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Marker interface shared by NativeApkResult and its Builder.
 */
public interface NativeApkResultOrBuilder extends MessageLiteOrBuilder {
}
