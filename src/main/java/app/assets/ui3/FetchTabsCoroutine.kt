/*
 * Follows the same combine-and-collect path as the asset fetch, but for the entity named by
 * apiPluralName and apiName, with an include query for tabs.
 */
package app.assets.ui3

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

suspend fun AssetDetailsBaseViewModel.fetchTabs() {
            if (checkConnection()) {
                val parser = Gson()
                val includeTabs = listOf("tabs")
                // Gson serializes the map to {"include":["tabs"]}, which is passed as the query to
                // entityFlow.
                val query = parser.toJson(mapOf(Pair("include", includeTabs)))

                // apiPluralName and apiName must be set before this runs. Otherwise !! throws
                // NullPointerException.
                val entityFlow = entityRepository.entityFlow(
                    assetId!!,
                    apiPluralName!!,
                    apiName!!,
                    query
                )
                val productFlow = entityRepository.productFlow(assetId, apiPluralName!!)
                // combine emits only after both flows have emitted once. After that it emits
                // whenever either flow emits, pairing that value with the other flow's latest
                // value.
                combine(productFlow, entityFlow) { product, entity -> mergeResponses(product, entity) }
                    .flowOn(Dispatchers.IO.plus(primaryEvent))
                    .collect(ResourceCollector(this, 1))
            }
        }
