// Stand-in for the Moloco SDK's native-ad parser error (com.moloco.sdk.internal.publisher.nativead.parser.b_2):
// thrown when a required asset cannot be prepared.
package com.moloco.sdk.internal.publisher.nativead.parser

class b_2(message: String) : Exception(message)
