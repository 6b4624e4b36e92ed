package wh

import nu.veldezo.sportid.data.model.UserToken

/** The account login succeeded with [userToken]. */
data class LoginEvent(val userToken: UserToken)
