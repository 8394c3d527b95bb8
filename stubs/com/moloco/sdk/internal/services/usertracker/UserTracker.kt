// Stand-in for the Moloco SDK's com.moloco.sdk.internal.services.usertracker.UserTracker, named as a type only.
package com.moloco.sdk.internal.services.usertracker

interface UserTracker
