/*
 * Turns an IlrdProvider's flows into new wrapper objects each time it is invoked, choosing the
 * state flow or the shared flow by kind.
 */
package com.moloco.sdk.internal.ilrd.provider;

import functions.ZeroArgFunction;

import kotlinx.coroutines.flow.m2_2;
import kotlinx.coroutines.flow.n2_2;

public final class IlrdFlowFactory implements ZeroArgFunction {
    public final int kind;
    public final IlrdProvider provider;

    public IlrdFlowFactory(IlrdProvider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        // Kind 0 selects stateFlow. Every other value, negatives included, falls through to
        // sharedFlow.
        switch (this.kind) {
            case 0:
                return new n2_2(this.provider.stateFlow);
            default:
                return new m2_2(this.provider.sharedFlow);
        }
    }
}
