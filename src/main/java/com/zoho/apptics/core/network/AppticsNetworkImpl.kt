/*
 * Sends one HTTP POST for an AppticsRequest on the IO dispatcher and turns the reply into an
 * AppticsResponse. It logs the request first, then sets timeouts and headers. It then writes
 * either a string body or a single-file multipart body, and reads the response text. On status 200
 * it reads the input stream, and otherwise it reads the error stream. SSL handshake, unknown-host,
 * timeout and connect failures come back as an UNKNOWN_HOST response, and any other exception
 * gives the default error response. The connection is disconnected in the finally block on every
 * path.
 */
package com.zoho.apptics.core.network

import android.util.Log
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppticsNetworkImpl: AppticsNetwork {

    override suspend fun callWith(request: AppticsRequest, shortTimeOut: Boolean): AppticsResponse = withContext(Dispatchers.IO){
        var connection: HttpURLConnection? = null
        try {
            DebugLogger.logDebug(request.url.toString())
            DebugLogger.logDebug("------ HEADERS ------")

            val headersMap = request.headers
            headersMap?.forEach { (k, v) ->
                DebugLogger.logDebug("$k - $v")
            }

            val queryParams = request.body
            queryParams?.let {
                DebugLogger.logDebug("------ BODY ------")
                DebugLogger.logDebug(queryParams)
            }
            request.multipart?.let {
                DebugLogger.logDebug("${it.name} - ${it.contentType}")
            }

            // Open connection
            connection = request.url.openConnection() as HttpURLConnection
            // Set POST method
            connection.requestMethod = "POST"
            // Set timeouts
            if (shortTimeOut) {
                // The short mode allows 500 ms for connecting and 500 ms per read, so a dead host
                // is given up on after about half a second rather than ten.
                connection.readTimeout = 500
                connection.connectTimeout = 500
            } else {
                connection.readTimeout = 10000 // Timeout (10s)
                connection.connectTimeout = 10000 // Timeout (10s)
            }
            // Add headers
            headersMap?.forEach { (k, v) ->
                connection.setRequestProperty(k, v)
            }
            // Write body (optional)
            queryParams?.let {
                // HttpURLConnection needs doOutput set before outputStream is asked for, or it
                // throws a ProtocolException that the catch turns into the default error response.
                connection.doOutput = true
                // A gzip body is carried byte for byte in an ISO-8859-1 string.
                val charset = if (headersMap?.get("Content-Encoding") == "application/gzip") Charsets.ISO_8859_1 else Charsets.UTF_8
                BufferedWriter(OutputStreamWriter(connection.outputStream, charset)).use { writer ->
                    writer.write(queryParams)
                }
            }
            request.multipart?.let {
                connection.doOutput = true
                // The boundary in this header must match the "--******" delimiter written first
                // and the "--******--" terminator written last, or the server cannot split the
                // part.
                connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=******")
                connection.outputStream.use { os ->
                    os.write("--******".toByteArray())
                    os.write("\r\n".toByteArray())
                    os.write("Content-Disposition: form-data; name=\"${it.name}\";filename=\"${it.fileName}\"\r\n".toByteArray())
                    os.write("Content-Type: ${it.contentType}\r\n".toByteArray())
                    os.write("\r\n".toByteArray())
                    // The whole file is read into memory and written in one call.
                    it.file.inputStream().use { inputStream ->
                        os.write(inputStream.readBytes())
                    }
                    os.write("\r\n".toByteArray())
                    os.write("--******--\r\n".toByteArray())
                }
            }

            // Send request
            connection.connect()

            // Reading responseCode sends the request if connect() has not already done so, and it
            // blocks until the status line arrives or the read timeout fires.
            val statusCode = connection.responseCode
            val res = if(statusCode == HttpURLConnection.HTTP_OK) {
                val inputStream = connection.inputStream
                // The String constructor decodes with the platform default charset.
                String(inputStream.readBytes())
            } else {
                val errorStream = connection.errorStream
                // errorStream can be null when the server sends no body, in which case res is null
                // and the response carries no text.
                errorStream?.readBytes()?.let { String(it) }
            }
            DebugLogger.logDebug("response code - $statusCode")
            DebugLogger.logDebug(res)
            return@withContext AppticsResponse(res)
        } catch (e: Exception) {
            DebugLogger.logError("AppticsNetwork", e)
            // These four exception types are treated as the network being unreachable and are
            // reported with the UNKNOWN_HOST status, not the default error.
            if(e is SSLHandshakeException || e is UnknownHostException || e is SocketTimeoutException || e is ConnectException) {
                return@withContext AppticsResponse(null).apply {
                    isSuccess = false
                    statusCode = AppticsResponse.StatusCodes.UNKNOWN_HOST
                }
            }
            if(AppticsModule.debugMode) {
                Log.d("Apptics Debug", null,e)
            }
            return@withContext AppticsResponse.defaultErrorResponse()
        } finally {
            connection?.disconnect()
        }

    }


}
