package app.scan.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Marker interface shared by NativeAppResult and its Builder.
 */
public interface NativeAppResultOrBuilder extends MessageLiteOrBuilder {
}
