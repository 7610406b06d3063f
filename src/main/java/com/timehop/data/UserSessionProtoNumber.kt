package com.timehop.data

import kotlinx.serialization.protobuf.ProtoNumber

/** The protobuf field number of a [User] property in the stored session data. */
typealias UserSessionProtoNumber = ProtoNumber
