/*
 * Carries a status, a non-null message and a nullable list of AUserFriendAndSs, which is returned
 * as dataObj.
 */
package com.pelratec.experts.forecast.data.api.model

data class UserFriendsResponse(
	override val status: Boolean,
	override val message: String,
	val data: List<AUserFriendAndSs>?
) : CommonDataType{
	override val dataObj: List<AUserFriendAndSs>?
		get() = data
}
