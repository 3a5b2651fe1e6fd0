/*
 * Captures the generic list-of-Notification type so Gson can parse a JSON array into it.
 */
package com.calvodex.sdp.base.model;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class NotificationListTypeToken extends TypeToken<List<? extends ReplyTemplateInitialDataModel.Notification>> {
}
