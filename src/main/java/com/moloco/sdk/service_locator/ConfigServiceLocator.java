/*
 * Holds one configuration object that is built by its factory on first access and shared
 * afterwards.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.encryption.ServiceFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ConfigServiceLocator {

    public static final Lazy configLazy = LazyKt.lazy(new ServiceFactory(18));
}
