package wh

import nu.veldezo.sportid.data.model.UserToken

/** The account registration succeeded with [userToken]. */
data class RegisterEvent(val userToken: UserToken)
