/*
 * Turns a login response's message block into a MessageParentObject. Reads the optional
 * "status_code" and "type" fields. Accepts a "message" that is either a structured object or some
 * other JSON value.
 */
package com.calvodex.assetexplorer.login.model

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.calvodex.assetexplorer.basesetup.AuthenticationResponseStatus
import java.lang.reflect.Type

class AuthenticationMessageParentDeserializer : JsonDeserializer<AuthenticationResponseStatus.ResponseStatus.MessageParentObject> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): AuthenticationResponseStatus.ResponseStatus.MessageParentObject {
        // The input must be a non-null JSON object, because asJsonObject throws for any other
        // element.
        val jsonObject = json!!.asJsonObject

        val code = if (jsonObject.has("status_code")) jsonObject.get("status_code").asInt else null
        val type = if (jsonObject.has("type")) jsonObject.get("type").asString else null

        val messageElement = jsonObject.get("message")
        val message: AuthenticationResponseStatus.ResponseStatus.MessageParentObject.Message? = when {
            // JsonObject.get returns null only when the "message" key is absent. An explicit JSON
            // null goes to the else branch instead, where Gson yields null.
            messageElement == null -> {
                null
            }
            else -> {
                try {
                    // A fresh Gson has no custom adapters registered, so it maps the element
                    // straight onto Message without calling back into this deserializer.
                    val messageObject = Gson().fromJson(messageElement,AuthenticationResponseStatus.ResponseStatus.MessageParentObject.Message::class.java)
                    messageObject
                }
                catch (e:Exception){
                    // The message may be a plain string or an unexpected structure
                    if (messageElement is JsonPrimitive){
                        // A string cannot be mapped to an object, so it lands here; for example,
                        // "message": "Invalid password" becomes Message("Invalid password", null).
                        AuthenticationResponseStatus.ResponseStatus.MessageParentObject.Message(messageElement.asString,null)
                    }
                    else{
                        // Arrays and other shapes keep their raw JSON text; for example, ["a","b"]
                        // becomes the message text ["a","b"].
                        AuthenticationResponseStatus.ResponseStatus.MessageParentObject.Message(messageElement.toString(),null)
                    }
                }
            }
        }
        return AuthenticationResponseStatus.ResponseStatus.MessageParentObject(statusCode=code, message=message, type= type)
    }
}
