/*
 * Declares no members, so implementing it adds no methods.
 */
package com.pelratec.experts.forecast.features.user.profile.adapter

interface OnRateBtnClickListener
