// Stand-in for the Moloco SDK's initializer type (com.moloco.sdk.internal.services.init.d), named
// by the code as a type only.
package com.moloco.sdk.internal.services.init

interface d
