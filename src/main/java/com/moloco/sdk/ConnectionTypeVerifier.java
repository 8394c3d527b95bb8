/*
 * Lets protobuf check whether a raw integer is a known network connection type, using one shared
 * verifier instance.
 */
package com.moloco.sdk;

import com.google.protobuf.Internal;

public final class ConnectionTypeVerifier implements Internal.EnumVerifier {
    public static final ConnectionTypeVerifier instance = new ConnectionTypeVerifier();

    @Override // com.google.protobuf.Internal.EnumVerifier
    public final boolean isInRange(int number) {
        // This is true only when forNumber maps the number to a constant. Unknown numbers give
        // null, and so false.
        return UserIntent.UserAdInteractionExt.Network.ConnectionType.forNumber(number) != null;
    }
}
