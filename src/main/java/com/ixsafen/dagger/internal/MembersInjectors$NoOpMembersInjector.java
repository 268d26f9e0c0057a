package com.ixsafen.dagger.internal;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

/**
 * Sets no members. Its only work is the null check on the target.
 */
enum MembersInjectors$NoOpMembersInjector implements MembersInjector<Object> {
    INSTANCE;

    @Override // com.ixsafen.dagger.MembersInjector
    public void injectMembers(Object obj) {
        Preconditions.checkNotNull(obj, "Cannot inject members into a null reference");
    }
}
