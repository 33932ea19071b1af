package ru.evtatia.sdk.auth.model

/**
 * Why a call failed; each kind is a subclass in this package (TechnicalFailure, FeatureFailure...).
 * Written from its subclasses (missing from the first commit).
 */
abstract class Failure
