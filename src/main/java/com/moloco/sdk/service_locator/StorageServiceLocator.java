/*
 * Holds a single storage object that is created lazily, once, on demand.
 */
package com.moloco.sdk.service_locator;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class StorageServiceLocator {

    public static final Lazy storageLazy = LazyKt.lazy(new ActionFunction2(11));
}
