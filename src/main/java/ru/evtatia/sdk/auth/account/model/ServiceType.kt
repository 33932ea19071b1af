package ru.evtatia.sdk.auth.account.model

/**
 * Kind of a service linked to an account (Service.type), parcelled by its constant name.
 * Written from that caller (missing from the first commit); no caller names a constant, so none
 * is declared here.
 */
enum class ServiceType
