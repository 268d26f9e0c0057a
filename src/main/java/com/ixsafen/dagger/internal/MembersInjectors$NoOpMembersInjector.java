package com.ixsafen.dagger.internal;

import dagger.MembersInjector;

/**
 * Sets no members. Its only work is the d_2.c call on the target.
 */
enum MembersInjectors$NoOpMembersInjector implements MembersInjector<Object> {
    INSTANCE;

    @Override // com.ixsafen.dagger.MembersInjector
    public void injectMembers(Object obj) {
        d_2.c(obj, "Cannot inject members into a null reference");
    }
}
