package app.json

/**
 * A JSON object assembled field by field for a request's input_data. It is a map, so Gson writes it
 * as a JSON object (nested builders, lists and arrays as nested objects and arrays); build() hands
 * back the finished object.
 */
class JsonObjectBuilder : LinkedHashMap<String, Any?>() {

    fun build(): JsonObjectBuilder = this
}
