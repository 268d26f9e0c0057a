package com.microblink.blinkcard.entities.recognizers.blinkcard;

/**
 * Enum class indicating the vendor that provided the card.
 */
public enum Issuer {
    /**
     * Native results are read as ordinals, so reordering constants changes every mapped issuer.
     */
    Other,
    AmericanExpress,
    ChinaUnionPay,
    Diners,
    DiscoverCard,
    Elo,
    Jcb,
    Maestro,
    Mastercard,
    RuPay,
    Verve,
    Visa,
    VPay
}
