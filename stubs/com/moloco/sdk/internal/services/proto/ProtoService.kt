// Stand-in for the Moloco SDK's com.moloco.sdk.internal.services.proto.ProtoService, named as a type only.
package com.moloco.sdk.internal.services.proto

interface ProtoService
