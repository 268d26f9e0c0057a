package ixrerex.df

/** One classifier label with its score. */
data class KoinFactoryRegistrar(val label: String, val score: Float)
