package io.nordario.app.infrastructure.datasource;

import io.nordario.app.domain.model.AuthenticationMethodType;
import io.nordario.app.domain.repository.AuthenticationMethodRepository;

import java.util.List;

public final class AuthenticationMethodRepositoryImpl implements AuthenticationMethodRepository {

    @Override
    public final List<AuthenticationMethodType> getList() {
        // Every call passes the same four constants to listOf in this fixed order: MyNumberCard,
        // DriversLicense, BankOrMobileCarrier, PublicIdentification.
        return kotlin.collections.CollectionsKt.listOf(new AuthenticationMethodType[]{AuthenticationMethodType.MyNumberCard,
                AuthenticationMethodType.DriversLicense, AuthenticationMethodType.BankOrMobileCarrier,
                AuthenticationMethodType.PublicIdentification});
    }
}
