package ru.evtatia.sdk.auth.model

/**
 * One account offered at the choose-account step (LoginProcessChooseAccount.accounts).
 * Written from that caller (missing from the first commit); it reads no member of it.
 */
class Account
