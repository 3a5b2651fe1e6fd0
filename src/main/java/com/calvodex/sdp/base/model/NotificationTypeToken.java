/*
 * Captures the Notification type so Gson can parse a single JSON object into it.
 */
package com.calvodex.sdp.base.model;

import com.google.gson.reflect.TypeToken;

public final class NotificationTypeToken extends TypeToken<ReplyTemplateInitialDataModel.Notification>{
}
