package app.mapper

import app.useraction.UserActionPopActionDetail
import com.elritix.data.useraction.network.model.UserActionPopActionDetailModel

/** A fetched popup action as the app shows it, its books as the app's Book. */
fun UserActionPopActionDetailModel.toDomain() = UserActionPopActionDetail(
    id, title, desc, action, actionName, startTime, endTime, updateTime, image, popupWeight, isLoop,
    loopTime, showType, cancelRectF, confirmRectF, ArrayList(books.map { com.facebook.appevents.i_2.M(it) }),
    popPosition, actionCondition, actionConditionNum, eventId, groupId, frequencyType, interval, dialogType
)
